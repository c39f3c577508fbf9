/*
 * Shows a class's per-student homework results for objective questions and lets the teacher
 * reorder them by student number, correct rate or submit time. initView pulls the paper data and
 * homework identifiers from CorrectedResultActivity and reads the downloaded student ids from a
 * file. initRightRate then computes each student's correct rate, initTypeModel builds the three
 * ordered lists mStuNum, mRightRate and mSubmitOrder, and initRate fills the highest, lowest and
 * average labels. The adapter is created once with mStuNum; onCheckedChanged later swaps in one of
 * the prebuilt lists and reports the choice back to the activity. setSortType must run before
 * initView to choose the first checked button.
 */
package com.fenbetia.teamobile.fragment;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.FileUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.CorrectedResultActivity;
import com.fenbetia.teamobile.adapter.CorrectedResultAdapter;
import com.fenbetia.teamobile.model.StuEQuestionAndAnswerWithKey;
import com.fenbetia.teamobile.model.StuExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 学生模式中的结果
 */
public class StumodelResultFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener
{

	@BindView(R.id.tv_class_subject)
	TextView tvClassSubject;
	@BindView(R.id.tv_highestrate)
	TextView tvHighestrate;
	@BindView(R.id.tv_lowestrate)
	TextView tvLowestrate;
	@BindView(R.id.tv_averagerate)
	TextView tvAveragerate;
	@BindView(R.id.lv_stumodel_result)
	ListView lvStumodelResult;
	@BindView(R.id.bt_stunumber)
	RadioButton btStunumber;
	@BindView(R.id.bt_stu_tate)
	RadioButton btStuTate;
	@BindView(R.id.bt_stu_submit)
	RadioButton btStuSubmit;
	@BindView(R.id.rg_stu_model)
	RadioGroup rgStuModel;

	private NumberFormat mPercentFormat;
	private TeaExamPaperAndAnswerByStu mTeaExamPaperAndAnswerByStu;//要显示数据
	private String mSubjectName;
	private String mClassname;
	private CorrectedResultAdapter mCorrectedResultAdapter;
	private float mMSumRate;//总正确率
	private float mMaxRight;//最高正确率
	private float mMinRight;//最低正确率
	private float mMAverrage;//平均正确率
	private List<StuExamPaperAndAnswerBase> mNoCommitStu;//未交的学生
	private List<StuExamPaperAndAnswerBase> mCommitStu;//已交的学生
	private List<StuExamPaperAndAnswerBase> mHasRightrate;//经过排序后，要显示的数据
	/**
	 * Holds students whose submit status is empty or "1"; these are left out of the highest,
	 * lowest and average figures in initRate.
	 */
	private List<StuExamPaperAndAnswerBase> mNoRightrate;//未经过排序的学生
	private CorrectedResultActivity mResultActivity;
	private String mHomeworkClassId;
	private String mHomeworkdId;
	private String mHomeworkType;
	private String mHomeworkKind;
	private String mCommentType;

	//批改类型
	private final int NUMBER=0;//学号
	private final int RIGHT=1;//正确率
	private final int TIME=2;//交卷时间
	//排序方式
	private int sortType=0;//默认为学号排序

	@Override
	public void setPresenter()
	{
	}

	@Override
	public int getLayout()
	{
		return R.layout.fragment_stumodelresult;
	}

	@Override
	public void initView()
	{
		// Registered before initRightRate checks a radio button, so that check can reach
		// onCheckedChanged and reorder the adapter.
		initListenner();
		mResultActivity = (CorrectedResultActivity) getActivity();
		mClassname = mResultActivity.getClassname();
		mHomeworkClassId = mResultActivity.getClassId();
		mTeaExamPaperAndAnswerByStu = mResultActivity.getTeaExamPaperAndAnswerByStu();
		mHomeworkdId = mResultActivity.getHomeworkdId();
		mHomeworkType = mResultActivity.getHomeworkType();
		mHomeworkKind = mResultActivity.getHomeworkKind();
		mCommentType = mResultActivity.getCommentType();
		//设置百分数
		initpercentFormat();
		// The 0 selects the file ending in -0.txt; the ids are handed to the adapter built in
		// initRightRate, so they must be read before it.
		mDownloadedStuIds = getDownloadedStuIds(mHomeworkClassId, 0);
		// With no paper data the adapter is never created, the list stays empty and
		// onCheckedChanged skips reordering.
		if (mTeaExamPaperAndAnswerByStu != null)
		{
			initRightRate(mTeaExamPaperAndAnswerByStu.getStuExamPaperAndAnswerList());//先得到正确率
		}

		//获取手机屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density = dm.density;
		int destiny = dm.densityDpi;
		lvStumodelResult.setDividerHeight(0);
		// Screens narrower than 485 pixels get 13sp sort buttons, all others 15sp.
		if (screenWidth < 485)
		{
			btStuSubmit.setTextSize(13);
			btStuTate.setTextSize(13);
			btStunumber.setTextSize(13);
		} else
		{
			btStuSubmit.setTextSize(15);
			btStuTate.setTextSize(15);
			btStunumber.setTextSize(15);
		}
	}

