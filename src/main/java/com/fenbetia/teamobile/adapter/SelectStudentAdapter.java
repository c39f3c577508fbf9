/*
 * Shows students as single-choice checkable rows and tracks the chosen one, caching its id and
 * name and reporting changes through StudentChangeListener. currentPos is the checked row and
 * lastSelectPos the committed one. A tap moves currentPos, sure() commits it, and cancle() rolls
 * back. updata() swaps the list, always selects the first student, and reports the result.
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

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.StudentPojo;

import java.util.List;

public class SelectStudentAdapter extends RecyclerView.Adapter<SelectStudentAdapter.Holder>
{

	private Context context;
	private List<StudentPojo> data;
	private StudentChangeListener mStudentChangeListener;
	private int currentPos;
	//用于弹框取消时恢复选择
	private int lastSelectPos;
	private String studentId;
	private String studentName;

	/**
	 * A non-empty list starts with the first student selected. Otherwise both positions stay 0 and
	 * the cached id and name stay null.
	 */
	public SelectStudentAdapter(Context context, List<StudentPojo> data, StudentChangeListener mStudentChangeListener)
	{
		this.context = context;
		this.data = data;
		this.mStudentChangeListener = mStudentChangeListener;
		if (data != null && data.size() > 0) {
			this.currentPos = 0;
			this.lastSelectPos = 0;
			studentId = data.get(currentPos).getStudentId();
			studentName = data.get(currentPos).getStuName();
		}
	}

	/**
	 * Only the positions change. The cached studentId and studentName and the drawn rows are left
	 * as they were, and an out-of-range position falls back to 0.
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
	public SelectStudentAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_text_item, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(SelectStudentAdapter.Holder holder, int position)
	{

		if(data != null && data.size() > position){
			String studentName = data.get(position).getStuName();
			holder.mTvContent.setText(studentName);
			if(this.currentPos == position){
				holder.mTvContent.setChecked(true);
			}else {
				holder.mTvContent.setChecked(false);
			}
			// The row position is kept on the view so the shared listener can read which student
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
				StudentPojo pojo =  data.get(pos);

				if(currentPos != pos ){
					studentId = pojo.getStudentId();
					studentName = pojo.getStuName();
					// lastPos is saved before currentPos is overwritten so the previously checked
					// row can be redrawn unchecked.
					int lastPos = currentPos;
					currentPos = pos;

					notifyItemChanged(lastPos);
					notifyItemChanged(currentPos);

					if(mStudentChangeListener != null){
						mStudentChangeListener.onStudentChanged(studentId,studentName);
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


	/**
	 * The earlier choice is not kept. A non-empty list always selects row 0, while an empty or
	 * null one resets both positions to 0 and clears the id and name. The listener is told after
	 * the rows are redrawn, in both cases.
	 */
	public void updata(List<StudentPojo> mData){
		this.data = mData;
		if(this.data != null && this.data.size() > 0){
			currentPos = 0;
			lastSelectPos = 0;

			studentId = data.get(0).getStudentId();
			studentName = data.get(0).getStuName();

		}else {
			currentPos = 0;
			lastSelectPos = 0;
			studentId = "";
			studentName = "";

		}
		notifyDataSetChanged();

		if(mStudentChangeListener != null){
			mStudentChangeListener.onStudentChanged(studentId,studentName);
		}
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


	public interface StudentChangeListener{
		void onStudentChanged(String studentId, String StudentName);
	}

	public String getStudentId(){
		return studentId;
	}

	public String getStudentName(){
		return studentName;
	}

	public void sure(){
		lastSelectPos = currentPos;
	}

	/**
	 * If data is null or the committed position is past the end of the list, the cache is emptied
	 * and both positions reset to 0 without telling the listener.
	 */
	public void cancle(){
		int oldPos = currentPos;
		currentPos = lastSelectPos;
		notifyItemChanged(oldPos);
		notifyItemChanged(currentPos);
		if(data != null && data.size() > currentPos){
			StudentPojo pojo =  data.get(currentPos);
			studentId = pojo.getStudentId();
			studentName = pojo.getStuName();

			if(mStudentChangeListener != null){
				mStudentChangeListener.onStudentChanged(studentId,studentName);
			}
			return;
		}

		studentId = "";
		studentName = "";
		lastSelectPos = 0;
		currentPos = 0;
	}
}
