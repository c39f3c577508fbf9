/*
 * Shows the teacher remarks for one class in one school year and term. setPresenter creates the
 * presenter and reads the year, term and class ids from the launching Intent. initView then sets
 * up the list and asks the presenter for the class detail. The presenter answers through
 * showClassRemarks, which fills the header and shows the list sorted by student number. The header
 * cells re-sort the presenter's own list in place by number, total, positive or negative remark
 * count. One adapter is reused over that same list object.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ClassTeacherRemarkAdapter;
import com.fenbetia.teamobile.component.DrawableSizeTextView;
import com.fenbetia.teamobile.component.StuRemarkDialog;
import com.fenbetia.teamobile.model.remark.ClassTeacherRemarkPojo;
import com.fenbetia.teamobile.model.remark.StudentRemarkInfo;
import com.fenbetia.teamobile.presenter.ClassTeacherRemarkPresenter;
import com.fenbetia.teamobile.view.ClassTeacherRemarkViewInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 班级评语Activity
 */
public class ClassTeacherRemarkActivity extends BaseActivity<ClassTeacherRemarkPresenter> implements ClassTeacherRemarkViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_year_info)
    TextView mTvYearInfo;
    @BindView(R.id.tv_class_info)
    TextView mTvClassInfo;
    @BindView(R.id.rcv_student_list)
    RecyclerView mRcvStudentList;
    @BindView(R.id.tv_stu_num)
    DrawableSizeTextView mTvStuNum;
    @BindView(R.id.tv_stu_name)
    TextView mTvStuName;
    @BindView(R.id.tv_all_count)
    DrawableSizeTextView mTvAllCount;
    @BindView(R.id.tv_pos_count)
    DrawableSizeTextView mTvPosCount;
    @BindView(R.id.tv_neg_count)
    DrawableSizeTextView mTvNegCount;

    /**
     * These come from getStringExtra, which gives null for a missing key. Only the year name and
     * term are null-checked before display.
     */
    private String currentYearId;
    private String currentYearName;
    private String currentTerm;
    private String classId;

    /**
     * Sort type codes passed to sortBy and stored in currentSortType.
     */
    private final int NUMBER = 1;
    private final int ALLCOUNT = 2;
    private final int POSCOUNT = 3;
    private final int NEGCOUNT = 4;

    /**
     * Starts at -1, which matches no type, so the first sortBy call is never skipped.
     */
    private int currentSortType = -1;

    /**
     * Created on the first sort that has a non-empty list. It wraps the presenter's list object,
     * so later sorts only reorder that list and notify.
     */
    private ClassTeacherRemarkAdapter mAdapter;

    @Override
    public void setPresenter() {
        presenter = new ClassTeacherRemarkPresenter(this);

        // Read here because initView uses these values, so setPresenter has to run before
        // initView.
        Intent intent = getIntent();
        currentYearId = intent.getStringExtra("extra_year_id");
        currentYearName = intent.getStringExtra("extra_year_name");
        currentTerm = intent.getStringExtra("extra_trem");
        classId = intent.getStringExtra("extra_class_id");
    }

    @Override
    public void initView() {
        mIdTitleTxt.setText("班级评语");

        // Null or empty parts become empty strings but the separating space stays. For example, a
        // null year name and term "X" gives " X".
        mTvYearInfo.setText(String.format("%s %s", TextUtils.isEmpty(currentYearName) ? "" : currentYearName, TextUtils.isEmpty(currentTerm) ? "" : currentTerm));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvStudentList.setLayoutManager(manager);
        // The divider is 1dp converted to pixels, and showLastDivider also draws it below the
        // final row.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this).size(DensityUtils.dip2px(this, 1))
                .color(ContextCompat.getColor(this, R.color.gray))
                .showLastDivider().build();
        mRcvStudentList.addItemDecoration(dividerItemDecoration);

        // The reply arrives through showClassRemarks; nothing is listed until then.
        presenter.requestClassDetail(currentYearId, currentTerm, classId);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_class_teacher_remark;
    }

    @Override
    public void showStudentInfo(StudentRemarkInfo studentRemarkInfo) {
        StuRemarkDialog dialog = new StuRemarkDialog();
        // studentRemarkInfo is dereferenced without a null check, so callers must pass a non-null
        // value.
        dialog.setUp(this, studentRemarkInfo.getEvaluateList());
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void showClassRemarks(ClassTeacherRemarkPojo pojo) {
        // A null pojo leaves the header text and the list as they were.
        if (pojo != null) {
            String className = pojo.getClassName();
            int studentCount = pojo.getStudentCount();
            int evaluateCount = pojo.getEvaluateCount();
            // For example, class name "C", 40 students and 120 remarks give "C 40名学生 共计120个评语".
            mTvClassInfo.setText(String.format("%s %d名学生 共计%d个评语", TextUtils.isEmpty(className) ? "" : className, studentCount, evaluateCount));

            // If NUMBER is already the current sort type, this call returns at once and the
            // adapter is not notified.
            sortBy(NUMBER);
        }
    }

    @OnClick({
            R.id.id_back_img,
            R.id.tv_stu_num,
            R.id.tv_stu_name,
            R.id.tv_all_count,
            R.id.tv_pos_count,
            R.id.tv_neg_count})
    public void onViewClicked(View view) {
        // Each sort header maps to one type code; the back image leaves the screen.
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_stu_num:
                sortBy(NUMBER);
                break;
            case R.id.tv_stu_name:
                break;
            case R.id.tv_all_count:
                sortBy(ALLCOUNT);
                break;
            case R.id.tv_pos_count:
                sortBy(POSCOUNT);
                break;
            case R.id.tv_neg_count:
                sortBy(NEGCOUNT);
                break;
        }
    }

    /**
     * Sorts the presenter's list in place and shows it. Asking for the current type does nothing.
     * With a null or empty list nothing is shown and the type is not recorded, so asking for the
     * same type once the list has arrived sorts and shows it.
     */
    private void sortBy(int type) {
        // Choosing the sort that is already shown does nothing, so repeated taps skip the sort and
        // the redraw.
        if (currentSortType == type) {
            return;
        }

        // This is the presenter's list, not a copy made here. Sorting it reorders what the
        // presenter holds too.
        List<StudentRemarkInfo> filterList = presenter.getStudentRemarkList();
        // With a null or empty list nothing happens and currentSortType stays unchanged, so the
        // same type can be asked for again once data arrives.
        if (filterList != null && filterList.size() > 0) {
            switch (type) {
                case NUMBER:
                    Collections.sort(filterList, new Comparator<StudentRemarkInfo>() {
                        @Override
                        public int compare(StudentRemarkInfo o1, StudentRemarkInfo o2) {
                            // Uses the student number's natural ordering, ascending.
                            return o1.getStudentNum().compareTo(o2.getStudentNum());
                        }
                    });
                    break;
                case ALLCOUNT:
                    // Most remarks first. Ties return 0, and Collections.sort is stable, so tied
                    // students keep their previous order. For example, totals 3, 5, 5 become 5, 5,
                    // 3 with the two 5s in their earlier order.
                    Collections.sort(filterList, new Comparator<StudentRemarkInfo>() {
                        @Override
                        public int compare(StudentRemarkInfo o1, StudentRemarkInfo o2) {
                            int t1 = o1.getTotalCount();
                            int t2 = o2.getTotalCount();
                            if (t1 > t2) {
                                return -1;
                            } else if (t1 == t2) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    break;
                case POSCOUNT:
                    // Same descending, stable ordering, applied to the good count.
                    Collections.sort(filterList, new Comparator<StudentRemarkInfo>() {
                        @Override
                        public int compare(StudentRemarkInfo o1, StudentRemarkInfo o2) {
                            int t1 = o1.getGoodCount();
                            int t2 = o2.getGoodCount();
                            if (t1 > t2) {
                                return -1;
                            } else if (t1 == t2) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    break;
                case NEGCOUNT:
                    // Same descending, stable ordering, applied to the bad count.
                    Collections.sort(filterList, new Comparator<StudentRemarkInfo>() {
                        @Override
                        public int compare(StudentRemarkInfo o1, StudentRemarkInfo o2) {
                            int t1 = o1.getBadCount();
                            int t2 = o2.getBadCount();
                            if (t1 > t2) {
                                return -1;
                            } else if (t1 == t2) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    break;
            }

            // last is only handed over when the adapter is first built. Later sorts reuse whatever
            // the adapter received then.
            StudentRemarkInfo last = presenter.getLast();
            if (mAdapter == null) {
                mAdapter = new ClassTeacherRemarkAdapter(this, filterList, last);
                mRcvStudentList.setAdapter(mAdapter);
            } else {
                // Same list object, new order, so a full refresh is enough.
                mAdapter.notifyDataSetChanged();
            }
            // Recorded only after a non-empty list has actually been shown.
            currentSortType = type;
        }
    }
}