	/**
	 * 传递list数据，将最后的正确率设置刚去结果中(客观题结果)
	 *
	 * @param list 未经过排序的学生信息
	 */
	private void initRightRate(List<StuExamPaperAndAnswerBase> list)
	{
		if (list == null) return;
		List<StuExamPaperAndAnswerBase> data = new ArrayList<>();
		for (int i = 0; i < list.size(); i++)
		{
			float f;
			StuExamPaperAndAnswerBase obj = list.get(i);
			List<StuEQuestionAndAnswerWithKey> questions = obj.getQuestionsWithKey();
			String status = obj.getSubmitStatus();
			int wrong = 0;
			int right = 0;
			for (int j = 0; j < questions.size(); j++)
			{
				StuEQuestionAndAnswerWithKey ques = questions.get(j);
				String type = ques.getType();
				// Questions with a null type or of type "10", "09", "08" or "zhangjie" are not
				// counted at all.
				if (type != null && !type.equals("10") && !type.equals("09")
						&& !type.equals("08") && !type.equals("zhangjie"))
				{
					// A right value of 1 counts as right, 0 and 2 as wrong; any other value is
					// ignored.
					int rg = ques.getRight();
					if (rg == 0)
					{
						wrong += 1;
					} else if (rg == 1)
					{
						right += 1;
					} else if (rg == 2)
					{
						wrong += 1;
					}
				}
			}
			// Example: 3 right and 1 wrong give 3 / 4 = 0.75, shown later as 75.0%; a student with
			// no counted questions gets 0 instead of a division by zero.
			if (wrong==0&&right==0){
				f=0f;
			}else {
				f = (float) (right * 1.0 / (wrong + right));
			}
				if ("1".equals(status) ){//提交状态为1时，正确率为0
				f=0f;
			}
			obj.setCorrectRate(f);
			data.add(obj);
		}
		// Order matters: initTypeModel fills mHasRightrate, which initRate reads, and mStuNum,
		// which the adapter receives next.
		initTypeModel(data);//重新排序,并且得到排序数据
		//实例化总正确率
		initRate();
		//实例化adapter
		mCorrectedResultAdapter = new CorrectedResultAdapter(mResultActivity, mStuNum, mPercentFormat, mResultActivity.getClassId(), mDownloadedStuIds, mHomeworkdId, mHomeworkType, mHomeworkKind, mCommentType);
		lvStumodelResult.setAdapter(mCorrectedResultAdapter);
		// When this changes the checked button, the listener set in initView fires
		// onCheckedChanged, which reorders the adapter to match sortType.
		if (sortType == NUMBER)
		{
			btStunumber.setChecked(true);
		} else if (sortType == RIGHT)
		{
			btStuTate.setChecked(true);
		} else if (sortType == TIME)
		{
			btStuSubmit.setChecked(true);
		}
	}

	private void initListenner()
	{
		rgStuModel.setOnCheckedChangeListener(this);
	}

	@Override
	public void initData()
	{
		// Relies on mTeaExamPaperAndAnswerByStu and mClassname, which are only set in initView; a
		// missing paper leaves the parentheses empty.
		mSubjectName = mTeaExamPaperAndAnswerByStu != null ? mTeaExamPaperAndAnswerByStu.getSubjectName() : "";
		tvClassSubject.setText("班级 (科目) :" + mClassname + "(" + mSubjectName + ")");
	}


