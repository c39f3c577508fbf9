/*
 * Builds a ListView of students who received remarks, each row showing name, number, a count pair
 * and an HTML list of remarks. Remark ids map to their text through remarkMap, filled once in the
 * constructor. For each student, getView splits every question's remark id string on '|' and, per
 * remark in the map, lists the question labels it was applied to. Labels are index-order when
 * homeworkKind is "2" and index alone otherwise, and only the first row shows the title header.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.StuEQuestionAndAnswerWithKey;
import com.fenbetia.teamobile.model.StuExamPaperAndAnswerBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectTypeAdapter extends BaseAdapter {

	Context mContext;
	List<StuExamPaperAndAnswerBase> mHasRemarkStu;
	String homeworkKind;
	List<HomeworkRemarkPojo> mRemarkPojos;
	/**
	 * Remark id to content; if two remarks share an id, the later one's content wins.
	 */
	Map<String, String> remarkMap = new HashMap<String, String>();

	public CollectTypeAdapter(Context mContext,
			List<StuExamPaperAndAnswerBase> mHasRemarkStu,
			List<HomeworkRemarkPojo> mRemarkPojos, String homeworkKind) {
		super();
		this.mContext = mContext;
		this.mHasRemarkStu = mHasRemarkStu;
		this.mRemarkPojos = mRemarkPojos;
		this.homeworkKind = homeworkKind;
		init(mRemarkPojos);
	}

	private void init(List<HomeworkRemarkPojo> mRemarkPojos) {
		// mRemarkPojos must be non-null; an empty list leaves the map empty, so no remark text
		// appears and the distinct-remark count stays 0.
		for (int i = 0; i < mRemarkPojos.size(); i++) {
			HomeworkRemarkPojo remark = mRemarkPojos.get(i);
			remarkMap.put(remark.getId(), remark.getContent());
		}
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		if (null != mHasRemarkStu && mHasRemarkStu.size() > 0) {
			return mHasRemarkStu.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View view = null;
		ViewHolder holder = null;
		StuExamPaperAndAnswerBase mStuExamPaperAndAnswerBase = mHasRemarkStu
				.get(position);
		String studentNum = mStuExamPaperAndAnswerBase.getStuNum();
		String studentName = mStuExamPaperAndAnswerBase.getStuName();
		List<StuEQuestionAndAnswerWithKey> mQuestionsWithKey = mStuExamPaperAndAnswerBase
				.getQuestionsWithKey();
		// Reuses a recycled row and takes its holder from the tag set when that row was first
		// inflated.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_quecollecttype, arg2,
					false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		StringBuilder totalRemark = new StringBuilder("");
		int mTotalCount = 0;
		// Counts questions whose remark id string is non-empty, e.g. three questions with ids
		// "a|b", "" and "c" give mTotalCount 2, whether or not those ids are in the map.
		for (int i = 0; i < mQuestionsWithKey.size(); i++) {
			StuEQuestionAndAnswerWithKey mStuEQuestionAndAnswerWithKey = mQuestionsWithKey
					.get(i);
			String mRemarkId = mStuEQuestionAndAnswerWithKey.getRemarkId();
			int index = mStuEQuestionAndAnswerWithKey.getIndex();
			int order = mStuEQuestionAndAnswerWithKey.getOrder();
			StringBuilder item_remark = new StringBuilder("");
			if (null != mRemarkId && !mRemarkId.equals("")) {
				// The character class makes '|' a literal separator rather than regex alternation;
				// ids not found in the map add no text.
				String[] des = mRemarkId.split("[|]");
				mTotalCount += 1;
				for (int j = 0; j < des.length; j++) {
					String mRid = des[j];
					String remark = remarkMap.get(mRid);
					if (remark == null) {
						remark = "";
					}
					item_remark.append(remark);
				}
				if ("2".equalsIgnoreCase(homeworkKind)) {
					totalRemark.append("<font color=\"#1c76fb\">(题号"
							+ index + "-" + order + "):</font>" + item_remark);
				} else {
					totalRemark.append("<font color=\"#1c76fb\">(题号"
							+ index + "):</font>" + item_remark);
				}

			}
		}
		holder.tvStuName.setText(studentName);
		holder.tvStuNum.setText("(" + studentNum + ")");
		// For each known remark, the first question using it opens a coloured "text:(题号q)" entry
		// and later questions add "(题号q)" after it; e.g. r1 on questions 1 and 3 and r2 on
		// question 2 give "r1:(题号1)(题号3)<br>r2:(题号2)", with the r1 and r2 order following HashMap
		// iteration.
		StringBuilder onlyRemark = new StringBuilder("");// 获取去重后的评语
		// Number of distinct remarks from the map that this student received; unknown ids never
		// add to it.
		int remark_count = 0;
		// True until the first entry is written, so only later entries start with a line break.
		boolean istag = true;
		for (String key : remarkMap.keySet()) {
			// Reset for each remark so its heading and count are added once, however many
			// questions use it.
			boolean tagremark = true;
			for (int i = 0; i < mQuestionsWithKey.size(); i++) {
				StuEQuestionAndAnswerWithKey mStuEQuestionAndAnswerWithKey = mQuestionsWithKey
						.get(i);
				String mRemarkId = mStuEQuestionAndAnswerWithKey.getRemarkId();
				int index = mStuEQuestionAndAnswerWithKey.getIndex();
				int order = mStuEQuestionAndAnswerWithKey.getOrder();
				String q_index = "";
				if ("2".equalsIgnoreCase(homeworkKind)) {
					q_index = index + "-" + order;
				} else {
					q_index = index + "";
				}
				if (mRemarkId != null) {
					String[] des = mRemarkId.split("[|]");
					for (int j = 0; j < des.length; j++) {
						String tag = des[j];
						if (tag.equals(key)) {
							if (tagremark) {
								remark_count += 1;
								String remark = remarkMap.get(key);
								if (remark == null) {
									remark = "";
								}
								if (istag) {
									onlyRemark.append("<font size=\"100\" color=\"#1c76fb\">"
											+ remark
											+ ":</font>"
											+ "(题号"
											+ q_index
											+ ")");
									istag = false;
								} else {
									onlyRemark.append("<br><font size=\"100\" color=\"#1c76fb\">"
											+ remark
											+ ":</font>"
											+ "(题号"
											+ q_index + ")");
								}
								tagremark = false;
							} else {
								onlyRemark.append("(题号" + q_index + ")");
							}
						}
					}
				}
			}

		}
		// Set in both branches because a recycled convertView may have been row 0 before.
		if (position != 0) {
			holder.llTitle.setVisibility(View.GONE);
		} else {
			holder.llTitle.setVisibility(View.VISIBLE);
		}
		holder.tvRemark.setText(Html.fromHtml(onlyRemark.toString()));
		// Two lines: the number of questions with remarks, then the distinct-remark count in
		// parentheses, e.g. "3\n(2)".
		holder.tvRemarkNum.setText(mTotalCount + "\n(" + remark_count + ")");
		return view;
	}

	/**
	 * Kept as the row view's tag so a recycled convertView gives back its already bound children.
	 */
	static class ViewHolder {
		@BindView(R.id.ll_title) LinearLayout llTitle;
		@BindView(R.id.tv_stu_name) TextView tvStuName;
		@BindView(R.id.tv_stu_num) TextView tvStuNum;
		@BindView(R.id.tv_remark_num) TextView tvRemarkNum;
		@BindView(R.id.tv_remark) TextView tvRemark;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
