/*
 * Shows grades as single-choice checkable rows and tracks the chosen one, caching its id and name
 * and reporting changes through GradeChangeListener. currentPos is the checked row and
 * lastSelectPos the committed one. A tap moves currentPos, sure() commits it, and cancle() rolls
 * back to lastSelectPos.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.GradePojo;
import com.fenbetia.teamobile.R;

import java.util.List;

public class SelectGradeAdapter extends RecyclerView.Adapter<SelectGradeAdapter.Holder>
{

	private Context context;
	private List<GradePojo> data;
	private GradeChangeListener mGradeChangeListener;
	private int currentPos;
	//用于弹框取消时恢复选择
	private int lastSelectPos;

	private String gradeId;
	private String gradeName;

	/**
	 * The given position is used when it lies within the list, else 0; for example, position 4
	 * with three grades selects row 0. No listener call is made here.
	 */
	public SelectGradeAdapter(Context context, List<GradePojo> data, GradeChangeListener mGradeChangeListener, int currentPos)
	{
		this.context = context;
		this.data = data;
		this.mGradeChangeListener = mGradeChangeListener;
		if (data != null && data.size() > 0) {
			if(data.size() > currentPos){
				this.currentPos = currentPos;
				this.lastSelectPos = currentPos;
			}else {
				this.currentPos = 0;
				this.lastSelectPos = 0;
			}
			gradeId = data.get(this.currentPos).getGradeId();
			gradeName = data.get(this.currentPos).getGradeName();
		}
	}

	/**
	 * Changes only the positions. gradeId and gradeName keep their old values, no rows are redrawn
	 * and the listener is not told, so rows show the new check only once they are rebound.
	 */
	public void setSelectPosition(int currentPos){
		if(data!=null && data.size() > 0){
			if(data.size() > currentPos){
				this.currentPos = currentPos;
				this.lastSelectPos = currentPos;
			}else {
				this.currentPos = 0;
				this.lastSelectPos = 0;
			}
		}
	}

	@Override
	public SelectGradeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_text_item, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(SelectGradeAdapter.Holder holder, int position)
	{
		if(data != null && data.size() > position){
			String gradeName = data.get(position).getGradeName();
			holder.mTvContent.setText(gradeName);
			if(this.currentPos == position){
				holder.mTvContent.setChecked(true);
			}else {
				holder.mTvContent.setChecked(false);
			}
			// The row position travels on the view so the one shared listener can tell which row
			// was tapped.
			holder.mTvContent.setTag(R.id.holder_pos_id,position);
			holder.mTvContent.setOnClickListener(listener);
		}

	}

	private View.OnClickListener listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int pos = (int) v.getTag(R.id.holder_pos_id);
			if(null!= data && data.size() > pos){
				GradePojo pojo =  data.get(pos);

				// Re-tapping the checked row is ignored. Otherwise the old and new rows are both
				// redrawn and the listener gets the new grade.
				if(currentPos != pos ){
					gradeId = pojo.getGradeId();
					gradeName = pojo.getGradeName();

					int lastPos = currentPos;
					currentPos = pos;

					notifyItemChanged(lastPos);
					notifyItemChanged(currentPos);

					if(mGradeChangeListener != null){
						mGradeChangeListener.onGradeChanged(gradeId,gradeName);
					}
				}
			}
		}
	};

	@Override
	public int getItemCount()
	{
		return data == null ? 0 : data.size();
	}


	static class Holder extends RecyclerView.ViewHolder
	{

		@BindView(R.id.tv_content)
		CheckedTextView mTvContent;

		public Holder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}


	public interface GradeChangeListener{
		void onGradeChanged(String gradeId, String gradeName);
	}

	public String getGradeId(){
		return gradeId;
	}

	public String getGradeName(){
		return gradeName;
	}

	public void sure(){
		lastSelectPos = currentPos;
	}

	/**
	 * When data is null or the committed row lies past the end, the cache becomes empty strings
	 * and both positions reset to 0, with no listener call.
	 */
	public void cancle(){
		int oldPos = currentPos;
		currentPos = lastSelectPos;
		notifyItemChanged(oldPos);
		notifyItemChanged(currentPos);
		if(data != null && data.size() > currentPos){
			GradePojo pojo =  data.get(currentPos);
			gradeId = pojo.getGradeId();
			gradeName = pojo.getGradeName();
			if(mGradeChangeListener != null){
				mGradeChangeListener.onGradeChanged(gradeId,gradeName);
			}
			return;
		}

		gradeId = "";
		gradeName = "";
		lastSelectPos = 0;
		currentPos = 0;
	}


}