	private void initpercentFormat()
	{
		// The percent style multiplies by 100 and, with exactly one fraction digit, turns 0.75
		// into 75.0% and 1.0 into 100.0%.
		mPercentFormat = NumberFormat.getPercentInstance();
		mPercentFormat.setMaximumFractionDigits(1);// 百分比小数点后最多保留1位
		mPercentFormat.setMaximumIntegerDigits(3);//百分比数值允许的最大整数位数为3（即三位数，如：100%）
		mPercentFormat.setMinimumFractionDigits(1);//百分比小数点后至少保留1位
		mPercentFormat.setMinimumIntegerDigits(1);//百分比数值允许的最小整数位数为1（即一位数，如：0%）
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
			case R.id.bt_stunumber://学号排序
			{
				// Each case hands the adapter one of the lists prebuilt in initTypeModel; the null
				// check covers a screen without paper data.
				if (mCorrectedResultAdapter != null) mCorrectedResultAdapter.reorderStu(mStuNum);
				sortType = NUMBER;
				break;
			}
			case R.id.bt_stu_tate://正确率排序
			{
				if (mCorrectedResultAdapter != null) mCorrectedResultAdapter.reorderStu(mRightRate);
				sortType = RIGHT;

				break;
			}
			case R.id.bt_stu_submit://交卷时间排序
			{
				if (mCorrectedResultAdapter != null) mCorrectedResultAdapter.reorderStu(mSubmitOrder);
				sortType = TIME;

				break;
			}
			default:
				break;
		}
		// Runs for unknown ids too, so the activity receives the current sortType after every
		// change.
		mResultActivity.setStuSortType(sortType);
	}

	private String[] mDownloadedStuIds;

	/**
	 * 获得班级下载的学生ID
	 *
	 * @param classId
	 * @param isSubjectSync 是否同步学科数据
	 */
	public String[] getDownloadedStuIds(String classId, int isSubjectSync)
	{
		// Reads <classId>-<isSubjectSync>.txt from the downloaded ids folder, e.g. class c1 with 0
		// gives c1-0.txt.
		File file = new File(TeaBaseContents.getDownloadedStuIdsDir(), classId + "-" + isSubjectSync + ".txt");
		if (!file.exists())
		{
			// A missing or empty file gives an empty array instead of null.
			return new String[]{};
		}
		String ids = FileUtil.readFileToString(file.getAbsolutePath());
		if (!TextUtils.isEmpty(ids))
		{
			// The character class [|] matches the pipe literally, so "a|b" yields {"a", "b"}.
			return ids.split("[|]");
		}
		return new String[]{};
	}

	List<StuExamPaperAndAnswerBase> mStuNum = new ArrayList<>();

	/**
	 * @param data 学生信息
	 */
	private void initTypeModel(List<StuExamPaperAndAnswerBase> data)
	{
		// mStuNum is a copy sorted ascending by getStuNum; data itself keeps its input order,
		// which the later lists start from.
		mStuNum.addAll(data);
		//使学号从小到大排序
		Collections.sort(mStuNum, new Comparator<StuExamPaperAndAnswerBase>()
		{
			@Override
			public int compare(StuExamPaperAndAnswerBase lhs, StuExamPaperAndAnswerBase rhs)
			{
				int f = lhs.getStuNum().compareTo((rhs.getStuNum()));
				if (f == 0)
				{
					return 0;
				}
				return f;
			}
		});

		//首先将第一列中提交过的放一个列表，未提交的放另一个列表
		mHasRightrate = new ArrayList<>();
		mNoRightrate = new ArrayList<>();

		// Empty status or "1" goes to mNoRightrate, anything else to mHasRightrate; only the
		// latter feed the statistics.
		for (int i = 0; i < data.size(); i++)
		{
			StuExamPaperAndAnswerBase stu = data.get(i);
			String submit = stu.getSubmitStatus();
			if (TextUtils.isEmpty(submit) || submit.equals("1"))
			{
				mNoRightrate.add(stu);
			} else
			{
				mHasRightrate.add(stu);
			}
		}

		//将交过卷的学生正确率排序
		Collections.sort(mHasRightrate, new Comparator<StuExamPaperAndAnswerBase>()
		{
			@Override
			public int compare(StuExamPaperAndAnswerBase lhs, StuExamPaperAndAnswerBase rhs)
			{
				// Comparing r to l sorts descending, so index 0 holds the highest rate and the
				// last index the lowest, which initRate relies on.
				Float l = new Float(lhs.getCorrectRate());
				Float r = new Float(rhs.getCorrectRate());
				int k = r.compareTo(l);
				return k;
			}
		});

		mCommitStu = new ArrayList<>();
		mNoCommitStu = new ArrayList<>();

		// Here only an empty status counts as not submitted, so students with status "1" land in
		// mCommitStu with rate 0.
		for (int i = 0; i < data.size(); i++)
		{
			StuExamPaperAndAnswerBase each = data.get(i);
			String submitStatus = each.getSubmitStatus();
			if (TextUtils.isEmpty(submitStatus))
			{
				mNoCommitStu.add(each);
			} else
			{
				mCommitStu.add(each);
			}
		}

		//将提交的按正确率排序
		Collections.sort(mCommitStu, new Comparator<StuExamPaperAndAnswerBase>()
		{
			@Override
			public int compare(StuExamPaperAndAnswerBase lhs, StuExamPaperAndAnswerBase rhs)
			{
				Float f1 = new Float(lhs.getCorrectRate());
				Float f2 = new Float(rhs.getCorrectRate());
				// Collections.sort is stable, so equal rates keep their input order from data.
				return f2.compareTo(f1);
			}
		});

		//将未交卷学生需加入到末端
		mRightRate.addAll(mCommitStu);
		mRightRate.addAll(mNoCommitStu);

		//将提交的按提交时间排序
		Collections.sort(mCommitStu, new Comparator<StuExamPaperAndAnswerBase>()
		{
			@Override
			public int compare(StuExamPaperAndAnswerBase lhs, StuExamPaperAndAnswerBase rhs)
			{
				// mCommitStu is re-sorted in place after its rate order was copied into
				// mRightRate; rhs before lhs puts the latest submit time first.
				int l = rhs.getStuSubmitTime().compareTo(lhs.getStuSubmitTime());
				if (l == 0)
				{
					return 0;
				}
				return l;
			}
		});

		// Unsubmitted students go last in both mRightRate and mSubmitOrder, in their input order.
		mSubmitOrder.addAll(mCommitStu);
		mSubmitOrder.addAll(mNoCommitStu);
	}

	List<StuExamPaperAndAnswerBase> mRightRate = new ArrayList<>();
	List<StuExamPaperAndAnswerBase> mSubmitOrder = new ArrayList<>();

	private void initRate()
	{
		mMSumRate = 0;
		//先算出最高正确率和最低正确率
		if (mHasRightrate == null || mHasRightrate.size() <= 0)
		{
			// With no counted submissions the labels show whatever the fields already hold, 0.0%
			// on the first run.
			tvHighestrate.setText("最高正确率 : " + mPercentFormat.format(mMaxRight));
			tvLowestrate.setText("最低正确率 : " + mPercentFormat.format(mMinRight));
			tvAveragerate.setText("平均正确率 : " + mPercentFormat.format(mMAverrage));
			return;
		}
		// Example: sorted rates 0.9, 0.6, 0.3 give a max of 90.0%, a min of 30.0% and an average
		// of 1.8 / 3 = 60.0%.
		mMaxRight = mHasRightrate.get(0).getCorrectRate();
		mMinRight = mHasRightrate.get(mHasRightrate.size() - 1).getCorrectRate();
		//算出总正确率
		for (int i = 0; i < mHasRightrate.size(); i++)
		{
			float correctRate = mHasRightrate.get(i).getCorrectRate();
			mMSumRate += correctRate;
		}
		mMAverrage = mMSumRate / mHasRightrate.size();
		tvHighestrate.setText("最高正确率 : " + mPercentFormat.format(mMaxRight));
		tvLowestrate.setText("最低正确率 : " + mPercentFormat.format(mMinRight));
		tvAveragerate.setText("平均正确率 : " + mPercentFormat.format(mMAverrage));
	}

	/**
	 * initRightRate reads sortType once to pick the checked button, so this affects the screen
	 * only before initView; onCheckedChanged overwrites it on each selection.
	 */
	public void setSortType(int sortType)
	{
		this.sortType = sortType;
	}
}
