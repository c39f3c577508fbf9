/*
 * Feeds the right column of the question result screen. Each row shows one question's
 * right/wrong/unacquired counts, its unsubmitted count, its class and grade score rates, and the
 * difference between them. Clicks work as in the left-column adapter and post the row's bean on
 * the RxBus, so touching either column selects the same question. upDate swaps the list and
 * redraws.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.CorrectResultQueEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.CorrectResultV2QueModeBean;

import java.util.List;

/**
 * 新版批改结果页面右侧答案列表适配器
 */
public class CorrectResultV2QueRightAdapter extends
		RecyclerView.Adapter<CorrectResultV2QueRightAdapter.Holder> {

	private List<CorrectResultV2QueModeBean> data;
	private Context context;

	/**
	 * These initial values are overwritten in the constructor by the app's green and red color
	 * resources; red marks a negative rate difference.
	 */
	private int green = 0xff2eb880;
	private int red = 0xffee1111;

	public CorrectResultV2QueRightAdapter(Context context,
			List<CorrectResultV2QueModeBean> data) {
		this.context = context;
		this.data = data;
		green = ContextCompat.getColor(context, R.color.green);
		red = ContextCompat.getColor(context, R.color.red);
	}

	@NonNull
	@Override
	public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.fragment_correct_result_v2_que_right_item, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull Holder holder, final int position) {
		if (data != null && data.size() > position) {
			CorrectResultV2QueModeBean mode = data.get(position);
			//正确/错误/未获得
			int correctCount = mode.getRightCount();
			int incorrectCount = mode.getWrongCount();
			int unacquiredCount = mode.getUnAcquiredCount();
			// The counts are joined by slashes in right, wrong, unacquired order, e.g. 12 right, 3
			// wrong and 1 unacquired show 12/3/1.
			holder.mAnswerCount.setText(String.format("%d/%d/%d", correctCount, incorrectCount, unacquiredCount));
			//未提交
			int unSubmitNum = mode.getUnSubmitCount();
			holder.mUnsubmitCount.setText(String.valueOf(unSubmitNum));
			//班级平均
			float classRate = mode.getClassScoreGotRate();
			// The rate is printed as stored, with one decimal and a literal percent sign, not
			// multiplied by 100: 85.24 shows 85.2%.
			holder.mClassRate.setText(String.format("%.1f%%", classRate));
			//年级平均
			float gradeRate = mode.getGradeScoreGotRate();
			holder.mGradeRate.setText(String.format("%.1f%%", gradeRate));
			//平均差
			float avgDiff = mode.getScoreGotRateDiff();
			// Only a negative difference turns red, while zero and positive values are green; e.g.
			// -3.46 shows -3.5% in red.
			if(avgDiff<0){
				holder.mAvgDiff.setTextColor(red);
			}else{
				holder.mAvgDiff.setTextColor(green);
			}
			holder.mAvgDiff.setText(String.format("%.1f%%", avgDiff));

			// The position tag is refreshed on every bind so the shared listener finds the right
			// entry for a recycled row.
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
		@BindView(R.id.answer_count)
		TextView mAnswerCount;
		@BindView(R.id.unsubmit_count)
		TextView mUnsubmitCount;
		@BindView(R.id.class_rate)
		TextView mClassRate;
		@BindView(R.id.grade_rate)
		TextView mGradeRate;
		@BindView(R.id.avg_diff)
		TextView mAvgDiff;
		@BindView(R.id.content)
		LinearLayout mContent;

		public Holder(View itemView) {
			super(itemView);
			// Fills the six @BindView fields through the generated
			// CorrectResultV2QueRightAdapter$Holder_ViewBinding.
			ButterKnife.bind(this, itemView);
		}
	}
}
