/*
 * Shows one homework-report question at a time with the students' results, and lists all questions
 * in a start-side drawer for switching between them. setPresenter reads the Intent extras, fills
 * the drawer's ListView with a menu adapter, and has the presenter turn the question list into a
 * map keyed by question index. initView shows the question for the first index the presenter
 * returns and keeps that adapter. changeQuestion later swaps in another question from the map and
 * closes the drawer. Kind 2 with flag "1" selects SimpleAsqPojo items and the card adapters; every
 * other combination selects WordQuestionPojo items, and each method repeats this test to pick the
 * matching map and adapter.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HomeworkCardReportQuestionAdapter;
import com.fenbetia.teamobile.adapter.HomeworkReportQuestionAdapter;
import com.fenbetia.teamobile.adapter.ReportCardMenuAdapter;
import com.fenbetia.teamobile.adapter.ReportMenuAdapter;
import com.fenbetia.teamobile.model.homeworkreport.HomeworkStudentResult;
import com.fenbetia.teamobile.model.homeworkreport.SimpleAsqPojo;
import com.fenbetia.teamobile.model.homeworkreport.WordQuestionPojo;
import com.fenbetia.teamobile.presenter.HomeworkReportQuestionDetailShowOnePresenter;
import com.fenbetia.teamobile.view.HomeworkReportQuestionDetailShowOneViewInterface;
import com.yanzhenjie.album.util.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkReportQuestionDetailShowOneActivity extends BaseActivity<HomeworkReportQuestionDetailShowOnePresenter>
        implements HomeworkReportQuestionDetailShowOneViewInterface {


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
    @BindView(R.id.ll_question_list_content)
    LinearLayout mLlQuestionListContent;
    @BindView(R.id.dl_content)
    DrawerLayout mDlContent;
    @BindView(R.id.rcv_question_detail)
    RecyclerView mRcvQuestionDetail;
    @BindView(R.id.tv_menu)
    TextView mTvMenu;
    @BindView(R.id.lv_question_list)
    ListView mLvQuestionList;

    /**
     * Read from the Intent and set to -1 if missing, which leads every mode check to the
     * WordQuestionPojo branch.
     */
    private int mHomeworkKind;
    private List<WordQuestionPojo> mQuestionList;
    private List<HomeworkStudentResult> mStudentAnswers;
    private String mAnswerSheetFlag;
    private List<SimpleAsqPojo> mAnswersheetQuestionList;
    /**
     * This map and the next are built in setPresenter from the question list of the current mode.
     * Only one is filled, and initView and changeQuestion look it up with question index strings
     * as keys.
     */
    private Map<String, WordQuestionPojo> mWordQuestionPojoMap;
    private Map<String, SimpleAsqPojo> mSimpleAsqPojoMap;

    /**
     * Created in initView only when the presenter returns at least one index; while the adapter
     * for the current mode is null, changeQuestion changes nothing.
     */
    private HomeworkReportQuestionAdapter mAdapter;
    private HomeworkCardReportQuestionAdapter mCardAdapter;

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("答题详情");
        mIdTitleRightDesc.setText("错题汇总");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter() {
        presenter = new HomeworkReportQuestionDetailShowOnePresenter(this);
        mHomeworkKind = getIntent().getIntExtra("extra_homework_kind", -1);
        mStudentAnswers = (List<HomeworkStudentResult>) getIntent().getSerializableExtra("extra_report_student_list");
        mAnswerSheetFlag = getIntent().getStringExtra("extra_homework_answersheetflag");
        // Comparing String.valueOf(mHomeworkKind) with "2" matches kind 2 only, so a missing kind
        // (-1) falls to the else branch.
        if ("2".equals(String.valueOf(mHomeworkKind)) && "1".equals(mAnswerSheetFlag)) {
            //答题卡试卷
            mAnswersheetQuestionList = (List<SimpleAsqPojo>) getIntent().getSerializableExtra("extra_report_question_list");
            // The drawer list gets the whole question list, while the main view later shows a
            // single item taken from the map.
            ReportCardMenuAdapter reportCardMenuAdapter = new ReportCardMenuAdapter(this, mAnswersheetQuestionList);
            mLvQuestionList.setAdapter(reportCardMenuAdapter);
            mSimpleAsqPojoMap = presenter.dealAnswerSheetQuestionData(mAnswersheetQuestionList);
        } else {
            mQuestionList = (List<WordQuestionPojo>) getIntent().getSerializableExtra("extra_report_question_list");
            ReportMenuAdapter reportMenuAdapter = new ReportMenuAdapter(this, mQuestionList);
            mLvQuestionList.setAdapter(reportMenuAdapter);
            mWordQuestionPojoMap = presenter.dealWordQuestionData(mQuestionList);
        }
    }

    @Override
    public void initView() {
        initTitlelBar();
        // Writes the real screen width into the album library's static DisplayUtils.screenWidth,
        // replacing any earlier value, and then sizes the drawer panel to 85% of it, rounded to
        // the nearest pixel: for 1001 px, 850.85 + 0.5 = 851.35 truncates to 851.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        DisplayUtils.screenWidth = outMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = mLlQuestionListContent.getLayoutParams();
        layoutParams.width = (int) (DisplayUtils.screenWidth * 0.85 + 0.5f);
        mLlQuestionListContent.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvQuestionDetail.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1))
                .build();
        mRcvQuestionDetail.addItemDecoration(divider);
        // With a null or empty index list, no adapter is set, the main list stays blank, and both
        // adapter fields stay null.
        List<String> questionIndex = presenter.getQuestionIndex();
        if (questionIndex != null && questionIndex.size() > 0) {
            if ("2".equals(String.valueOf(mHomeworkKind)) && "1".equals(mAnswerSheetFlag)) {
                //答题卡试卷
                SimpleAsqPojo simpleAsqPojo = mSimpleAsqPojoMap.get(questionIndex.get(0));
                List<SimpleAsqPojo> asqPojoList = new ArrayList<>();
                asqPojoList.add(simpleAsqPojo);
                mCardAdapter = new HomeworkCardReportQuestionAdapter(this, asqPojoList, mStudentAnswers);
                mRcvQuestionDetail.setAdapter(mCardAdapter);
            } else {
                mQuestionList = (List<WordQuestionPojo>) getIntent().getSerializableExtra("extra_report_question_list");
                WordQuestionPojo wordQuestionPojo = mWordQuestionPojoMap.get(questionIndex.get(0));
                List<WordQuestionPojo> questionPojoList = new ArrayList<>();
                questionPojoList.add(wordQuestionPojo);
                mAdapter = new HomeworkReportQuestionAdapter(this, questionPojoList, mStudentAnswers);
                mRcvQuestionDetail.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_homework_report_question_detail_show_one;
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_desc, R.id.tv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_desc:
                // Sends the answer-sheet list only for kind 2 with flag "1"; kind 2 with flag "0",
                // or kind -1 from a missing extra, sends mQuestionList instead.
                Intent intent = new Intent(this, HomeworkReportCollectActivity.class);
                intent.putExtra("extra_homework_kind", mHomeworkKind);
                intent.putExtra("extra_report_student_list", (Serializable) mStudentAnswers);
                intent.putExtra("extra_homework_answersheetflag", mAnswerSheetFlag);
                if ("2".equals(String.valueOf(mHomeworkKind))) {
                    if ("1".equals(mAnswerSheetFlag)) {
                        //答题卡试卷
                        intent.putExtra("extra_report_question_list", (Serializable) mAnswersheetQuestionList);
                    } else {
                        intent.putExtra("extra_report_question_list", (Serializable) mQuestionList);
                    }
                } else {
                    intent.putExtra("extra_report_question_list", (Serializable) mQuestionList);
                }
                startActivity(intent);
                break;
            case R.id.tv_menu:
                openDrawer();
                break;
        }
    }

    /**
     * Acts only if the start drawer is open, so a call on a closed drawer does nothing; openDrawer
     * mirrors this check for the opposite state.
     */
    private void closeDrawer() {
        if (mDlContent.isDrawerOpen(Gravity.START)) {
            mDlContent.closeDrawer(Gravity.START);
        }
    }

    private void openDrawer() {
        if (!mDlContent.isDrawerOpen(Gravity.START)) {
            mDlContent.openDrawer(Gravity.START);
        }
    }

    @Override
    public void changeQuestion(String questionIndex) {
        if ("2".equals(String.valueOf(mHomeworkKind)) && "1".equals(mAnswerSheetFlag)) {
            SimpleAsqPojo simpleAsqPojo = mSimpleAsqPojoMap.get(questionIndex);
            if (simpleAsqPojo != null) {
                List<SimpleAsqPojo> asqPojoList = new ArrayList<>();
                asqPojoList.add(simpleAsqPojo);
                if (mCardAdapter != null) {
                    mCardAdapter.updateDate(asqPojoList);
                    closeDrawer();
                }
            }
        } else {
            WordQuestionPojo wordQuestionPojo = mWordQuestionPojoMap.get(questionIndex);
            if (wordQuestionPojo != null) {
                List<WordQuestionPojo> questionPojoList = new ArrayList<>();
                questionPojoList.add(wordQuestionPojo);
                if (mAdapter != null) {
                    mAdapter.updateDate(questionPojoList);
                    closeDrawer();
                }
            }
        }
    }
}
