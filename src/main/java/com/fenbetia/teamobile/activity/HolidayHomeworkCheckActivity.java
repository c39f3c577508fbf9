/*
 * Shows a student's submitted holiday-homework pictures one page at a time and lets the teacher
 * send the checked result from the last page. setPresenter reads the intent extras into the
 * presenter. initView optionally locks, then asks the presenter for pictures, and showStuPic later
 * builds the pager adapter from the presenter's list. The page listener keeps the title counter
 * and the submit button in step with the current page. Submitting hands the adapter's list back to
 * the presenter.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HolidayHomeworkCheckPagerAdapter;
import com.fenbetia.teamobile.model.HomeworkAllPicSubmitRecord;
import com.fenbetia.teamobile.presenter.HolidayHomeworkCheckPresenter;
import com.fenbetia.teamobile.view.HolidayHomeworkCheckViewInterface;

import java.util.List;

public class HolidayHomeworkCheckActivity extends BaseActivity<HolidayHomeworkCheckPresenter> implements HolidayHomeworkCheckViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.hvp_content)
    HackyViewPager mHvpContent;
    /**
     * Page count of the list last shown. The page listener compares positions against it, so it is
     * set before the adapter is attached.
     */
    private int totalSize;
    private HolidayHomeworkCheckPagerAdapter mAdapter;
    private String mStudentName;
    /**
     * False when the extra is absent. It decides whether initView locks and whether back unlocks
     * instead of finishing.
     */
    private boolean shouldLock = false;

    @Override
    public void setPresenter() {
        // initView uses this presenter, so it depends on this method having run first.
        presenter = new HolidayHomeworkCheckPresenter(this);
        Intent intent = getIntent();
        String homeworkClassId = intent.getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);
        String studentId = intent.getStringExtra("extra_student_id");
        presenter.setStudentId(studentId);
        mStudentName = intent.getStringExtra("extra_student_name");
        shouldLock = intent.getBooleanExtra("extra_should_lock", false);
    }

    @Override
    public void initView() {
        initTitle();
        // Locking is requested before the picture fetch starts.
        if (shouldLock) {
            presenter.lockStatus();
        }
        presenter.getResultPic();
    }

    private void initTitle() {
        // Title shown before any pictures arrive. It falls back to a fixed label when no student
        // name was passed.
        mIdTitleTxt.setText(TextUtils.isEmpty(mStudentName) ? "返回" : mStudentName);
        mIdTitleRightDesc.setText("提交");
        // Submit stays hidden until showStuPic or the page listener reveals it on the last page.
        mIdTitleRightDesc.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_holiday_homework_check;
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_desc:
                List<HomeworkAllPicSubmitRecord> result = mAdapter.getData();
                // An empty or null list sends nothing.
                if (result != null && result.size() > 0) {

                    presenter.submitResult(result);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showStuPic() {
        List<HomeworkAllPicSubmitRecord> stuPic = presenter.getPicList();
        // A null or empty list returns early, leaving the title unchanged and no adapter set.
        if (stuPic == null) {
            return;
        }
        totalSize = stuPic.size();
        if (totalSize <= 0) {
            return;
        }
        mIdTitleTxt.setText(TextUtils.isEmpty(mStudentName) ? String.format("返回(%d/%d)", 1, totalSize)
                : String.format("%s(%d/%d)", mStudentName, 1, totalSize));
        // The first page appears without a page-change event, so a one-page set must reveal submit
        // here. Otherwise only reaching the last page does.
        if (totalSize == 1) {
            mIdTitleRightDesc.setVisibility(View.VISIBLE);
        } else {
            mIdTitleRightDesc.setVisibility(View.GONE);
        }
        mAdapter = new HolidayHomeworkCheckPagerAdapter(this, stuPic);
        mHvpContent.addOnPageChangeListener(pageChangeListener);
        mHvpContent.setAdapter(mAdapter);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example with totalSize 3: positions 0 and 1 hide submit and show (1/3) and (2/3),
            // while position 2 shows submit and (3/3).
            if (position != totalSize - 1) {
                //无需显示提交
                mIdTitleRightDesc.setVisibility(View.GONE);
            } else {
                mIdTitleRightDesc.setVisibility(View.VISIBLE);
            }
            mIdTitleTxt.setText(TextUtils.isEmpty(mStudentName) ? String.format("返回(%d/%d)", position + 1, totalSize)
                    : String.format("%s(%d/%d)", mStudentName, position + 1, totalSize));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onBackPressed() {
        // The locked path calls unLockStatus and does not call finish itself.
        if (shouldLock) {
            presenter.unLockStatus();
        } else {
            finish();
        }
    }
}
