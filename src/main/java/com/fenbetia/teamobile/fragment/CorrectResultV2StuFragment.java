/*
 * Lists the students of one homework class, lets the user sort them by student number or by
 * correct rate, and opens a per-student screen on tap. initView reads the identifiers from the
 * hosting CorrectResultV2Activity, asks the presenter for the student list, and loads from a local
 * file the ids of students already downloaded. showStuList then builds the adapter with both. Each
 * sort reorders the presenter's list in place and flips that key's direction for the next tap.
 */
package com.fenbetia.teamobile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.activity.CorrectResultV2Activity;
import com.fenbetia.teamobile.activity.CorrectResultV2StuQuesActivity;
import com.fenbetia.teamobile.activity.EveryStuDetailActivity;
import com.fenbetia.teamobile.adapter.CorrectResultV2StuAdapter;
import com.fenbetia.teamobile.model.CorrectResultV2StuModeBean;
import com.fenbetia.teamobile.presenter.CorrectResultV2StuPresenter;
import com.fenbetia.teamobile.view.CorrectResultV2StuViewInterface;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CorrectResultV2StuFragment extends BaseFragment<CorrectResultV2StuPresenter> implements
        CorrectResultV2StuViewInterface {
    Unbinder unbinder;
    @BindView(R.id.sort_stu_num)
    LinearLayout mSortStuNum;
    @BindView(R.id.sort_right_rate)
    LinearLayout mSortRightRate;
    @BindView(R.id.rcv_stu_list)
    RecyclerView mRcvStuList;
    /**
     * Sort keys passed to sortByType by onViewClicked.
     */
    private final int STU_NUM = 0;
    private final int RIGHT_RATE = 1;

    @Override
    public void setPresenter() {
        presenter = new CorrectResultV2StuPresenter(this);
    }

    private String mHomeworkClassId;
    private String mHomeworkId;

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRcvStuList.setLayoutManager(manager);

        HorizontalDividerItemDecoration mItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1)
                .color(Color.LTGRAY)
                .build();//RecyclerView需要分割线
        mRcvStuList.addItemDecoration(mItemDecoration);

        // The casts require the host to be CorrectResultV2Activity. The downloaded-ids file is
        // read with comment type 0, so its name takes the form "<classId>-0.txt".
        mHomeworkClassId = ((CorrectResultV2Activity) getActivity()).getHomeworkClassId();
        mHomeworkId = ((CorrectResultV2Activity) getActivity()).getHomeworkId();
        homeworkName = ((CorrectResultV2Activity) getActivity()).getHomeworkName();
        presenter.getStudentList(mHomeworkClassId);

        mDownloadedStuIds = getDownloadedStuIds(mHomeworkClassId, 0);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.sort_stu_num, R.id.sort_right_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_stu_num:
                sortByType(STU_NUM);
                break;
            case R.id.sort_right_rate:
                sortByType(RIGHT_RATE);
                break;
        }
    }


    private CorrectResultV2StuAdapter mAdapter;
    /**
     * isRactReverse starts false and isNameReverse starts true. Given each comparator's signs,
     * both make the first tap sort descending, and each flag flips after its own sort.
     */
    private boolean isRactReverse;
    private boolean isNameReverse = true;

    private void sortByType(int type) {
        final List<CorrectResultV2StuModeBean> mDatas = presenter.getStuList();

        // Only a null list is skipped; an empty list sorts to nothing and is still passed to the
        // adapter.
        if (mDatas != null) {
            if (type == STU_NUM) {
                Collections.sort(mDatas,
                        new Comparator<CorrectResultV2StuModeBean>() {
                            @Override
                            public int compare(CorrectResultV2StuModeBean bean1, CorrectResultV2StuModeBean bean2) {
                                // The comparator reads isNameReverse directly. The flag is flipped
                                // only after Collections.sort returns, so it stays fixed during
                                // the sort, and the first tap orders student numbers descending by
                                // their own compareTo.
                                return isNameReverse ? bean2.getStuNum().compareTo(bean1.getStuNum()) :
                                        bean1.getStuNum().compareTo(bean2.getStuNum());
                            }
                        });
                isNameReverse = !isNameReverse;
            } else if (type == RIGHT_RATE) {
                final int finalResult = isRactReverse ? -1 : 1;
                Collections.sort(mDatas, new Comparator<CorrectResultV2StuModeBean>() {
                    @Override
                    public int compare(CorrectResultV2StuModeBean bean1, CorrectResultV2StuModeBean bean2) {
                        String submitStatus1 = bean1.getSubmitStatus();
                        double rate1;
                        // A student with status null or "0" gets a rate of -1000 when finalResult
                        // is 1 and +1000 when it is -1, so in either direction it sorts after any
                        // rate between those bounds. For example, submitted rates 0.9 and 0.5 plus
                        // one unsubmitted student give 0.9, 0.5, unsubmitted on the first tap and
                        // 0.5, 0.9, unsubmitted on the next.
                        if (submitStatus1 == null || "0".equals(submitStatus1)) {
                            //当学生未提交时，该学生始终最下面
                            rate1 = -finalResult * 1000;
                        } else {
                            rate1 = bean1.getCorrectRate();
                        }

                        String submitStatus2 = bean2.getSubmitStatus();
                        double rate2;
                        if (submitStatus2 == null  || "0".equals(submitStatus2)) {
                            //当学生未提交时，该学生始终最下面
                            rate2 = -finalResult * 1000;
                        } else {
                            rate2 = bean2.getCorrectRate();
                        }

                        // Equal rates, including any two unsubmitted students, fall back to
                        // ascending student number whatever the direction.
                        if (rate1 == rate2) {
                            return bean1.getStuNum().compareTo(bean2.getStuNum());
                        }

                        if (rate1 > rate2) {
                            return -finalResult;
                        }

                        return finalResult;
                    }
                });
                isRactReverse = !isRactReverse;
            }

            mAdapter.upDate(mDatas);
        }
    }

    private String[] mDownloadedStuIds;

    /**
     * The adapter receives mDownloadedStuIds and the comment type only when it is first created;
     * later calls pass only the refreshed list. The ids therefore have to be loaded before the
     * first call.
     */
    @Override
    public void showStuList() {
        List<CorrectResultV2StuModeBean> mStudentList = presenter.getStuList();
        if (mAdapter == null) {
            mAdapter = new CorrectResultV2StuAdapter(getActivity(), mStudentList, presenter.getCommentType(),
                    mDownloadedStuIds);
            mRcvStuList.setAdapter(mAdapter);
        } else {
            mAdapter.upDate(mStudentList);
        }

    }

    private String homeworkName;

    @Override
    public void toQusetions(String studentId, String studentName, String status, String studentNumber,
                            String student) {
        // Status "5", matched ignoring case, opens CorrectResultV2StuQuesActivity with the
        // homework name. Any other status, including null, opens EveryStuDetailActivity with the
        // student's number, the homework id and a homework type of "0".
        if (!"5".equalsIgnoreCase(status)) {
            Intent intent = new Intent(getActivity(), EveryStuDetailActivity.class);
            intent.putExtra("extra_student", student);
            intent.putExtra("extra_student_name", studentName);

            intent.putExtra("extra_student_number", studentNumber);
            intent.putExtra("extra_homework_class_id", mHomeworkClassId);
            intent.putExtra("extra_homework_id", mHomeworkId);
            intent.putExtra("extra_homework_type", "0");
            intent.putExtra("extra_student_id", studentId);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CorrectResultV2StuQuesActivity.class);
            intent.putExtra("extra_homework_name", homeworkName);
            intent.putExtra("extra_student_name", studentName);
            intent.putExtra("extra_homework_class_id", mHomeworkClassId);
            intent.putExtra("extra_student_id", studentId);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_correct_result_v2_stu;
    }

    // 读取已下载学生ID列表，文件内容以“|”分隔
    public String[] getDownloadedStuIds(String homeworkClassName, int CommentType) {
        // The file sits in TeaBaseContents.getDownloadedStuIdsDir() and is named from the argument
        // and the comment type; for example, "abc" and 0 give "abc-0.txt". A missing file, or
        // empty or null content, returns an empty array, never null.
        File f = new File(TeaBaseContents.getDownloadedStuIdsDir(), homeworkClassName + "-" + CommentType + ".txt");
        if (!f.exists()) {
            return new String[0];
        }
        String studentNames = FileUtil.readFileToString(f.getAbsolutePath());
        if (!TextUtils.isEmpty(studentNames)) {
            // The pattern is a character class because a bare "|" means regex alternation.
            // "s1|s2|s3" gives three ids, and trailing empty pieces are dropped, so "s1|s2|" gives
            // two.
            String[] split = studentNames.split("[|]");
            return split;
        } else {
            return new String[0];
        }
    }
}
