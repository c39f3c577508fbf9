/*
 * Lists teachers with a running number and a checkable mark, letting the user pick at most one by
 * tapping. One shared click listener reads the row position from a tag on the tapped view, clears
 * every teacher's checked flag, flips the tapped one and redraws the list. getChoicedTeacher then
 * reads the pick back from the same list, which the adapter changes in place.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;

import java.util.List;

public class ContinueCorrectQueTeaAdapter extends RecyclerView.Adapter<ContinueCorrectQueTeaAdapter.ViewHolder>{


	private Context context;
	private List<ContinueCorrectTeacher> data;

	public ContinueCorrectQueTeaAdapter(Context context, List<ContinueCorrectTeacher> data) {
		this.context = context;
		this.data = data;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.continue_correct_que_tea_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		if(null != data && data.size()> position) {
			ContinueCorrectTeacher teacher = data.get(position);
			// Numbering is one-based: position 0 shows "1".
			holder.mIndex.setText(String.valueOf(position+1));
			holder.mTeacherName.setText(teacher.getTeacherName());
			holder.mChecked.setChecked(teacher.isChecked());
			// The position tag is how the shared clickListener finds which teacher the tapped view
			// belongs to; it is refreshed on every bind because holders are recycled.
			holder.mChecked.setTag(R.id.holder_pos_id, position);
			holder.mChecked.setOnClickListener(clickListener);
		}
	}

	@Override
	public int getItemCount() {
		return null == data? 0 : data.size();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Unboxes the position stored by onBindViewHolder.
			int pos = (int)v.getTag(R.id.holder_pos_id);
			if(null != data && data.size()> pos) {
				ContinueCorrectTeacher teacher = data.get(pos);
				boolean isChecked = teacher.isChecked();

				// Clearing all flags before setting the tapped one keeps at most one teacher
				// checked; tapping the already-checked row leaves none checked.
				for(int i=0; i<data.size(); i++) {
					data.get(i).setChecked(false);
				}
				teacher.setChecked(!isChecked);
				// A full refresh is needed because the previously checked row changed too.
				notifyDataSetChanged();
			}
		}
	};

	/**
	 * Returns the first checked teacher, or null when the list is null, empty or has none checked.
	 */
	public ContinueCorrectTeacher getChoicedTeacher() {
		if(null != data && 0 < data.size()) {
			for(int i = 0; i< data.size(); i++) {
				if(data.get(i).isChecked()) {
					return data.get(i);
				}
			}
		}
		return null;
	}

	static class ViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.index)
		TextView mIndex;
		@BindView(R.id.teacher_name)
		TextView mTeacherName;
		@BindView(R.id.checked)
		CheckedTextView mChecked;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
