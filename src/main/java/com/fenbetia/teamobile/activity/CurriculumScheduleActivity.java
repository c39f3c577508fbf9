/*
 * Shows the teacher's timetable as an image. initView sets the title, then asks the presenter for
 * the schedule, and the presenter answers through updateUi. With data, updateUi fills in the
 * school name from App.userModel and the last update time, and loads the image URL with Glide into
 * a zoomable PhotoView. With null, it shows a no-schedule message and removes the image.
 */
package com.fenbetia.teamobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.SyllabusPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.CurriculumSchedulePresenter;
import com.fenbetia.teamobile.view.CurriculumScheduleViewInterface;

/**
 * 功能：查看课程表<br>
 */

public class CurriculumScheduleActivity extends BaseActivity<CurriculumSchedulePresenter> implements CurriculumScheduleViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_curriculum_schedule_school_name)
    TextView mTvCurriculumScheduleSchoolName;
    @BindView(R.id.tv_curriculum_schedule_class_name)
    TextView mTvCurriculumScheduleClassName;
    @BindView(R.id.tv_curriculum_schedule_update_time)
    TextView mTvCurriculumScheduleUpdateTime;
    @BindView(R.id.pv_curriculum_schedule_img)
    PhotoView mPvCurriculumScheduleImg;

    @Override
    public void setPresenter() {
        presenter = new CurriculumSchedulePresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        // The request is made after the title is set; its result arrives later in updateUi.
        presenter.getTeaCurriculumSchedule();
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("课程表");
    }


    @Override
    public void updateUi(SyllabusPojo syllabusPojo) {
        // Null means the presenter found no schedule to show.
        if(syllabusPojo != null){
            mTvCurriculumScheduleSchoolName.setText("学校：" + App.userModel.getSchool());
            // The class name line is always left empty, even when data is present.
            mTvCurriculumScheduleClassName.setText("");
            mTvCurriculumScheduleUpdateTime.setText("最后更新时间：" + syllabusPojo.getUpdate_time_Str());

            String syllabus_img = syllabusPojo.getSyllabus_img();
            // The stored image path goes through UrlUtils.formateUrl before Glide loads it.
            syllabus_img = UrlUtils.formateUrl(syllabus_img);
            // holder_img is shown while loading and stays if the load fails.
            Glide.with(this).load(syllabus_img)
                    .error(R.drawable.holder_img)
                    .placeholder(R.drawable.holder_img)
                    .into(mPvCurriculumScheduleImg);
        }else{
            mTvCurriculumScheduleSchoolName.setText("暂无课表");
            // GONE frees the image's space so that only the message remains.
            mPvCurriculumScheduleImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_curriculum_schedule;
    }


    @OnClick(R.id.id_back_img)
    public void onClick(View view) {
        // Only the back image is wired to this handler, and it closes the screen.
        if (view.getId() == R.id.id_back_img) {
            finish();

        }
    }
}
