/*
 * Drives a teacher's homework-correcting overview screen. It reads the homework's ids and names
 * from the launching Intent into CorrectSurveyPresenter, then shows per-status student counts and
 * a student list filtered by one of five tabs. The presenter calls back through
 * CorrectSurveyViewInterface methods such as updateFunctionable, showHomeworkCorrectList,
 * showCorrectButton, preProgress and updateProgress. The activity keeps only the tab choice and
 * the guard flags taken from the last class status, while the student lists live in the presenter.
 * The two action buttons either open CorrectHomeworkActivity directly or first download students'
 * images as a zip, unpack it, record the handled student ids in a text file and then open that
 * screen. Dismissing the progress dialog, every resume after the first, and the refresh button
 * each reload the list for the presenter's current type.
 */
package com.fenbetia.teamobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;
import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.DonutProgress;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.CorrectSurveyStuAdapter;
import com.fenbetia.teamobile.adapter.ReCorrectBtnAdapter;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.presenter.CorrectSurveyPresenter;
import com.fenbetia.teamobile.view.CorrectSurveyViewInterface;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 作业批改主界面
 */
public class CorrectSurveyActivity extends BaseActivity<CorrectSurveyPresenter> implements CorrectSurveyViewInterface {

    /**
     * Log tag passed to Logger when a download or correction screen is started.
     */
    private String TAG = "CorrectSurveyActivity";
    private boolean canDownload ;
    private boolean canCorrect ;
    private boolean canGotoRecorrect;
    /**
     * Progress ring and caption inside mProgressDialog; both are created once in
     * initProgressDialog and reset before each download.
     */
    private DonutProgress mDonutProgress;
    private TextView mProgressDesc;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.rcv_student_list)
    RecyclerView rcvStudentList;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_undownload)
    TextView mTvUndownload;
    @BindView(R.id.tv_unsubmit)
    TextView mTvUnsubmit;
    @BindView(R.id.tv_corrected)
    TextView mTvCorrected;
    @BindView(R.id.tv_correcting)
    TextView mTvCorrecting;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.ll_refresh_homework)
    LinearLayout mLlRefreshHomework;
    @BindView(R.id.ll_download_homework)
    LinearLayout mLlDownloadHomework;
    @BindView(R.id.ll_correct_homework)
    LinearLayout mLlCorrectHomework;
    @BindView(R.id.tv_refresh_homework)
    TextView mTvRefreshHomework;
    @BindView(R.id.tv_download_homework)
    TextView mTvDownloadHomework;
    @BindView(R.id.tv_correct_homework)
    TextView mTvCorrectHomework;
    @BindView(R.id.iv_refresh_homework)
    ImageView mIvRefreshHomework;
    @BindView(R.id.iv_download_homework)
    ImageView mIvDownloadHomework;
    @BindView(R.id.iv_correct_homework)
    ImageView mIvCorrectHomework;
    @BindView(R.id.v_cover)
    View mVCover;
    @BindView(R.id.rcv_recorrect_list)
    RecyclerView mRcvRecorrectList;
    @BindView(R.id.fab_correct)
    TextView mFabCorrect;
    @BindView(R.id.iv_undownload)
    ImageView mIvUndownload;
    @BindView(R.id.iv_unsubmit)
    ImageView mIvUnsubmit;
    @BindView(R.id.iv_corrected)
    ImageView mIvCorrected;
    @BindView(R.id.iv_correcting)
    ImageView mIvCorrecting;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    @BindView(R.id.ll_undownload)
    LinearLayout mLlUndownload;
    @BindView(R.id.ll_corrected)
    LinearLayout mLlCorrected;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.ll_correcting)
    LinearLayout mLlCorrecting;
    @BindView(R.id.ll_unsubmit)
    LinearLayout mLlUnsubmit;
    /**
     * Created on the first non-empty list and then reused; it keeps a reference to the presenter's
     * showList, so later refills only need notifyDataSetChanged.
     */
    private CorrectSurveyStuAdapter mAdapter;
    /**
     * Non-cancelable download dialog; its dismiss listener reloads the student list, so every
     * dismiss (success or failure) refreshes the counts.
     */
    private AppCompatDialog mProgressDialog;
    /**
     * Built in initView but attached to rcvStudentList only when the adapter is first created, so
     * the divider is added exactly once.
     */
    private LinearLayoutManager mLayoutManager;
    private HorizontalDividerItemDecoration mDivider;
    /**
     * Title text after truncation by initTitlelBar; showOrHidenReCorrectBtnList reuses it when it
     * swaps the level suffix.
     */
    private String mHomeworkName;
    /**
     * Tab ids for currentShowType; they choose which presenter lists fill showList and which empty
     * message is shown. They are unrelated to the presenter's current correction type.
     */
    private final int SHOW_ALL = 0;
    private final int SHOW_UNSUBMIT = 1;
    private final int SHOW_UNDOWNLOAD = 2;
    private final int SHOW_CORRECTTING = 3;
    private final int SHOW_CORRECTED = 4;
    private int currentShowType = SHOW_ALL;
    /**
     * Set by updateFunctionable from the last class status. esistCorrectStus (a submitted entry
     * has type 2) blocks the re-correct button, and esistReCorrectStus (a corrected entry has type
     * 4) blocks the correct button.
     */
    private boolean esistCorrectStus;
    private boolean esistReCorrectStus;
    /**
     * Unit name taken from the homework model in setPresenter and forwarded to the correction
     * screen as an extra.
     */
    private String mUnitName;
    /**
     * True until the first onResume; it lets that first resume skip a reload, because initView has
     * just started loading.
     */
    private boolean first = true;

    /**
     * Copies each Intent extra into the presenter before any view code runs, since initView and
     * initTitlelBar read these values back from it.
     */
    @Override
    public void setPresenter() {
        presenter = new CorrectSurveyPresenter(this);
        String xmlPath = getIntent().getStringExtra("extra_homework_xml_path");
        presenter.setXmlPath(xmlPath);

        String subjectName = getIntent().getStringExtra("extra_subject_name");
        presenter.setSubjectName(subjectName);

        String gradeName = getIntent().getStringExtra("extra_grade_name");
        presenter.setGradeName(gradeName);

        String homeworkName = getIntent().getStringExtra("extra_homework_name");
        presenter.setHomeworkName(homeworkName);

        String homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);

        String homeworkId = getIntent().getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkId);

        String subjectId = getIntent().getStringExtra("extra_subject_id");
        presenter.setSubjectId(subjectId);

        HomeworkModel homeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework");
        presenter.setHomework(homeworkModel);

        // The homework model is dereferenced here without a null check, so the launching Intent
        // must carry "extra_homework".
        mUnitName = homeworkModel.getUnitCourse();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_correct_survey;
    }

    /**
     * Sets up the title and the progress dialog, then starts loading through
     * presenter.getHomeworkRemarkList. Without a class id the screen shows a toast and closes,
     * because every later request and file path is keyed by that id.
     */
    @Override
    public void initView() {
        initTitlelBar();
        String homeworkClassId = presenter.getHomeworkClassId();
        initProgressDialog();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mDivider = new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.gray))
                .size(DensityUtils.dip2px(this, 1))
                .showLastDivider()
                .build();
        // An empty or null class id goes to the else branch; setting the id again only writes back
        // the value that was just read.
        if (!TextUtils.isEmpty(homeworkClassId)) {
            presenter.setHomeworkClassId(homeworkClassId);
            presenter.getHomeworkRemarkList();
        } else {
            Toast.makeText(this, "获取作业失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Inflates the progress layout into a 160 by 160 dp dialog. Because the dialog cannot be
     * cancelled, it disappears only through the dismiss calls in updateProgress.
     */
    private void initProgressDialog() {
        View view = getLayoutInflater().inflate(R.layout.correct_download_progress, null);
        mDonutProgress = (DonutProgress) view.findViewById(R.id.progress);
        mProgressDesc = (TextView) view.findViewById(R.id.tv_progress_desc);
        mProgressDialog = new AppCompatDialog(this);
        mProgressDialog.setContentView(view, new RecyclerView.LayoutParams(DensityUtils.dip2px(this, 160), DensityUtils.dip2px(this, 160)));

        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnDismissListener(onProgressDissmissListener);
    }

    /**
     * When the download dialog closes, refetches the list for the presenter's current type: a
     * positive type uses the by-type request, and zero or below uses the plain list request.
     * onResume and the refresh button use the same split.
     */
    private DialogInterface.OnDismissListener onProgressDissmissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            int currentType = presenter.getCurrentType();
            if (currentType > 0) {
                presenter.getHomeworkCorrectListBytype(currentType);
            } else {
                presenter.getHomeworkCorrectList();
            }
        }
    };

    /**
     * Builds the title from the homework name plus a fixed level suffix. A name longer than 8
     * characters keeps its first and last 3, for example "ABCDEFGHIJ" becomes "ABC...HIJ", while a
     * name of exactly 8 stays whole. An empty name falls back to a default title.
     */
    @Override
    public void initTitlelBar() {
        mHomeworkName = presenter.getHomeworkName();
        if (TextUtils.isEmpty(mHomeworkName)) {
            mHomeworkName = "作业批改";
        } else if (mHomeworkName.length() > 8) {
            String substringHead = mHomeworkName.substring(0, 3);
            String substringTail = mHomeworkName.substring(mHomeworkName.length() - 3);
            mHomeworkName = substringHead + "..." + substringTail;
        }
        mIdTitleTxt.setText(mHomeworkName + "(一评)");
        mIdTitleRightDesc.setText("作业说明");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Skips the reload on the first resume only. Each later resume, such as coming back from the
     * screen opened by gotoCorrectHomework, refetches the list so the counts reflect corrections
     * made there.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!first) {
            int currentType = presenter.getCurrentType();
            if (currentType > 0) {
                presenter.getHomeworkCorrectListBytype(currentType);
            } else {
                presenter.getHomeworkCorrectList();
            }
        } else {
            first = false;
        }
    }

    /**
     * Refills the presenter-owned showList in place according to currentShowType. The All tab
     * concatenates undownloaded, correcting, corrected and unsubmitted students in that order. An
     * empty result hides the RecyclerView and shows the tab-specific empty message.
     */
    @Override
    public void showHomeworkCorrectList() {
        List<HomeworkStuSubmitStatusApp> showList = presenter.getShowList();
        // Clearing the shared list instead of making a new one keeps the adapter's reference
        // valid, so notifyDataSetChanged below shows the new contents.
        showList.clear();
        switch (currentShowType) {
            case SHOW_ALL:
                showList.addAll(presenter.getUnDownloadList());
                showList.addAll(presenter.getCorrectingList());
                showList.addAll(presenter.getCorrectedList());
                showList.addAll(presenter.getUnSubmitedList());
                break;
            case SHOW_UNSUBMIT:
                showList.addAll(presenter.getUnSubmitedList());
                break;
            case SHOW_UNDOWNLOAD:
                showList.addAll(presenter.getUnDownloadList());
                break;
            case SHOW_CORRECTTING:
                showList.addAll(presenter.getCorrectingList());
                break;
            case SHOW_CORRECTED:
                showList.addAll(presenter.getCorrectedList());
                break;
        }

        if (showList != null && showList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            rcvStudentList.setVisibility(View.VISIBLE);
            // The layout manager, divider and adapter are attached only once; adding the divider
            // again on later refreshes would stack extra decorations.
            if (mAdapter == null) {
                mAdapter = new CorrectSurveyStuAdapter(this, showList);
                rcvStudentList.setLayoutManager(mLayoutManager);
                rcvStudentList.addItemDecoration(mDivider);
                rcvStudentList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rcvStudentList.setVisibility(View.GONE);
            showEmpty(getEmptyMsg());
        }
    }

    /**
     * Recomputes the five tab counters and the guard flags from a class status. A submitted entry
     * of type 1 counts as undownloaded, and any other type counts as correcting. For example,
     * submitted types [1, 2, 3, 1] give 2 undownloaded and 2 correcting, and set esistCorrectStus
     * because one entry has type 2. A null status leaves every count at zero.
     */
    @Override
    public void updateFunctionable(HomeworkClassSubmitStatusApp homeworkClassSubmitStatus) {
        int all = 0;
        int unSubmitStuCount = 0;
        int unDownloadStuCount = 0;
        int correctFinishStuCount = 0;
        int correctingStuCount = 0;
        // Both flags are reset first so that a status with no matching entries clears a block left
        // by a previous load.
        esistCorrectStus = false;
        esistReCorrectStus = false;
        if (homeworkClassSubmitStatus != null) {
            all = homeworkClassSubmitStatus.getAllStuCount();
            List<HomeworkStuSubmitStatusApp> unSubmitted = homeworkClassSubmitStatus.getUnSubmitted();
            if (unSubmitted != null) {
                unSubmitStuCount = unSubmitted.size();
            }

            List<HomeworkStuSubmitStatusApp> correctedList = homeworkClassSubmitStatus.getCorrected();
            if (correctedList != null) {
                correctFinishStuCount = correctedList.size();
                // Stops at the first corrected entry of type 4; one such student is enough to
                // block normal correcting.
                for (int i = 0; i < correctFinishStuCount; i++) {
                    if (4 == correctedList.get(i).getType()) {
                        esistReCorrectStus = true;
                        break;
                    }
                }
            }

            List<HomeworkStuSubmitStatusApp> submitted = homeworkClassSubmitStatus.getSubmitted();
            if (submitted != null) {
                int size = submitted.size();
                for (int i = 0; i < size; i++) {
                    if (1 == submitted.get(i).getType()) {
                        unDownloadStuCount++;
                    } else {
                        correctingStuCount++;
                        if (2 == submitted.get(i).getType()) {
                            esistCorrectStus = true;
                        }
                    }
                }
            }

            String homeworkClassId = presenter.getHomeworkClassId();
            presenter.getCurrentType();
            presenter.getShouldDownloadedStuIds(homeworkClassId, presenter.getCurrentType());
            // A canRecorrect value of 0 disables the re-correct path, and any other value enables
            // it; the download-button handler checks this flag.
            if (homeworkClassSubmitStatus.getCanRecorrect() == 0) {
                canGotoRecorrect = false;
            } else {
                canGotoRecorrect = true;
            }
        } else {
            // With no status, both action buttons get their disabled icons and stop being
            // clickable.
            mIvDownloadHomework.setImageResource(R.drawable.correct_re_correct_enable);
            mLlDownloadHomework.setClickable(false);

            mIvCorrectHomework.setImageResource(R.drawable.correct_disable);
            mLlCorrectHomework.setClickable(false);
        }

        // Each label puts the count on a second line in parentheses, for example "未提交\n(3)".
        mTvAll.setText("所有学生\n" + "(" + all + ")");
        mTvUnsubmit.setText("未提交\n" + "(" + unSubmitStuCount + ")");
        mTvUndownload.setText("未下载\n" + "(" + unDownloadStuCount + ")");
        mTvCorrecting.setText("批改中\n" + "(" + correctingStuCount + ")");
        mTvCorrected.setText("批改完成\n" + "(" + correctFinishStuCount + ")");

    }

    /**
     * Shows the message in the empty view and hides the list; showHomeworkCorrectList also calls
     * it.
     */
    @Override
    public void showEmpty(String msg) {
        tvEmpty.setText(msg);
        tvEmpty.setVisibility(View.VISIBLE);
        rcvStudentList.setVisibility(View.GONE);
    }

    /**
     * With maxType above 0, shows the floating button and fills the level list with one label for
     * each key from 0 to maxType that has a non-empty entry in the presenter's intStrMap, each
     * followed by "评". For example, maxType 2 with no entry for key 0 gives two labels. Otherwise
     * the button, list and cover are all hidden.
     */
    @Override
    public void showCorrectButton(int maxType) {
        if (maxType > 0) {
            mFabCorrect.setVisibility(View.VISIBLE);
            mFabCorrect.setClickable(true);
            // The third argument reverses the layout, so the first label sits at the bottom next
            // to the button and later ones stack upward.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            mRcvRecorrectList.setLayoutManager(layoutManager);

            // A fully transparent 4 dp divider only adds spacing between the level buttons.
            HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                    .color(0x00000000)
                    .size(DensityUtils.dip2px(this, 4))
                    .showLastDivider()
                    .build();
            mRcvRecorrectList.addItemDecoration(divider);

            List<String> list = new ArrayList<>();
            Map<Integer, String> intStrMap = presenter.getIntStrMap();
            String star;
            for (int i = 0; i <= maxType; i++) {
                star = intStrMap.get(i);
                if (!TextUtils.isEmpty(star)) {
                    list.add(star + "评");
                }
            }
            ReCorrectBtnAdapter adapter = new ReCorrectBtnAdapter(this, list);
            mRcvRecorrectList.setAdapter(adapter);
        } else {
            mFabCorrect.setVisibility(View.GONE);
            mFabCorrect.setClickable(false);
            mRcvRecorrectList.setVisibility(View.GONE);
            mVCover.setVisibility(View.GONE);
        }
    }

    /**
     * Routes every bound click. Tab clicks switch the filter, the cover closes the level list, and
     * the two action buttons run their guard checks before any download or navigation.
     */
    @OnClick({R.id.id_back_img, R.id.id_title_right_desc, R.id.ll_refresh_homework,
            R.id.ll_download_homework, R.id.ll_correct_homework, R.id.v_cover, R.id.fab_correct,
            R.id.ll_unsubmit, R.id.ll_all, R.id.ll_corrected, R.id.ll_correcting, R.id.ll_undownload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_right_desc:
                showHomeworkDesc();
                break;
            case R.id.fab_correct:
                showOrHidenReCorrectBtnList();
                break;
            case R.id.ll_unsubmit:
                changeShowType(SHOW_UNSUBMIT);
                break;
            case R.id.ll_undownload:
                changeShowType(SHOW_UNDOWNLOAD);
                break;
            case R.id.ll_all:
                changeShowType(SHOW_ALL);
                break;
            case R.id.ll_correcting:
                changeShowType(SHOW_CORRECTTING);
                break;
            case R.id.ll_corrected:
                changeShowType(SHOW_CORRECTED);
                break;

            // The cover is visible only while the level list is open, so tapping outside the list
            // closes both.
            case R.id.v_cover:
                if (mRcvRecorrectList.getVisibility() == View.VISIBLE) {
                    mRcvRecorrectList.setVisibility(View.GONE);
                    mVCover.setVisibility(View.GONE);
                }
                break;

            // Re-correct flow. The guards run in a fixed order: no student may be in correcting
            // (type 2), re-correcting must be allowed by the last status, and at least one student
            // must be corrected. Only then are the ids to re-correct requested.
            case R.id.ll_download_homework: {//回评作业

                if (esistCorrectStus) {
                    showToast("已有学生正在批改，不能回评", Toast.LENGTH_SHORT);
                    return;
                }

                if (!canGotoRecorrect) {
                    showToast("已有学生订正并批改，不能回评", Toast.LENGTH_SHORT);
                    return;
                }

                List<HomeworkStuSubmitStatusApp> correctedList = presenter.getCorrectedList();
                if (correctedList == null || correctedList.size() <= 0) {
                    showToast("暂无学生批改完成！", Toast.LENGTH_SHORT);
                    return;
                }

                String homeworkClassId = presenter.getHomeworkClassId();
                final String[] shouldRecorrectStuIds = presenter.getShouldRecorrectStuIds(homeworkClassId, presenter.getCurrentType());

                // With ids to fetch, the teacher must confirm first, because re-correcting
                // withdraws finished corrections. With none, the local re-correct folder is opened
                // directly.
                if (shouldRecorrectStuIds != null && shouldRecorrectStuIds.length > 0) {

                    new SweetAlertDialog(CorrectSurveyActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("作业回评")
                            .setContentText("回评将撤回你已批改完成的结果，你需要重新批改后提交，是否确认？")
                            .setCancelText("取消")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setConfirmText("确认")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    if (shouldRecorrectStuIds != null && shouldRecorrectStuIds.length > 0) {
                                        // The dialog is shown only if not already visible.
                                        // preProgress later resets it to "downloading", and
                                        // updateProgress drives it to completion.
                                        synchronized (mProgressDialog) {
                                            if (mProgressDialog != null && mDonutProgress != null && !mProgressDialog.isShowing() && mProgressDesc != null) {
                                                mDonutProgress.setMax(100);
                                                mDonutProgress.setProgress(0);
                                                mProgressDesc.setText("正在准备数据...");
                                                mProgressDialog.show();
                                            }
                                        }
                                        // The download result comes back through updateProgress
                                        // with isReCorrect true, which unpacks the files and opens
                                        // the correction screen.
                                        presenter.downloadReCorrectImages(presenter.getHomeworkClassId(), shouldRecorrectStuIds, String.valueOf(presenter.getCurrentType()));
                                        sweetAlertDialog.dismiss();
                                    } else {
                                        gotoCorrectHomework(true);
                                        sweetAlertDialog.dismiss();
                                    }
                                }
                            })
                            .show();
                } else {
                    gotoCorrectHomework(true);
                }
                break;
            }

            // Normal correction flow. It is blocked while any corrected student has type 4, and it
            // needs at least one submitted student. Undownloaded students trigger a prompt to
            // fetch them first.
            case R.id.ll_correct_homework: {//批改作业

                if (esistReCorrectStus) {
                    showToast("已有学生正在回评，不能批改", Toast.LENGTH_SHORT);
                    return;
                }

                String homeworkClassId = presenter.getHomeworkClassId();
                List<HomeworkStuSubmitStatusApp> submitedList = presenter.getSubmitedList();

                if (submitedList == null || submitedList.size() <= 0) {
                    showToast("暂无学生提交作业！", Toast.LENGTH_SHORT);
                    return;
                }

                final String[] shouldDownlaodedStuIds = presenter.getShouldDownloadedStuIds(homeworkClassId, presenter.getCurrentType());
                if (shouldDownlaodedStuIds != null && shouldDownlaodedStuIds.length > 0) {

                    String tips = "有" + shouldDownlaodedStuIds.length + "位同学作业未下载，你是否下载后一起批改?";

                    new SweetAlertDialog(CorrectSurveyActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("作业批改")
                            .setContentText(tips)
                            .setCancelText("否")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                // Choosing "否" opens the correction screen with only what is
                                // already on disk.
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    gotoCorrectHomework(false);
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setConfirmText("是")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    Logger.i(TAG, "download homework : " + presenter.getHomeworkName());

                                    // The ids are requested again at confirm time instead of
                                    // reusing the earlier array, so the count reflects the state
                                    // when the teacher answers.
                                    String[] shouldDownloadedStuIds = presenter.getShouldDownloadedStuIds(presenter.getHomeworkClassId(), presenter.getCurrentType());
                                    if (shouldDownloadedStuIds != null && shouldDownloadedStuIds.length > 0) {
                                        synchronized (mProgressDialog) {
                                            if (mProgressDialog != null && mDonutProgress != null && !mProgressDialog.isShowing() && mProgressDesc != null) {
                                                mDonutProgress.setMax(100);
                                                mDonutProgress.setProgress(0);
                                                mProgressDesc.setText("正在准备数据...");
                                                mProgressDialog.show();
                                            }
                                        }
                                        // Progress and completion arrive through preProgress and
                                        // updateProgress with isReCorrect false.
                                        presenter.downloadImages(presenter.getHomeworkClassId(), shouldDownloadedStuIds, String.valueOf(presenter.getCurrentType()));
                                        sweetAlertDialog.dismiss();
                                    } else {
                                        showToast("无需要下载的学生！", Toast.LENGTH_SHORT);
                                        gotoCorrectHomework(false);
                                        sweetAlertDialog.dismiss();
                                    }
                                }
                            })
                            .show();
                } else {
                    gotoCorrectHomework(false);
                }
                break;
            }

            // Manual refresh, using the same current-type split as the dismiss listener and
            // onResume.
            case R.id.ll_refresh_homework:
                int currentType = presenter.getCurrentType();
                if (currentType > 0) {
                    presenter.getHomeworkCorrectListBytype(currentType);
                } else {
                    presenter.getHomeworkCorrectList();
                }
                break;
        }
    }

    /**
     * Packs the homework context into an Intent for CorrectHomeworkActivity and starts it only
     * when the local image folder for this class and type exists and holds at least one entry.
     * Otherwise it shows a toast that names the mode. The folder is the mode's images directory
     * plus the class id.
     */
    private void gotoCorrectHomework(boolean isReCorrect) {
        Logger.i(TAG, "correct homework : " + presenter.getHomeworkName());
        Intent intent = new Intent(CorrectSurveyActivity.this, CorrectHomeworkActivity.class);
        intent.putExtra("extra_is_recorrect", isReCorrect);
        intent.putExtra("extra_grade_name", presenter.getGradeName());
        intent.putExtra("extra_subject_name", presenter.getSubjectName());
        String homeworkClassId = presenter.getHomeworkClassId();
        intent.putExtra("extra_homework_class_id", homeworkClassId);
        int currentType = presenter.getCurrentType();
        String xmlPath = presenter.getXmlPath();
        intent.putExtra("extra_homework_xml_path", xmlPath);
        intent.putExtra("extra_correct_type", currentType);
        intent.putExtra("extra_homework_id", presenter.getHomeworkId());
        intent.putExtra("extra_homework_name", presenter.getHomeworkName());
        intent.putExtra("extra_correct_remark_list", presenter.getHomeworkRemarks());
        intent.putExtra("extra_homework_unit_name", mUnitName);
        // Marks whether any student is already corrected; in normal mode a current type above 0
        // forces this to true further down.
        intent.putExtra("extra_correct_iscorrected", presenter.getCorrectedList().size() > 0);

        String rootPath = null;
        if (isReCorrect) {
            rootPath = TeaBaseContents.getReCorrectImagesDir(homeworkClassId, String.valueOf(currentType)) + homeworkClassId;
        } else {
            rootPath = TeaBaseContents.getCorrectImagesDir(homeworkClassId, String.valueOf(currentType)) + homeworkClassId;
            if (presenter.getCurrentType() > 0) {
                intent.putExtra("extra_correct_iscorrected", true);
            }
        }
        // listFiles is checked for length only after exists(), so a missing folder falls to the
        // toast instead of opening an empty correction screen.
        File rootFile = new File(rootPath);
        if (rootFile.exists() && rootFile.listFiles().length > 0) {
            intent.putExtra("extra_correct_rootpath", rootPath);
            startActivity(intent);
        } else {
            if (isReCorrect) {
                showToast("暂无需要回评的学生", Toast.LENGTH_SHORT);
            } else {
                showToast("暂无需要批改的学生", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Toggles the level list and its cover. Whichever way it goes, the title suffix is rebuilt
     * from intStrMap for the presenter's current type, and no suffix is used when that type has no
     * entry.
     */
    @Override
    public void showOrHidenReCorrectBtnList() {
        if (mRcvRecorrectList.getVisibility() == View.VISIBLE) {
            mRcvRecorrectList.setVisibility(View.GONE);
            mVCover.setVisibility(View.GONE);
        } else {
            //从下到上，渐变展开
            Animation animation = AnimationUtils.loadAnimation(CorrectSurveyActivity.this, R.anim.show_recorrect_btn_anim);
            // ORDER_NORMAL animates children in index order, and with the reversed layout index 0
            // is at the bottom, so the buttons appear from bottom to top. The delay of 0.2 is a
            // fraction of the animation's duration between children.
            LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
            layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
            layoutAnimationController.setDelay(0.2f);
            mRcvRecorrectList.setLayoutAnimation(layoutAnimationController);
            mRcvRecorrectList.setVisibility(View.VISIBLE);
            mVCover.setVisibility(View.VISIBLE);
        }
        String currentLevel = presenter.getIntStrMap().get(presenter.getCurrentType());
        String levelDesc = (!TextUtils.isEmpty(currentLevel)) ? "(" + currentLevel + "评)" : "";
        mIdTitleTxt.setText(mHomeworkName + levelDesc);
    }

    /**
     * Selecting the tab that is already active returns at once and does not rebuild the list.
     * Otherwise exactly one of the five icons is switched to its checked drawable and the list is
     * refilled from the presenter's cached lists without a network request.
     */
    private void changeShowType(int showType) {
        if (currentShowType == showType) {
            return;
        }
        currentShowType = showType;
        switch (currentShowType) {
            case SHOW_ALL:
                mIvAll.setImageResource(R.drawable.correct_all_check);
                mIvUndownload.setImageResource(R.drawable.correct_undownload_uncheck);
                mIvCorrected.setImageResource(R.drawable.correct_corrected_uncheck);
                mIvCorrecting.setImageResource(R.drawable.correct_correcting_uncheck);
                mIvUnsubmit.setImageResource(R.drawable.correct_unsubmit_uncheck);
                break;
            case SHOW_UNSUBMIT:
                mIvAll.setImageResource(R.drawable.correct_all_uncheck);
                mIvUndownload.setImageResource(R.drawable.correct_undownload_uncheck);
                mIvCorrected.setImageResource(R.drawable.correct_corrected_uncheck);
                mIvCorrecting.setImageResource(R.drawable.correct_correcting_uncheck);
                mIvUnsubmit.setImageResource(R.drawable.correct_unsubmit_check);
                break;
            case SHOW_UNDOWNLOAD:
                mIvAll.setImageResource(R.drawable.correct_all_uncheck);
                mIvUndownload.setImageResource(R.drawable.correct_undownload_check);
                mIvCorrected.setImageResource(R.drawable.correct_corrected_uncheck);
                mIvCorrecting.setImageResource(R.drawable.correct_correcting_uncheck);
                mIvUnsubmit.setImageResource(R.drawable.correct_unsubmit_uncheck);
                break;
            case SHOW_CORRECTTING:
                mIvAll.setImageResource(R.drawable.correct_all_uncheck);
                mIvUndownload.setImageResource(R.drawable.correct_undownload_uncheck);
                mIvCorrected.setImageResource(R.drawable.correct_corrected_uncheck);
                mIvCorrecting.setImageResource(R.drawable.correct_correcting_check);
                mIvUnsubmit.setImageResource(R.drawable.correct_unsubmit_uncheck);
                break;
            case SHOW_CORRECTED:
                mIvAll.setImageResource(R.drawable.correct_all_uncheck);
                mIvUndownload.setImageResource(R.drawable.correct_undownload_uncheck);
                mIvCorrected.setImageResource(R.drawable.correct_corrected_check);
                mIvCorrecting.setImageResource(R.drawable.correct_correcting_uncheck);
                mIvUnsubmit.setImageResource(R.drawable.correct_unsubmit_uncheck);
                break;
        }
        showHomeworkCorrectList();
    }

    /**
     * Gives the empty-view text for the active tab; the All tab keeps the generic default.
     */
    private String getEmptyMsg() {
        String msg = "暂无数据";
        switch (currentShowType) {
            case SHOW_ALL:
                break;
            case SHOW_UNSUBMIT:
                msg = "暂无未提交学生";
                break;
            case SHOW_UNDOWNLOAD:
                msg = "暂无未下载学生";
                break;
            case SHOW_CORRECTTING:
                msg = "暂无批改中学生";
                break;
            case SHOW_CORRECTED:
                msg = "暂无批改完成学生";
                break;
        }
        return msg;
    }

    /**
     * Opens a new details dialog on each call; it returns silently when the presenter holds no
     * homework.
     */
    private void showHomeworkDesc() {
        HomeworkModel homework = presenter.getHomework();
        if (homework == null) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.correct_homework_describe, null);
        TextView homeworkNameTV = (TextView) view.findViewById(R.id.tv_homework_name);
        TextView subjectTV = (TextView) view.findViewById(R.id.tv_subject);
        TextView classNameTV = (TextView) view.findViewById(R.id.tv_class_name);
        TextView teacherNameTV = (TextView) view.findViewById(R.id.tv_teacher_name);
        TextView createTimeTV = (TextView) view.findViewById(R.id.tv_create_time);
        TextView finishTimeTV = (TextView) view.findViewById(R.id.tv_finish_time);
        ImageView teacherHeaderIV = (ImageView) view.findViewById(R.id.iv_teacher_header);
        homeworkNameTV.setText(homework.getHomework_name());
        subjectTV.setText(homework.getSubject());
        String className = homework.getTarget_name();
        // A target name ending in "家长" loses those two trailing characters before it is shown.
        if (!TextUtils.isEmpty(className) && className.endsWith("家长")) {
            className = className.substring(0, className.length() - 2);
        }
        classNameTV.setText(className);
        teacherNameTV.setText(homework.getCreate_user_name());
        String createTime = homework.getCreate_time();
        String finishTime = homework.getFinish_time();
        // Timestamps longer than 16 characters are cut to their first 16, so a 19-character value
        // keeps its first 16 characters.
        if (!TextUtils.isEmpty(createTime) && createTime.length() > 16) {
            createTime = createTime.substring(0, 16);
        }
        if (!TextUtils.isEmpty(finishTime) && finishTime.length() > 16) {
            finishTime = finishTime.substring(0, 16);
        }
        createTimeTV.setText("布置时间 " + createTime);
        finishTimeTV.setText("完成时间 " + finishTime);
        teacherNameTV.setText(homework.getCreate_user_name());

        // The avatar URL comes from the app-wide App.userModel, not from the homework. Glide shows
        // the avater drawable if loading fails.
        String headerUrl = UrlUtils.dealHeaderUrl(App.userModel.getHeadUrl());
        Glide.with(getApplicationContext())
                .load(headerUrl)
                .error(R.drawable.avater)
                .into(teacherHeaderIV);

        AppCompatDialog dialog = new AppCompatDialog(CorrectSurveyActivity.this);
        dialog.setContentView(view, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Posts to the UI thread, so callers may run on any thread. It resets the ring to 0 of 100,
     * switches the caption to downloading, and shows the dialog if the confirm handler has not
     * already done so.
     */
    @Override
    public void preProgress(final float d) {
        //重置并显示进度
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mDonutProgress != null && mProgressDesc != null) {
                    mDonutProgress.setMax(100);
                    mDonutProgress.setProgress(0);
                    mProgressDesc.setText("正在下载...");
                    synchronized (mProgressDialog) {
                        if (!mProgressDialog.isShowing()) {
                            mProgressDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Called with progress and a completion flag. Ring updates are posted to the UI thread, but
     * unzipping, file cleanup and id writing run on the calling thread. On completion the dialog
     * is dismissed, which triggers a list reload, and the correction screen for the same mode is
     * then opened on the UI thread.
     */
    @Override
    public void updateProgress(final float d, boolean isEnd, final boolean isReCorrect) {
        // 更新进度
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing() && mDonutProgress != null) {
                    // Rounds to one decimal place, for example 42.37 becomes round(423.7) = 424,
                    // then 42.4. Updates arrive only while the dialog is showing.
                    float progress = Math.round(d * 10) / 10.0f;
                    mDonutProgress.setProgress(progress);
                }
            }
        });

        // 如果下载完成，解压
        if (isEnd) {

            File file = null;

            //回评下载还是批改下载
            if (isReCorrect) {
                file = presenter.getReCorrectZipFile();
            } else {
                file = presenter.getZipFile();
            }

            // A missing or zero-length zip takes the failure branch. An unzip failure shows a
            // toast but still continues below to dismiss and navigate, where gotoCorrectHomework
            // reports an empty folder.
            if (file != null && file.exists() && file.length() > 0) {
                // Unpacks next to the zip, so the folder checked below is the zip's parent plus
                // the zip name without its extension, for example parent/abc for abc.zip.
                final boolean isSuccess = FileUtil.unZipFile(file, file.getParent());
                if (!isSuccess) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("下载失败", Toast.LENGTH_SHORT);
                        }
                    });
                } else {
                    String fileName = file.getName();
                    String subFileName = fileName.substring(0, fileName.lastIndexOf("."));
                    String txtFileDirPath = file.getParent() + "/" + subFileName;
                    File txtFileDir = new File(txtFileDirPath);
                    if (txtFileDir.exists() && txtFileDir.isDirectory()) {
                        //下载成功后，写已经下载的学生到文件
                        File[] txtFiles = null;
                        // Student ids are recorded only if the unpacked folder has at least one
                        // .txt file.
                        txtFiles = txtFileDir.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                Logger.i(TAG, "File pathName : " + pathname);
                                return pathname.getName().endsWith(".txt");
                            }
                        });
                        if (txtFiles != null && txtFiles.length > 0) {
                            List<String> shouldWriteIds;
                            String idsFilePath;
                            if (isReCorrect) {
                                //清空本地已批改的缓存
                                String homeworkClassId = presenter.getHomeworkClassId();
                                // Re-correcting replaces earlier work. The type "1"
                                // corrected-image cache and the matching "-1" downloaded-ids file
                                // are deleted so stale local corrections are not opened again.
                                File correctImagesDir = new File(TeaBaseContents.getCorrectImagesDir(homeworkClassId, "1") + homeworkClassId);
                                if (correctImagesDir.exists() && correctImagesDir.isDirectory()) {
                                    FileUtil.deleteDirectory(correctImagesDir.getAbsolutePath());
                                }
                                File downloadFile = new File(TeaBaseContents.getDownloadedStuIdsDir(), presenter.getHomeworkClassId() + "-1" + ".txt");
                                if (downloadFile.exists()) {
                                    downloadFile.delete();
                                }

                                shouldWriteIds = presenter.getShouldWriteCorrecttingIds();
                                // Re-correct ids go to a file named by class id and current type,
                                // separate from the downloaded-ids file used in normal mode.
                                idsFilePath = TeaBaseContents.getReCorrecttingStuIdsDir() + presenter.getHomeworkClassId() + "-" + presenter.getCurrentType() + ".txt";

                                //下载的手写
                                File[] listFiles = txtFileDir.listFiles(new FileFilter() {
                                    @Override
                                    public boolean accept(File pathname) {
                                        // Handwriting is processed only when a "handwriting"
                                        // subfolder exists and lists at least one entry.
                                        return pathname.isDirectory() && "handwriting".equals(pathname.getName()) && pathname.listFiles() != null && pathname.listFiles().length > 0;
                                    }
                                });
                                if (listFiles != null && listFiles.length > 0) {
                                    presenter.dealHandleWritingFile(txtFiles);
                                }
                            } else {
                                //获取需要记为已下载的学生
                                shouldWriteIds = presenter.getShouldWriteDownloadIds();
                                idsFilePath = TeaBaseContents.getDownloadedStuIdsDir() + presenter.getHomeworkClassId() + "-" + presenter.getCurrentType() + ".txt";
                            }
                            // Ids are joined with a trailing "|" after each, for example ["a",
                            // "b"] becomes "a|b|", and passed to FileUtil.writeStringToFile with
                            // true as its third argument.
                            if (shouldWriteIds != null && shouldWriteIds.size() > 0) {
                                int size = shouldWriteIds.size();
                                String str = "";
                                for (int i = 0; i < size; i++) {
                                    str = str + shouldWriteIds.get(i) + "|";
                                }
                                FileUtil.writeStringToFile(str, idsFilePath, true);
                            }
                        }
                    }
                }

                // 去批改界面
                if (mProgressDialog.isShowing()) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gotoCorrectHomework(isReCorrect);
                    }
                });
            } else {
                // When no usable zip exists, the dialog is closed, which also triggers the list
                // reload, and a failure toast is shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        showToast("下载失败", Toast.LENGTH_SHORT);
                    }
                });
            }
        }
    }

}
