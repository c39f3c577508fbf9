/*
 * Backs a grading-progress list that can show either one row per student or one row per question.
 * Both lists are kept at once, and the mode field decides which one getCount, getItem, getView,
 * reOrder and the rate getters read. notifyErrorInfo records that a student answered a question
 * wrongly in both lists, stamps the time for that student, recomputes the rate statistics and
 * marks the matching row for a yellow highlight. The Handler clears that highlight about one
 * second later.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.util.DateUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.comparator.N2QueInfoComparator;
import com.fenbetia.teamobile.comparator.N2StuInfoStuIdComParator;
import com.fenbetia.teamobile.model.correct.CorrectQuestionInfo;
import com.fenbetia.teamobile.model.correct.CorrectStuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterN2CorrectList extends BaseAdapter
{

	private LayoutInflater mInflater;

	/**
	 * Student-mode rows; each one carries the ids of the questions that student answered correctly
	 * and wrongly.
	 */
	List<CorrectStuInfo> correctStuInfos = new ArrayList<CorrectStuInfo>();
	/**
	 * Question-mode rows, each with correct and wrong student id lists; notifyErrorInfo keeps them
	 * in step with correctStuInfos.
	 */
	List<CorrectQuestionInfo> correctQuestionInfos = new ArrayList<CorrectQuestionInfo>();

	/**
	 * Time of the latest wrong-answer report per student id; a student row with an entry shows
	 * that time and the in-progress status, other rows show none.
	 */
	Map<String, Date> mMapIdDate = new HashMap<String, Date>();

	/**
	 * Ids of the row getView paints yellow; only the one for the current mode is set, and both are
	 * cleared by setMode and by the recover message.
	 */
	private String errorStuId = "";
	private String errorQueId = "";

	/**
	 * Values for mode, chosen with setMode.
	 */
	public static int MODE_STU = 0;
	public static int MODE_QUE = 1;
	
	/**
	 * Order codes that reOrder hands unchanged to the comparators.
	 */
	public static int ORDER_NUM = 1;
	public static int ORDER_CORRECT = 2;

	private int mode = 0;

	/**
	 * Pairs written as "userId:qid|", either built by computeMiddleResult or set from outside.
	 */
	private String middleResult = "";

	public AdapterN2CorrectList(Context context)
	{
		mInflater = LayoutInflater.from(context);
	}

	public List<CorrectStuInfo> getCorrectStuInfos()
	{
		return correctStuInfos;
	}

	/**
	 * New entries are added after the existing ones, so a second call extends the list. The
	 * refresh happens only in student mode, because question rows are not read from this list.
	 */
	public void setCorrectStuInfos(List<CorrectStuInfo> newCorrectStuInfos)
	{
		for (CorrectStuInfo info : newCorrectStuInfos)
		{
			correctStuInfos.add(info);
		}
		if (this.mode == MODE_STU)
		{
			notifyDataSetChanged();
		}
	}

	public List<CorrectQuestionInfo> getCorrectQuestionInfos()
	{
		return correctQuestionInfos;
	}

	/**
	 * Appends like setCorrectStuInfos and refreshes only while question mode is shown.
	 */
	public void setCorrectQuestionInfos(
			List<CorrectQuestionInfo> newCorrectQuestionInfos)
	{
		for (CorrectQuestionInfo info : newCorrectQuestionInfos)
		{
			correctQuestionInfos.add(info);
		}
		if (this.mode == MODE_QUE)
		{
			notifyDataSetChanged();
		}
	}

	public int getCount()
	{
		if (mode == MODE_STU)
		{
			return correctStuInfos.size();
		}
		else
		{
			return correctQuestionInfos.size();
		}
	}

	public Object getItem(int position)
	{
		if (mode == MODE_STU)
		{
			return correctStuInfos.get(position);
		}
		else
		{
			return correctQuestionInfos.get(position);
		}
	}

	public long getItemId(int position)
	{
		return position;
	}

	public int getMode()
	{
		return mode;
	}

	/**
	 * Highlight ids are cleared even when the mode is unchanged, but the refresh is skipped in
	 * that case.
	 */
	public void setMode(int mode)
	{
		errorStuId = "";
		errorQueId = "";
		if (this.mode == mode)
		{
			return;
		}
		this.mode = mode;
		notifyDataSetChanged();
	}

	/**
	 * Looks up stuId in student mode or queId in question mode and ignores the other argument. It
	 * returns -1 when there is no match; for example, student rows [a, b] with stuId b give 1.
	 */
	public int getErrorPosition(String stuId, String queId)
	{
		if (this.mode == MODE_STU)
		{
			for (int i = 0; i < correctStuInfos.size(); i++)
			{
				if (correctStuInfos.get(i).getUserId().equals(stuId))
				{
					return i;
				}
			}
		}
		else
		{
			for (int i = 0; i < correctQuestionInfos.size(); i++)
			{
				if (correctQuestionInfos.get(i).getqId().equals(queId))
				{
					return i;
				}
			}
		}
		return -1;
	}

	public void notifyErrorInfo(String stuId, String queId)
	{
		notifyErrorInfo(stuId, queId, true);
	}

	/**
	 * Passing isus as false updates the data and statistics without refreshing, so a caller can
	 * apply several reports and refresh once.
	 */
	public void notifyErrorInfo(String stuId, String queId, boolean isus)
	{
		// The timestamp is keyed by student id in both modes, so the student view shows the report
		// time even when it came from question mode.
		mMapIdDate.put(stuId, new Date());
		if (this.mode == MODE_STU)
		{
			errorStuId = stuId;
		}
		else
		{
			errorQueId = queId;
		}
		// Moves queId from the student's correct list to the wrong list. If it is already wrong
		// nothing changes, so a repeated report only refreshes the timestamp.
		for (CorrectStuInfo info : correctStuInfos)
		{
			if (info.getUserId().equals(stuId))
			{
				List<String> wrongQIds = info.getWrongQIds();
				if (!wrongQIds.contains(queId))
				{
					wrongQIds.add(queId);
					List<String> correctQIds = info.getCorrectQIds();
					correctQIds.remove(queId);
					info.setCorrectQIds(correctQIds);
					info.setWrongQIds(wrongQIds);
				}
				break;
			}
		}
		// The same move mirrored on the question side, from correct student ids to wrong ones.
		for (CorrectQuestionInfo info : correctQuestionInfos)
		{
			if (info.getqId().equals(queId))
			{
				List<String> wrongStuIds = info.getWrongStuIds();
				if (!wrongStuIds.contains(stuId))
				{
					wrongStuIds.add(stuId);
					List<String> correctStuIds = info.getCorrectStuIds();
					correctStuIds.remove(stuId);
					info.setCorrectStuIds(correctStuIds);
					info.setWrongStuIds(wrongStuIds);
				}
				break;
			}
		}
		// Recomputed before the refresh so the rate getters match the updated lists.
		calculateRate();
		if (isus)
		{
			notifyDataSetChanged();
		}
	}

	public String getMiddleResult()
	{
		return middleResult;
	}
	/**
	 * Rebuilt from scratch on each call. For example, student s1 wrong on q1 and q2 gives
	 * "s1:q1|s1:q2|"; students with no wrong answers add nothing.
	 */
	public String computeMiddleResult(){
		middleResult = "";
		for (CorrectStuInfo info : correctStuInfos)
		{
			List<String> wrongQIds = info.getWrongQIds();
			for (String qid : wrongQIds)
			{
				middleResult += info.getUserId() + ":" + qid + "|";
			}
		}
		return middleResult;
	}

	public void setMiddleResult(String middleResult)
	{
		this.middleResult = middleResult;
	}

	/**
	 * Only the list for the current mode is sorted; the other keeps its order until reOrder runs
	 * in that mode.
	 */
	public void reOrder(int order)
	{
		if(mode==MODE_STU){
			N2StuInfoStuIdComParator comparator = new N2StuInfoStuIdComParator(order);
			Collections.sort(correctStuInfos, comparator);
		} else {
			N2QueInfoComparator comparator = new N2QueInfoComparator(order);
			Collections.sort(correctQuestionInfos,comparator);
		}
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A fresh row is inflated only when there is no recycled view; the holder stored in the
		// tag saves repeated findViewById calls.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.layout_n2_correcting_item, null);
			holder.mTxtItemNum = (TextView) convertView
					.findViewById(R.id.id_item_num);
			holder.mTxtCCount = (TextView) convertView
					.findViewById(R.id.id_ccount);
			holder.mTxtWCount = (TextView) convertView
					.findViewById(R.id.id_wcount);
			holder.mTxtBest = (TextView) convertView
					.findViewById(R.id.id_best);
			holder.mTxtCRate = (TextView) convertView
					.findViewById(R.id.id_crate);
			holder.mTxtStuName = (TextView) convertView
					.findViewById(R.id.id_stu_name);
			holder.mTxtCorrectTime = (TextView) convertView
					.findViewById(R.id.id_correct_time);
			holder.mTxtCorrectRate = (TextView) convertView
					.findViewById(R.id.id_correct_rate);
			holder.mTxtCorrectStatus = (TextView) convertView
					.findViewById(R.id.id_correct_status);
			holder.mLayoutStu = (LinearLayout) convertView
					.findViewById(R.id.id_stu_mode);
			holder.mLayoutQue = (LinearLayout) convertView
					.findViewById(R.id.id_que_mode);
			holder.mWholeItem = (LinearLayout) convertView
					.findViewById(R.id.whole_item);
			convertView.setTag(holder);

		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		if (mode == MODE_STU)
		{ // 学生纬度
			holder.mLayoutStu.setVisibility(View.VISIBLE);
			// Reset first because a recycled view may still be yellow from an earlier row.
			holder.mWholeItem.setBackgroundColor(Color.TRANSPARENT);
			CorrectStuInfo info = correctStuInfos.get(position);

			if (info.getUserId().equals(errorStuId))
			{
				holder.mWholeItem.setBackgroundColor(Color.YELLOW);
				// Each view is queued once, so only a newly highlighted view posts a recover
				// message.
				if (!mListItem.contains(holder.mWholeItem))
				{
					mListItem.add(holder.mWholeItem);
					Message msg = new Message();
					msg.what = msgRecoverBg;
					// After 1000 ms the handler repaints every queued view and clears both
					// highlight ids.
					mHandler.sendMessageDelayed(msg, 1000);
				}
			}
			holder.mLayoutQue.setVisibility(View.GONE);
			holder.mTxtStuName.setText(info.getUserName());
			int wrongCount = info.getWrongQIds().size();
			int correctCount = info.getCorrectQIds().size();
			// Correct share of the judged questions. For example, 2 correct and 1 wrong give
			// 66.66, which intValue truncates to "66%".
			Float rate = (float) correctCount
					/ (float) (wrongCount + correctCount) * 100;
			holder.mTxtCorrectRate.setText(rate.intValue() + "%");
			if (mMapIdDate.get(info.getUserId()) != null)
			{
				String timeStr = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(mMapIdDate
						.get(info.getUserId()));
				holder.mTxtCorrectTime.setText(timeStr);
				holder.mTxtCorrectStatus.setText("批改中");
			}
			else
			{
				holder.mTxtCorrectTime.setText("无");
				holder.mTxtCorrectStatus.setText("未批改");
			}
		}
		else
		{
			holder.mWholeItem.setBackgroundColor(Color.TRANSPARENT);
			holder.mLayoutStu.setVisibility(View.GONE);
			CorrectQuestionInfo info = correctQuestionInfos.get(position);
			holder.mLayoutQue.setVisibility(View.VISIBLE);
			if (info.getqId().equals(errorQueId))
			{
				holder.mWholeItem.setBackgroundColor(Color.YELLOW);
				if (!mListItem.contains(holder.mWholeItem))
				{
					mListItem.add(holder.mWholeItem);
					Message msg = new Message();
					msg.what = msgRecoverBg;
					mHandler.sendMessageDelayed(msg, 1000);
				}
			}
			// Label combining parent position and position, such as "2-3".
			holder.mTxtItemNum.setText(info.getParentPosition() + "-"
					+ info.getPosition());
			holder.mTxtCCount.setText(info.getCorrectStuIds().size() + "");
			holder.mTxtWCount.setText(info.getWrongStuIds().size() + "");
			holder.mTxtBest.setText("");
			int correctCount = info.getCorrectStuIds().size();
			int wrongCount = info.getWrongStuIds().size();
			Float rate = (float) correctCount
					/ (float) (wrongCount + correctCount) * 100;
			holder.mTxtCRate.setText(rate.intValue() + "%");
		}

		return convertView;
	}

	/**
	 * Views painted yellow that are waiting for the recover message.
	 */
	private List<View> mListItem = new ArrayList<View>();
	private static final int msgRecoverBg = 2;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
	 * messages run on that thread.
	 */
	private Handler mHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			int what = msg.what;
			if (what == msgRecoverBg)
			{
				for (View v : mListItem)
				{
					v.setBackgroundColor(Color.WHITE);
				}
				mListItem.clear();
				// Clearing the ids stops the next getView from highlighting the row again.
				errorQueId = "";
				errorStuId = "";
			}
		}
	};

	private class ViewHolder
	{
		public TextView mTxtItemNum;
		public TextView mTxtCCount;
		public TextView mTxtWCount;
		public TextView mTxtBest;
		public TextView mTxtCRate;

		public TextView mTxtStuName;
		public TextView mTxtCorrectTime;
		public TextView mTxtCorrectRate;
		public TextView mTxtCorrectStatus;

		public LinearLayout mLayoutStu;
		public LinearLayout mLayoutQue;
		public LinearLayout mWholeItem;
	}

	/**
	 * Cached statistics read by the getters; they stay at 100 until calculateRate runs.
	 */
	Float maxRightRateStu = 100f;
	Float minRightRateStu = 100f;
	Float aveRightRateStu = 100f;

	Float maxRightRateQue = 100f;
	Float minRightRateQue = 100f;
	Float aveRightRateQue = 100f;

	/**
	 * Student statistics divide each student's correct count by the number of questions. For
	 * example, 4 questions and students with 3 and 1 correct give max 75, min 25 and average 4 /
	 * (4 * 2) * 100 = 50. Question statistics use the number of students as the divisor instead.
	 */
	public void calculateRate()
	{
		int stuSum = correctStuInfos.size();
		int queSum = correctQuestionInfos.size();
		int countMax = 0;
		int countMin = 100;
		int count = 0;

		for (CorrectStuInfo info : correctStuInfos)
		{
			int correct = info.getCorrectQIds().size();
			if (correct > countMax)
			{
				countMax = correct;
			}
			if (correct < countMin)
			{
				countMin = correct;
			}
			count += correct;
		}
		maxRightRateStu = ((float) countMax / queSum) * 100;
		minRightRateStu = ((float) countMin / queSum) * 100;
		aveRightRateStu = (float) count / (queSum * stuSum) * 100;

		// Reset before the question pass so the student results do not carry over.
		countMax = 0;
		countMin = 100;
		count = 0;

		for (CorrectQuestionInfo info : correctQuestionInfos)
		{
			int correct = info.getCorrectStuIds().size();
			if (correct > countMax)
			{
				countMax = correct;
			}
			if (correct < countMin)
			{
				countMin = correct;
			}
			count += correct;
		}
		maxRightRateQue = ((float) countMax / stuSum) * 100;
		minRightRateQue = ((float) countMin / stuSum) * 100;
		aveRightRateQue = (float) count / (queSum * stuSum) * 100;

	}

	/**
	 * Each of the three getters returns the statistic for the current mode.
	 */
	public Float getMaxRightRate()
	{
		if (this.mode == MODE_STU)
		{
			return maxRightRateStu;
		}
		else
		{
			return maxRightRateQue;
		}
	}

	public Float getMinRightRate()
	{
		if (this.mode == MODE_STU)
		{
			return minRightRateStu;
		}
		else
		{
			return minRightRateQue;
		}
	}

	public Float getAveRightRate()
	{
		if (this.mode == MODE_STU)
		{
			return aveRightRateStu;
		}
		else
		{
			return aveRightRateQue;
		}
	}

}
