/*
 * Shows a homework answer sheet as a list and lets the user submit it, or leave after a
 * confirmation dialog. setPresenter empties the exam paper cache directory, reads the homework id,
 * class id, name and two flags from the launching intent, and builds the presenter. initView
 * depends on that presenter to start the download of the answer sheet XML. Results reach the
 * screen through updateStuExampaper, which fills the list, and setChapterCount, which fills the
 * question-count line. The back icon and the system back key both go through onBack, and the right
 * title button hands submission to the presenter.
 */
package com.fenbetia.teamobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.FileUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.StuExampaperAdapter;
import com.fenbetia.teamobile.presenter.ExampaperPresenter;
import com.fenbetia.teamobile.view.ExampaperViewInterface;

import java.util.List;
import java.util.Map;

/**
 * 答题布局
 *
 */

public class ExampaperActivity extends BaseActivity<ExampaperPresenter> implements ExampaperViewInterface{
    private String TAG = "ExampaperActivity";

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
    @BindView(R.id.tv_exampaper_question_desc)
    TextView mTvExampaperQuestionDesc;
    @BindView(R.id.lv_exampaper_list)
    ListView mLvExampaperList;
    @BindView(R.id.tv_exampaper_question_title)
    TextView mTvHomeworkName;//作业名
    @BindView(R.id.activity_exampaper)
    LinearLayout mActivityExampaper;

    /**
     * Stays null until the first updateStuExampaper call creates it and attaches it to the list.
     */
    private StuExampaperAdapter mAdapter;
    private String mHomeworkId;
    private String mHomeworkClassId; // 班级ID
    private String mHomeworkName; // 作业名
    /**
     * When true, the screen shows a graded result: the submit button is hidden and the adapter is
     * built in result mode.
     */
    private boolean mIsAnswerResult = false; // 是否是批改结果答案信息
    private boolean isShowAnswer = false; // 是否显示答案

    public StuExampaperAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * If an adapter is set here before the first update, updateStuExampaper only refreshes it and
     * never attaches it to the ListView.
     */
    public void setAdapter(StuExampaperAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exampaper;
    }

    @Override
    public void setPresenter() {

        // Runs on every launch before the intent is checked, so the directory is emptied even when
        // the activity then closes for lack of an intent.
        FileUtil.getInstance().deleteDirectory(BaseContents.getExampaperDir());

        Intent intent = getIntent();
        // Without an intent there is no homework to load, so the activity shows a toast and
        // finishes before the presenter is built.
        if (intent == null) {
            Toast.makeText(this, "打开答题页面失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A missing string extra gives null and a missing flag gives false; the strings are handed
        // on without checks.
        mHomeworkId = intent.getStringExtra("extra_homework_id");
        mHomeworkClassId = intent.getStringExtra("extra_homework_class_id");
        mHomeworkName = intent.getStringExtra("extra_homework_name");
        mIsAnswerResult = intent.getBooleanExtra("extra_exampaper_is_answer_result", false);
        isShowAnswer = intent.getBooleanExtra("extra_show_answer", false);

        // The presenter must exist once this method returns, because initView and the click
        // handler call it without a null check.
        presenter = new ExampaperPresenter(this);
        presenter.setHomeworkId(mHomeworkId);
        presenter.setHomeworkClassId(mHomeworkClassId);

    }

    @Override
    public void initView() {
        initTitlelBar();
        // The footer is inflated without a parent and added as non-selectable, so taps on it are
        // not list item clicks. It is added here, before the adapter is set in updateStuExampaper.
        View footer = LayoutInflater.from(this).inflate(R.layout.exampaper_footer_layout, null);
        mLvExampaperList.addFooterView(footer, null, false);

        // Starts loading only after the title bar and footer are ready. The loaded data comes back
        // through updateStuExampaper.
        presenter.downloadStudentExampaperXml();
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("答题");
        mTvHomeworkName.setText(mHomeworkName);
        // The submit button appears only in answering mode; in result mode it is removed from the
        // layout with GONE.
        if (!mIsAnswerResult) {
            mIdTitleRightBtn.setText("交作业");
            mIdTitleRightBtn.setVisibility(View.VISIBLE);
            mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
        } else {
            mIdTitleRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateStuExampaper(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> data) {
        // The first call wraps the given map in a new adapter. Later calls ignore their argument
        // and only refresh, so new data shows only if the first map was changed in place.
        if (mAdapter == null) {
            mAdapter = new StuExampaperAdapter(this, data, mIsAnswerResult);
            mLvExampaperList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setChapterCount() {
        // The presenter fills slot 0 with the objective count and slot 1 with the subjective
        // count. For example, {5, 2} shows "客观题：5题 | 主观题：2题".
        int[] chapterCount = new int[2];
        presenter.getChapterCount(chapterCount);
        mTvExampaperQuestionDesc.setText("客观题：" + chapterCount[0] + "题 | 主观题：" + chapterCount[1] + "题");
    }

    @Override
    public void onBack() {
        // The negative button carries 确定 and finishes the screen. The positive button carries 取消
        // and, with a null listener, only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出作答");
        builder.setMessage("退出后将放弃本次作答，系统不保留任何作答结果，你确定要退出吗？");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("取消", null);
        builder.show();
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img: // 返回
                onBack();
                break;
            case R.id.id_title_right_btn: // 交作业
                presenter.upload();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles the result first, and then the base class receives it.
        presenter.doActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called, so the system back key never closes the screen directly; it always goes
     * through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

}
