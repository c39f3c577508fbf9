/*
 * Feeds the left column of the question result screen: each row shows one
 * CorrectResultV2QueModeBean's question number and a type label from BaseContents.questionTypeCn.
 * All rows share one click listener, which reads the row position back from a view tag and posts
 * that bean on the RxBus. The right-column adapter posts the same event. upDate swaps the list and
 * redraws every row.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.CorrectResultQueEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.CorrectResultV2QueModeBean;

import java.util.List;

/**
 * 新版批改结果页面左侧题目列表适配器
 */
public class CorrectResultV2QueLeftAdapter extends RecyclerView.Adapter<CorrectResultV2QueLeftAdapter.Holder> {
	private List<CorrectResultV2QueModeBean> data;

	public CorrectResultV2QueLeftAdapter(List<CorrectResultV2QueModeBean> data) {
		this.data = data;
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.fragment_correct_result_v2_que_left_item, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, final int position) {
		// A position past the end of the list leaves the holder showing whatever it was last bound
		// to.
		if (data != null && data.size() > position) {
			CorrectResultV2QueModeBean mode = data.get(position);
			//题号
			String quesNo = mode.getQuestionNumber();
			holder.mQueNum.setText(quesNo);
			//题类型
			String quesType = mode.getType();
			// A type with no entry in the map shows an empty label instead of null.
			String quesTypeCn = BaseContents.questionTypeCn.get(quesType);
			holder.mQueType.setText(
					TextUtils.isEmpty(quesTypeCn) ? "" : quesTypeCn
			);

			// The position is stored again on each bind, so a recycled row reports its current
			// position when clicked.
			holder.mContent.setTag(R.id.holder_pos_id, position);
			holder.mContent.setOnClickListener(clickListener);
		}
	}


	@Override
	public int getItemCount() {
		return data == null ? 0 : data.size();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int clickId = (int) v.getTag(R.id.holder_pos_id);
			// Bounds are checked again at click time, because upDate may have replaced the list
			// after the row was bound.
			if (data != null && data.size() > clickId) {
				CorrectResultV2QueModeBean mode = data.get(clickId);
				RxBus.getInstance().post(new CorrectResultQueEvent(0, mode));
			}
		}
	};

	public void upDate(List<CorrectResultV2QueModeBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	static class Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.que_num)
		TextView mQueNum;
		@BindView(R.id.que_type)
		TextView mQueType;
		@BindView(R.id.content)
		LinearLayout mContent;

		public Holder(View itemView) {
			super(itemView);
			// Fills the @BindView fields through the generated
			// CorrectResultV2QueLeftAdapter$Holder_ViewBinding.
			ButterKnife.bind(this, itemView);
		}
	}
}
