/*
 * Lists per-student remark counts for one homework class and lets the teacher sort by column or
 * open one student's remarks. setPresenter reads the class id, homework name and class name from
 * the starting Intent and passes the id to the presenter. initView then prepares the list and asks
 * the presenter for the class evaluations. The presenter answers through showEvaluates, which
 * re-sorts by the last chosen column and shows the class totals. A header tap flips that column's
 * direction and re-sorts the presenter's list. showStuEvaluates opens a dialog whose success
 * reloads everything.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.DayReportReamrkAdapter;
import com.fenbetia.teamobile.component.SetRemarkDialog;
import com.fenbetia.teamobile.model.HomeworkEvaluate;
import com.fenbetia.teamobile.model.StudentEvaluate;
import com.fenbetia.teamobile.presenter.SetRemarkPresenter;
import com.fenbetia.teamobile.view.SetRemarkViewInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SetRemarkActivity extends BaseActivity<SetRemarkPresenter> implements
		SetRemarkViewInterface {
	@BindView(R.id.id_back_img)
	ImageView mIdBackImg;
	@BindView(R.id.id_title_txt)
	TextView mIdTitleTxt;
	@BindView(R.id.id_title_right_desc)
	TextView mIdTitleRightDesc;
	@BindView(R.id.id_title_right_btn)
	ImageView mIdTitleRightBtn;
	@BindView(R.id.ll_title_bar_content)
	LinearLayout mLlTitleBarContent;
	@BindView(R.id.rl_right)
	LinearLayout mRlRight;
	@BindView(R.id.class_info)
	TextView mClassInfo;
	@BindView(R.id.homework_name)
	TextView mHomeworkName;
	@BindView(R.id.tv_center)
	TextView mTvCenter;
	@BindView(R.id.pos_total)
	TextView mPosTotal;
	@BindView(R.id.total_total)
	TextView mTotalTotal;
	@BindView(R.id.neg_total)
	TextView mNegTotal;
	@BindView(R.id.sort_stu_num)
	FrameLayout mSortStuNum;
	@BindView(R.id.sort_total_count)
	FrameLayout mSortTotalCount;
	@BindView(R.id.sort_pos_count)
	FrameLayout mSortPosCount;
	@BindView(R.id.sort_neg_count)
	FrameLayout mSortNegCount;
	@BindView(R.id.rcv_student)
	RecyclerView mRcvStudent;

	private String mHomeworkClassId;
	private DayReportReamrkAdapter mAdapter;
	private String homeworkName;
	private String className;
	/**
	 * Each sort column has a code paired with a direction flag. stuSortDir true means ascending
	 * student numbers. A count flag that is false means ascending with zero counts last, and true
	 * means descending.
	 */
	private final int STU_NUM = 1;
	private boolean stuSortDir = true;
	private final int TOTAL_COUNT = 2;
	private boolean totalSortDir = false;
	private final int POS_COUNT = 3;
	private boolean posSortDir = false;
	private final int NEG_COUNT = 4;
	private boolean negSortDir = false;
	/**
	 * Remembers the last chosen column so that showEvaluates reapplies it after every reload.
	 */
	private int sortType = STU_NUM;
	private SetRemarkDialog mDialog;

	@Override
	public void setPresenter() {
		presenter = new SetRemarkPresenter(this);
		Intent intent = getIntent();
		// The id must be handed to the presenter here, before initView triggers the request that
		// depends on it.
		mHomeworkClassId = intent.getStringExtra("extra_homework_class_id");
		presenter.setHomeworkClassId(mHomeworkClassId);
		this.homeworkName = intent.getStringExtra("extra_homework_name");
		this.className = intent.getStringExtra("extra_class_name");

	}

	@Override
	public void initView() {
		mIdTitleTxt.setText("班级评语");
		mRlRight.setVisibility(View.GONE);
		// Only the homework name is guarded against a missing extra; null shows as an empty label.
		mHomeworkName.setText(TextUtils.isEmpty(this.homeworkName) ? "" : this.homeworkName);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper
				.VERTICAL,
				false);
		mRcvStudent.setLayoutManager(layoutManager);
		// A 4-unit transparent divider, including after the last row, acts purely as spacing
		// between student rows.
		HorizontalDividerItemDecoration horizontalDividerItemDecoration = new
				HorizontalDividerItemDecoration.Builder(this).size(4).
				color(Color
				.TRANSPARENT).showLastDivider().
				build();
		mRcvStudent.addItemDecoration(horizontalDividerItemDecoration);

		presenter.requestHomeworkClassEvaluate();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_set_remark;
	}


	@OnClick({R.id.id_back_img, R.id.sort_stu_num, R.id.sort_total_count, R.id.sort_pos_count,
			R.id.sort_neg_count})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.id_back_img:
				onBackPressed();
				break;
			case R.id.sort_stu_num:
				// Student numbers start ascending, so the first tap on this column reverses to
				// descending.
				stuSortDir = !stuSortDir;
				sortByType(STU_NUM, false);
				break;
			case R.id.sort_total_count:
				// Count columns also flip their flag before sorting. Starting from false, the
				// first click sorts descending and the next one ascending.
				totalSortDir = !totalSortDir;
				sortByType(TOTAL_COUNT, false);
				break;
			case R.id.sort_pos_count:
				posSortDir = !posSortDir;
				sortByType(POS_COUNT, false);
				break;
			case R.id.sort_neg_count:
				negSortDir = !negSortDir;
				sortByType(NEG_COUNT, false);
				break;
		}
	}

	/**
	 * Sorts the list returned by the presenter for the given column and then shows it; a null or
	 * empty list leaves both the screen and the adapter untouched.
	 */
	private void sortByType(int sortType, boolean force) {
		this.sortType = sortType;
		List<HomeworkEvaluate> list = presenter.getEvaluateList();

		if (list == null) {
			return;
		}
		if (list.size()<=0) {
			return;
		}

		switch (this.sortType) {
			case TOTAL_COUNT: {
				Collections.sort(list, new Comparator<HomeworkEvaluate>() {
					@Override
					public int compare(HomeworkEvaluate o1, HomeworkEvaluate o2) {
						int o1TotalCount = o1.getTotalCount();
						int o2TotalCount = o2.getTotalCount();
						// In ascending mode zero counts become Integer.MAX_VALUE so they sink to
						// the end. Counts 0, 3 and 1 sort as 1, 3, 0; in descending mode they sort
						// as 3, 1, 0 without remapping.
						if (!totalSortDir) {
							if (o1TotalCount == 0) {
								o1TotalCount = Integer.MAX_VALUE;
							}
							if (o2TotalCount == 0) {
								o2TotalCount = Integer.MAX_VALUE;
							}
						}
						// Students with equal totals keep a stable order by student number.
						if (o1TotalCount == o2TotalCount) {
							return o1.getStudentNum().compareTo(o2.getStudentNum());
						} else {
							// The factor turns the comparison around: 1 gives ascending order and
							// -1 gives descending order.
							int totalCountFactor = totalSortDir ? -1 : 1;
							return o1TotalCount > o2TotalCount ? totalCountFactor : -totalCountFactor;
						}
					}
				});
				break;
			}
			case POS_COUNT: {
				Collections.sort(list, new Comparator<HomeworkEvaluate>() {
					@Override
					public int compare(HomeworkEvaluate o1, HomeworkEvaluate o2) {
						int o1PosCount = o1.getGoodCount();
						int o2PosCount = o2.getGoodCount();
						if (!posSortDir) {
							if (o1PosCount == 0) {
								o1PosCount = Integer.MAX_VALUE;
							}
							if (o2PosCount == 0) {
								o2PosCount = Integer.MAX_VALUE;
							}
						}
						// Equal good counts fall back to the higher total first, then to student
						// number.
						if (o1PosCount == o2PosCount) {
							int compareTotal = Integer.compare(o1.getTotalCount(), o2
									.getTotalCount());
							if (compareTotal == 0) {
								return o1.getStudentNum().compareTo(o2.getStudentNum());
							} else {
								return -compareTotal;
							}
						} else {
							int posCountFactor = posSortDir ? -1 : 1;
							return o1PosCount > o2PosCount ? posCountFactor : -posCountFactor;
						}
					}
				});
				break;
			}
			case NEG_COUNT: {
				Collections.sort(list, new Comparator<HomeworkEvaluate>() {
					@Override
					public int compare(HomeworkEvaluate o1, HomeworkEvaluate o2) {
						int o1NegCount = o1.getBadCount();
						int o2NegCount = o2.getBadCount();
						if (!negSortDir) {
							if (o1NegCount == 0) {
								o1NegCount = Integer.MAX_VALUE;
							}
							if (o2NegCount == 0) {
								o2NegCount = Integer.MAX_VALUE;
							}
						}
						// Same tie-breaking as the good-count column: higher total first, then
						// student number.
						if (o1NegCount == o2NegCount) {
							int compareTotal = Integer.compare(o1.getTotalCount(), o2
									.getTotalCount());
							if (compareTotal == 0) {
								return o1.getStudentNum().compareTo(o2.getStudentNum());
							} else {
								return -compareTotal;
							}
						} else {
							int negCountFactor = negSortDir ? -1 : 1;
							return o1NegCount > o2NegCount ? negCountFactor : -negCountFactor;
						}
					}
				});
				break;
			}
			case STU_NUM: {
				Collections.sort(list, new Comparator<HomeworkEvaluate>() {
					@Override
					public int compare(HomeworkEvaluate o1, HomeworkEvaluate o2) {
						int compare = o1.getStudentNum().compareTo(o2.getStudentNum());
						// Flipping the sign of the natural comparison gives the descending order
						// when stuSortDir is false.
						return stuSortDir ? compare : -compare;
					}
				});
				break;
			}
		}
		fillList(list);
	}

	@Override
	public void showEvaluates() {
		// Counters stay 0 for a null or empty list, so the header then reads zero students and
		// zero remarks.
		List<HomeworkEvaluate> list = presenter.getEvaluateList();
		int totalStuCount = 0, totalEvaluateCount = 0, posTotal = 0, negTotal = 0;
		if (list != null && list.size() > 0) {
			// Re-sorting here keeps the user's chosen column and direction after each reload,
			// including the reload that follows a saved dialog.
			sortByType(sortType,true);

			fillList(list);

			totalStuCount = list.size();
			// The class header sums each student's total, good and bad counts; two students with
			// totals 4 and 2 give 6 remarks.
			for (int i = 0; i < totalStuCount; i++) {
				totalEvaluateCount += list.get(i).getTotalCount();
				posTotal += list.get(i).getGoodCount();
				negTotal += list.get(i).getBadCount();
			}
		}
		mClassInfo.setText(String.format("%s %d名学生 共计%d个评语", className, totalStuCount,
				totalEvaluateCount));
		mTotalTotal.setText(String.valueOf(totalEvaluateCount));
		mPosTotal.setText(String.valueOf(posTotal));
		mNegTotal.setText(String.valueOf(negTotal));
	}

	@Override
	public void showStuEvaluates(String homeworkClassId, String studentId, List<StudentEvaluate>
			studentEvaluates) {
		// One dialog instance is reused, so its success listener is attached only once and every
		// later save also reloads the class evaluations.
		if (mDialog == null) {
			mDialog = new SetRemarkDialog();
			mDialog.setOnSuccessListener(new SetRemarkDialog.OnSuccessListener() {
				@Override
				public void onSuccess() {
					presenter.requestHomeworkClassEvaluate();
				}
			});
		}
		// The student's remarks and both ids are set again before each show, so a reused dialog
		// never shows the previous student.
		mDialog.setStudentEvaluates(studentEvaluates);
		mDialog.setHomeworkClassId(homeworkClassId);
		mDialog.setStudentId(studentId);
		mDialog.show(getFragmentManager(), "setRemark");
	}

	private void fillList(List<HomeworkEvaluate> list) {
		// The adapter is created once on the first data and later only receives new lists through
		// upDate.
		if (mAdapter == null) {
			mAdapter = new DayReportReamrkAdapter(list);
			mRcvStudent.setAdapter(mAdapter);
		} else {
			mAdapter.upDate(list);
		}
	}

}
