/*
 * Lists teachers, each with a checkable mark and an editable number written back into the
 * teacher's taskLeftNum. The same single-choice tap handling as a plain teacher list applies, and
 * a tap also raises any zero count to 1. One shared TextChangeListener serves every count field:
 * onBindViewHolder tags each field with its position and teacher, addView records those, and
 * afterTextChanged writes the typed number into the teacher behind whichever field has focus.
 * getChoicedTeachers reads the result back from the same list.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContinueCorrectStuWithTeaAdapter extends RecyclerView.Adapter<ContinueCorrectStuWithTeaAdapter.ViewHolder>{


	private Context context;
	private List<ContinueCorrectTeacher> data;

	public ContinueCorrectStuWithTeaAdapter(Context context, List<ContinueCorrectTeacher> data) {
		this.context = context;
		this.data = data;
		// Copies each teacher's starting taskLeftNum into orgTaskLeftNum before any edit can
		// change taskLeftNum.
		if (null != data && 0 < data.size()){
			for (int i = 0; i < data.size(); i++){
				ContinueCorrectTeacher teacher = data.get(i);
				teacher.setOrgTaskLeftNum(teacher.getTaskLeftNum());
			}
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.continue_correct_stu_with_tea_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		if(null != data && data.size()> position) {
			ContinueCorrectTeacher teacher = data.get(position);
			holder.mIndex.setText(String.valueOf(position+1));
			holder.mTeacherName.setText(teacher.getTeacherName());
			// Shows the teacher's current count, so values typed earlier reappear when the row is
			// rebound.
			holder.mCount.setText(String.valueOf(teacher.getTaskLeftNum()));
			// Both tags must be set before addView runs, because addView reads position and
			// teacher from them.
			holder.mCount.setTag(R.id.holder_pos_id, position);
			holder.mCount.setTag(R.id.holder_value1_id, teacher);
			// Re-registers the recycled field under its new position so edits go to the teacher
			// now shown in it.
			changeListener.addView(holder.mCount);
			holder.mCount.addTextChangedListener(changeListener);
			holder.mChecked.setChecked(teacher.isChecked());
			// The position tag lets the shared clickListener find the tapped teacher.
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
			int pos = (int)v.getTag(R.id.holder_pos_id);
			if(null != data && data.size()> pos) {
				ContinueCorrectTeacher teacher = data.get(pos);
				boolean isChecked = teacher.isChecked();

				for(int i=0; i<data.size(); i++) {
					data.get(i).setChecked(false);
					// While every check is cleared, any teacher with a count of 0 gets 1; for
					// example counts 0, 2, 0 become 1, 2, 1.
					if(0 == data.get(i).getTaskLeftNum()) {
						data.get(i).setTaskLeftNum(1);
					}
				}
				// Tapping the checked row again leaves no teacher checked.
				teacher.setChecked(!isChecked);
				notifyDataSetChanged();
			}
		}
	};

	/**
	 * Collects every checked teacher in list order; returns an empty list, never null, when the
	 * list is null, empty or has none checked.
	 */
	public List<ContinueCorrectTeacher> getChoicedTeachers() {
		List<ContinueCorrectTeacher> teachers = new ArrayList<>();
		if(null != data && 0 < data.size()) {
			for(int i = 0; i< data.size(); i++) {
				if(data.get(i).isChecked()) {
					teachers.add(data.get(i));
				}
			}
		}
		return teachers;
	}

	/**
	 * The position callback only logs; the teacher's count has already been updated before it is
	 * called.
	 */
	private TextChangeListener changeListener = new TextChangeListener() {
		@Override
		void afterTextChanged(int pos, int count) {
			Logger.i("TextChangeListener", "pos : " + pos + " , count : " + count);

		}
	};

	/**
	 * One TextWatcher shared by all count fields, keyed by adapter position.
	 */
	abstract static class TextChangeListener implements TextWatcher {
		/**
		 * Position to the field currently showing that position.
		 */
		private Map<Integer, EditText> allViews = new HashMap();
		/**
		 * Position to the teacher bound at that position; entries are overwritten on rebind but
		 * not removed.
		 */
		private Map<Integer, ContinueCorrectTeacher> allData = new HashMap<>();

		public void addView(EditText editText) {
			// A field rebound to another position no longer answers for its old position.
			Iterator<Map.Entry<Integer, EditText>> iterator = allViews.entrySet().iterator();
			while(iterator.hasNext()) {
				if(iterator.next().getValue() == editText) {
					iterator.remove();
				}
			}
			// An unboxed position tag is expected; put replaces any earlier field or teacher
			// stored for that position.
			allViews.put((Integer) editText.getTag(R.id.holder_pos_id), editText);
			allData.put((Integer) editText.getTag(R.id.holder_pos_id), (ContinueCorrectTeacher) editText.getTag(R.id.holder_value1_id));
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Finds the field with focus and treats the change as coming from it.
			Iterator<Map.Entry<Integer, EditText>> iterator = allViews.entrySet().iterator();
			while(iterator.hasNext()) {
				Map.Entry<Integer, EditText> entry = iterator.next();
				EditText editText = entry.getValue();
				if(editText.isFocused()) {
					int pos = entry.getKey();
					try {
						String str = s.toString();
						int count = 0;
						// Empty text counts as 0; "12" gives 12; text that is not a whole int
						// throws and is caught below, leaving the teacher's count unchanged.
						if(!TextUtils.isEmpty(str)) {
							count = Integer.parseInt(str);
						}
						ContinueCorrectTeacher teacher = allData.get(pos);
						if(null != teacher) {
							teacher.setTaskLeftNum(count);
						}
						// Called only after a successful parse, with the position of the focused
						// field.
						afterTextChanged(pos, count);
					} catch(Exception e) {
						Logger.e("SET CORRECT COUNT FAIL!", e.getMessage());
					}
					// only the focused field is updated
					break;
				}
			}
		}

		/**
		 * Subclasses receive the position and parsed count of each accepted edit.
		 */
		abstract void afterTextChanged(int pos, int count);
	}

	static class ViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.index)
		TextView mIndex;
		@BindView(R.id.teacher_name)
		TextView mTeacherName;
		@BindView(R.id.checked)
		CheckedTextView mChecked;
		@BindView(R.id.count)
		EditText mCount;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			// Fills the four @BindView fields from itemView, which onBindViewHolder needs before
			// it sets text, tags and listeners.
			ButterKnife.bind(this, itemView);
		}
	}
}
