/*
 * Shows classes as single-choice checkable rows in a RecyclerView and tracks the chosen one.
 * currentPos is the checked row and lastSelectPos the committed choice. A tap moves currentPos,
 * caches the class's id, name, code and user id, and reports them through ClassChangeListener.
 * sure() commits currentPos into lastSelectPos, while cancle() rolls back to it. updata() and
 * setSelect() replace the list or the choice and report the resulting selection.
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
import com.fenbetia.teamobile.model.ClassPojo;

import java.util.List;

public class SelectClassAdapter extends RecyclerView.Adapter<SelectClassAdapter.Holder>
{

	private Context context;
	private List<ClassPojo> data;
	private ClassChangeListener mClassChangeListener;
	/**
	 * Index of the checked row, where -1 means none; a row binds checked only where its position
	 * equals this.
	 */
	private int currentPos;
	//用于弹框取消时恢复选择
	private int lastSelectPos;
	private String classId;
	private String className;
	private String classCode;
	private String classUserId;

	/**
	 * With a non-empty list the first class is preselected. With null or empty data both positions
	 * stay 0, the cached strings stay null, and no listener call is made here.
	 */
	public SelectClassAdapter(Context context, List<ClassPojo> data, ClassChangeListener mClassChangeListener)
	{
		this.context = context;
		this.data = data;
		this.mClassChangeListener = mClassChangeListener;
		if (data != null && data.size() > 0) {
			this.currentPos = 0;
			this.lastSelectPos = 0;
			classId = data.get(0).getClassId();
			className = data.get(0).getClassName();
			classCode = data.get(0).getClassCode();
			classUserId =data.get(0).getUserId();
		}
	}

	@Override
	public SelectClassAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_text_item, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(SelectClassAdapter.Holder holder, int position)
	{
		if(data != null && data.size() > position){
			String className = data.get(position).getClassName();
			holder.mTvContent.setText(className);
			if(this.currentPos == position){
				holder.mTvContent.setChecked(true);
			}else {
				holder.mTvContent.setChecked(false);
			}
			// The position is stored on the view so the one shared listener can tell which row was
			// tapped.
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
				ClassPojo pojo =  data.get(pos);
				// Tapping the row that is already checked does nothing and fires no callback.
				if(currentPos != pos ){

					classId = pojo.getClassId();
					className = pojo.getClassName();
					classCode = pojo.getClassCode();
					classUserId = pojo.getUserId();
					int lastPos = currentPos;
					currentPos = pos;

					// Both the old and the new row are redrawn so only one stays checked.
					notifyItemChanged(lastPos);
					notifyItemChanged(currentPos);

					if(mClassChangeListener != null){
						mClassChangeListener.onClassChanged(classId,className,classCode,classUserId);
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
	 * Keeps the committed choice when it still fits the new list. With lastSelectPos 3 and five
	 * items, row 3 stays selected; with two items it resets to 0. A -1 from cleanSelect() also
	 * becomes 0, since any list size is greater than -1. An empty or null list sets both positions
	 * to -1 and the cache to empty strings. The listener is told in every case.
	 */
	public void updata(List<ClassPojo> mData){
		this.data = mData;
		if(this.data != null && this.data.size() > 0){

			if(this.data.size() > lastSelectPos){
				if(lastSelectPos == -1){
					lastSelectPos = 0;
				}
				currentPos = lastSelectPos;
			}else {
				lastSelectPos = 0;
				currentPos = 0;
			}

			classId = data.get(currentPos).getClassId();
			className = data.get(currentPos).getClassName();
			classCode = data.get(currentPos).getClassCode();
			classUserId = data.get(currentPos).getUserId();

			if(mClassChangeListener != null){
				mClassChangeListener.onClassChanged(classId,className,classCode,classUserId);
			}
		}else {
			currentPos = -1;
			lastSelectPos = -1;
			classId = "";
			className = "";
			classCode = "";
			classUserId = "";

			if(mClassChangeListener != null){
				mClassChangeListener.onClassChanged(classId,className,classCode,classUserId);
			}

		}
		notifyDataSetChanged();
	}

	/**
	 * Sets both the checked and the committed position. An out-of-range pos leaves the selection
	 * and cache unchanged but still redraws all rows.
	 */
	public void setSelect(int pos){
		if(null != data && data.size() > pos){
			currentPos =  pos;
			lastSelectPos = pos;
			ClassPojo pojo =  data.get(pos);
			classId = pojo.getClassId();
			className = pojo.getClassName();
			classCode = pojo.getClassCode();
			classUserId = pojo.getUserId();

			if(mClassChangeListener != null){
				mClassChangeListener.onClassChanged(classId,className,classCode,classUserId);
			}
		}
		notifyDataSetChanged();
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


	public interface ClassChangeListener{
		void onClassChanged(String classId, String className,String classCode,String userId);
	}

	public String getClassId(){
		return classId;
	}

	public String getClassName(){
		return className;
	}

	/**
	 * Commits the current row so a later cancle() returns to it.
	 */
	public void sure(){
		lastSelectPos = currentPos;
	}

	/**
	 * Restores lastSelectPos, redraws the two rows involved, then reloads the cache from that row.
	 * A saved -1 is turned into 0, so the first row is used. With null or empty data, or a saved
	 * position past the end, it sets empty strings, resets both positions to 0 and reports the
	 * empty values.
	 */
	public void cancle(){
		int oldPos = currentPos;
		currentPos = lastSelectPos;
		notifyItemChanged(oldPos);
		notifyItemChanged(currentPos);
		if(data != null && !data.isEmpty() && data.size() > currentPos){
			if(currentPos < 0){
				currentPos = 0;
				notifyItemChanged(currentPos);
			}
			ClassPojo pojo =  data.get(currentPos);
			classId = pojo.getClassId();
			className = pojo.getClassName();
			classCode = pojo.getClassCode();
			classUserId = pojo.getUserId();

			if(mClassChangeListener != null){
				mClassChangeListener.onClassChanged(classId,className,classCode,classUserId);
			}
			return;
		}

		classId = "";
		className = "";
		classCode = "";
		classUserId = "";
		lastSelectPos = 0;
		currentPos = 0;
		if(mClassChangeListener != null){
			mClassChangeListener.onClassChanged(classId,className,classCode,classUserId);
		}
	}

	/**
	 * Only the positions are cleared, so no row binds checked. The cached ids and names are kept
	 * and the listener is not called.
	 */
	public void cleanSelect(){
		lastSelectPos = -1;
		currentPos = -1;
		notifyDataSetChanged();
	}
}
