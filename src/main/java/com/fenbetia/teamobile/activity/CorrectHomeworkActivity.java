/*
 * Runs the teacher's homework-marking screen. It copies launch extras into a
 * CorrectHomeworkPresenter, checks that the marking directory exists, and shows each question
 * result from the presenter's list as a page in a pager, with previous and next arrows and a
 * drawer question list. The field currentPosition is shared by the page listener, the arrows, the
 * step-score dialog and the upload callbacks. They use it to pick the HomeworkCorrectClassResult
 * being worked on. A floating button opens a popup of comment entries: voice, image, video,
 * combined image-and-voice, and micro-video recording. Their dialogs share one click handler and
 * collect picked media in the paths list through onActivityResult. Leaving by back or pause runs
 * the presenter's onBackPressed hook unless an upload has been flagged through setUpload.
 */
package com.fenbetia.teamobile.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.CorrectListViewPagerAdapter;
import com.fenbetia.teamobile.adapter.PhotoAdapter;
import com.fenbetia.teamobile.adapter.QuestionListExpandAdapter;
import com.fenbetia.teamobile.component.AudioRecorderButton;
import com.fenbetia.teamobile.component.CanScrollViewPager;
import com.fenbetia.teamobile.component.CorrectQuestionContentDialog;
import com.fenbetia.teamobile.component.DragFloatActionButton;
import com.fenbetia.teamobile.component.ImageAndVoiceDialog;
import com.fenbetia.teamobile.component.SetQuestionStepHelper;
import com.fenbetia.teamobile.manager.MediaManager;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.presenter.CorrectHomeworkPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.utils.MiPictureHelper;
import com.fenbetia.teamobile.utils.T1PenClientCtrl;
import com.fenbetia.teamobile.view.CorrectHomeworkViewInterface;
import com.galdavo.smallvideorecord2.MediaRecoderFactory;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CorrectHomeworkViewInterface so the presenter can push results back to it: list,
 * drawer, step-score, upload and image-compose callbacks. User actions go to the presenter with
 * the question id and order of the page at currentPosition.
 */
public class CorrectHomeworkActivity extends BaseActivity<CorrectHomeworkPresenter> implements CorrectHomeworkViewInterface {

    private String TAG = "CorrectHomeworkActivity";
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
    @BindView(R.id.iv_pre_question)
    ImageView mIvPreQuestion;
    @BindView(R.id.tv_pre_question)
    TextView mTvPreQuestion;
    @BindView(R.id.ll_pre_question)
    LinearLayout mLlPreQuestion;

    @BindView(R.id.tv_paper_list)
    TextView mTvPaperList;
    @BindView(R.id.ll_paper_list)
    LinearLayout mLlPaperList;

    @BindView(R.id.iv_next_question)
    ImageView mIvNextQuestion;
    @BindView(R.id.tv_next_question)
    TextView mTvNextQuestion;
    @BindView(R.id.ll_next_question)
    LinearLayout mLlNextQuestion;
    @BindView(R.id.ll_correct_content)
    LinearLayout mLlCorrectContent;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.ll_question_content)
    LinearLayout mLlQuestionContent;
    @BindView(R.id.iv_question_content)
    ImageView mIvQuestionContent;
    @BindView(R.id.tv_question_content)
    TextView mTvQuestionContent;
    @BindView(R.id.explv_question_list)
    ExpandableListView mExplvQuestionList;
    @BindView(R.id.ll_question_list_content)
    LinearLayout mLlQuestionListContent;
    @BindView(R.id.dl_drawer)
    DrawerLayout mDlDrawer;
    @BindView(R.id.csvp_answer_content)
    CanScrollViewPager mCsvpAnswerContent;
    @BindView(R.id.dfbt_tea_comment)
    DragFloatActionButton dfbtTeaComment;
    @BindView(R.id.tv_all_right_mode)
    TextView mTvAllRightMode;
    @BindView(R.id.tv_all_wrong_mode)
    TextView mTvAllWrongMode;
    @BindView(R.id.ll_correct_mode_container)
    LinearLayout mLlCorrectModeContainer;
    @BindView(R.id.tv_set_step)
    TextView mTvSetStep;
    @BindView(R.id.ll_set_step_container)
    LinearLayout mLlSetStepContainer;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;
    @BindView(R.id.iv_paper_list)
    ImageView mIvPaperList;
    /**
     * Built once in showCorrectList. updateNowCurrectQuestion and changeCorrectMode reach this
     * same adapter later to refresh a single page.
     */
    private CorrectListViewPagerAdapter mViewPagerAdapter;
    /**
     * Created on the first tap of the step button, holding the result at currentPosition at that
     * moment. Later taps reuse the same helper, and setStepSuccess dismisses its dialog.
     */
    private SetQuestionStepHelper mHelper;

    /**
     * Filled from the display metrics in initView. The drawer width, popups and dialogs all size
     * themselves from these two values.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Index of the page on show and of its entry in the presenter's result list. onPageSelected,
     * the arrow buttons and changeVpToPossition all move it, and each list lookup checks size() >
     * currentPosition before reading.
     */
    private int currentPosition = 0;

    /**
     * isBackPressed is set by onBackPressed; isUpload comes from the presenter through setUpload.
     * onPause calls the presenter's back hook only when both are false, so a back press does not
     * run the hook a second time on pause.
     */
    private boolean isBackPressed = false;
    private boolean isUpload = false;
    /**
     * Full-screen popup for the answer-sheet image from showAnswerInPaper. It is created once and
     * reused, its content view swapped on each show, and onBackPressed closes it before leaving
     * the screen.
     */
    private PopupWindow mPopuWindow;
    /**
     * Only page selection is handled; scroll offset and scroll state callbacks are left empty.
     */
    private CanScrollViewPager.OnPageChangeListener pageChangeListener = new CanScrollViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The shared index is updated first so that initCurrentViewPager and
            // freshPreAndNextArrow read the new page.
            currentPosition = position;
            initCurrentViewPager(position);
            freshPreAndNextArrow();
            // Pushes the new page's question id and order into the presenter. The record-video
            // entry later passes these on to T1RecordMicroVideoActivity.
            List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
            if (null != homeworkCorrectClassResults && homeworkCorrectClassResults.size() > currentPosition) {
                HomeworkCorrectClassResult homeworkCorrectClassResult = homeworkCorrectClassResults.get(currentPosition);
                String questionId = homeworkCorrectClassResult.getQuestionId();
                int order = homeworkCorrectClassResult.getOrder();
                presenter.setQuestionId(questionId);
                presenter.setOrder(order);
            }
            // The presenter's back hook runs on every page change too. It is the same call that
            // the back key and onPause make.
            presenter.onBackPressed();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Listener for the step-score dialog. It turns the confirmed score into a presenter request
     * for the question on show.
     */
    private SetQuestionStepHelper.SetStepListener setStepListener = new SetQuestionStepHelper.SetStepListener() {
        @Override
        public void onOkClick(String setStepScore) {
            // An empty score from the dialog is ignored. Otherwise the score goes to the presenter
            // with the current question's id and its order as text, so order 3 is sent as "3".
            if (!TextUtils.isEmpty(setStepScore)) {
                Logger.i(TAG, "setStepScore : " + setStepScore);
                List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
                if (null != homeworkCorrectClassResults && homeworkCorrectClassResults.size() > currentPosition) {
                    HomeworkCorrectClassResult homeworkCorrectClassResult = homeworkCorrectClassResults.get(currentPosition);
                    String questionId = homeworkCorrectClassResult.getQuestionId();
                    int order = homeworkCorrectClassResult.getOrder();
                    presenter.setStepScore(questionId, String.valueOf(order), setStepScore);
                }
            }
        }
    };
    /**
     * Length in whole seconds of the last finished voice recording. The recorder's finish callback
     * sets it, a new long press resets it to 0, and it feeds both the playback countdown and the
     * voice upload.
     */
    int mVoiceTime;
    private Dialog mSelectDialog;
    private PopupWindow mTeaContentViewPop;
    /**
     * Rebuilt by each tap on the voice entry. dismissVoiceDialog sets it back to null after
     * closing it.
     */
    private Dialog mVoiceDialog;
    /**
     * Built lazily by the first media result in onActivityResult. dismissImageDialog sets it back
     * to null so the next result builds a new one.
     */
    private Dialog mPostimaorVideoDialog;
    Dialog mRightDialog;
    /**
     * Static, so one value is shared by every instance of this screen. The image and video entries
     * set it to IMATYPE or ViDEOTYPE, and the camera, album, add, delete, preview and upload
     * branches read it to pick limits, messages and flows.
     */
    public static int IMAGEORVIEDEOTYPE;
    public static final int IMATYPE = 0;
    public static final int ViDEOTYPE = 1;
    public static final int VOICETYPE = 2;
    public static final int HOMEWORKTYPE = 3;
    public static final int PICANDVIC = 4;
    private TextView mTvVioceTime;
    private ImageView mIvPlay;
    /**
     * Path of the last finished recording; the play button does nothing while it is empty.
     */
    String voicefilePath;
    /**
     * Media paths collected for one image or video post. The first result in onActivityResult
     * creates the list, and it is cleared and set to null when the post dialog is dismissed or
     * dismissImageDialog runs.
     */
    List<String> paths;
    PhotoAdapter mPhotoAdapter;
    private TextView mTvback;
    ImageView mIvdeleteimage;
    /**
     * Index into paths of the item in the right-side preview. showdeletePagerDialog sets it and
     * the delete button reads it.
     */
    int rightPostion;
    /**
     * Message code for the playback countdown. The same value is used to post the messages and to
     * remove them.
     */
    private int UPTIME = 0;
    /**
     * The combined image-and-voice dialog currently open. The album, camera and compose callbacks
     * add their images to its list.
     */
    private ImageAndVoiceDialog mImageAndVoiceDialog;
    /**
     * Counts the playback label down once per tick. With mVoiceTime 5 the label shows 4, 3, 2, 1,
     * 0, and the next tick after 0 clears isPlaying and stops posting. The first tick is posted
     * 900 ms after play starts; later ticks are 1000 ms apart.
     */
    Handler mplayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (showTime > 0) {
                showTime--;
                mTvVioceTime.setText(String.format("%d 秒", showTime));
                mplayHandler.sendEmptyMessageDelayed(UPTIME, 1000);
            } else {
                isPlaying = false;
                mplayHandler.removeMessages(UPTIME);
            }
        }

    };
    /**
     * Unit name from the launch extras. It is passed on unchanged when micro-video recording is
     * started.
     */
    private String mUnitName;
    /**
     * True while a voice clip is playing. The play button uses it as a toggle, and the voice
     * dialog's dismiss listener checks it before releasing the player.
     */
    boolean isPlaying = false;

    @Override
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    @Override
    public void setPresenter() {
        // Copies the launch extras into the presenter. Missing string extras come back null, the
        // booleans default to false, and the correct type defaults to 0, which initView treats as
        // the case that shows the comment button.
        presenter = new CorrectHomeworkPresenter(this);

        boolean isRecorrect = getIntent().getBooleanExtra("extra_is_recorrect", false);
        presenter.setIsRecorrect(isRecorrect);
        String gradeName = getIntent().getStringExtra("extra_grade_name");
        presenter.setGradeName(gradeName);
        String subjectName = getIntent().getStringExtra("extra_subject_name");
        presenter.setSubjectName(subjectName);
        String xmlPath = getIntent().getStringExtra("extra_homework_xml_path");
        presenter.setXmlPath(xmlPath);
        String homeworkId = getIntent().getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkId);
        String homeworkClassId = getIntent().getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);
        String homeworkName = getIntent().getStringExtra("extra_homework_name");
        presenter.setHomeworkName(homeworkName);
        String correctPath = getIntent().getStringExtra("extra_correct_rootpath");
        presenter.setCorrectPath(correctPath);
        int type = getIntent().getIntExtra("extra_correct_type", 0);
        presenter.setType(type);
        // mIsCorrected stays in the activity. Only the step-score button logic reads it.
        mIsCorrected = getIntent().getBooleanExtra("extra_correct_iscorrected", false);
        // The remark list is read as a raw ArrayList and stored in the presenter. showCorrectList
        // reads it back through getRemarkList for the pager adapter.
        ArrayList remarkList = (ArrayList) getIntent().getSerializableExtra("extra_correct_remark_list");
        presenter.setRemarkList(remarkList);
        mUnitName = getIntent().getStringExtra("extra_homework_unit_name");
    }

    @Override
    public void initView() {
        initTitlelBar();
        String correctPath = presenter.getCorrectPath();
        // Nothing can be shown without a marking directory. The screen toasts, finishes and
        // returns before any listener, parsing or cleanup below runs. A null or empty path and a
        // path missing on disk both take this exit.
        if (TextUtils.isEmpty(correctPath)) {
            Logger.i(TAG, "correctPath not exists");
            Toast.makeText(this, "批改的文件不存在，请清理缓存后重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            File correctFile = new File(correctPath);
            if (!correctFile.exists()) {
                Logger.i(TAG, "correctPath not exists");
                Toast.makeText(this, "批改的文件不存在，请清理缓存后重试！", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // A correct type above 0 hides and disables the floating comment button; type 0 shows and
        // enables it.
        if (presenter.getType() > 0) {
            dfbtTeaComment.setEnabled(false);
            dfbtTeaComment.setVisibility(View.GONE);
        } else {
            dfbtTeaComment.setEnabled(true);
            dfbtTeaComment.setVisibility(View.VISIBLE);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        ViewGroup.LayoutParams layoutParams = mLlQuestionListContent.getLayoutParams();
        // The drawer panel takes 85% of the screen width, rounded by adding 0.5 before the int
        // cast. A width of 1080 px gives 918.5, stored as 918.
        layoutParams.width = (int) (screenWidth * 0.85 + 0.5);
        mLlQuestionListContent.setLayoutParams(layoutParams);

        mCsvpAnswerContent.setOnPageChangeListener(pageChangeListener);
        // The pager and drawer stay empty until showCorrectList and initSlideView are called.
        presenter.paseCorrectStuList();
        presenter.downloadXml();
        // The comment popup is built here, sized from the width just read, so a tap on the
        // floating button can show it at once. The button starts at 40% opacity until it is first
        // tapped.
        initTeaContentView(screenWidth);
        dfbtTeaComment.setAlpha(0.4f);

        // Runs on every layout pass and is never removed. The floating button's drag limit
        // therefore follows the content area's current measured height.
        mRlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int localHeight = mRlContent.getMeasuredHeight();
                dfbtTeaComment.setMaxMoveY(localHeight);
            }
        });
        // Empties the temp folders for recorded images, composed images, voice clips and movies
        // each time the screen starts. Files left from an earlier session are therefore not picked
        // up by the comment dialogs.
        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
        FileUtil.clearDirectory(TeaBaseContents.getComposeImageTempPath());
        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
    }

    @Override
    public void initSlideView(AnswerSheet answerSheet) {
        // The drawer header is filled even when answerSheet is null; only the question list needs
        // the sheet. Every group is expanded so all questions are visible without tapping.
        mTvHomeworkName.setText(presenter.getHomeworkName());
        mTvGrade.setText("年级：" + presenter.getGradeName());
        mTvSubject.setText("学科：" + presenter.getSubjectName());
        if (null != answerSheet) {
            QuestionListExpandAdapter expandAdapter = new QuestionListExpandAdapter(this, answerSheet);
            mExplvQuestionList.setAdapter(expandAdapter);
            int groupCount = expandAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                mExplvQuestionList.expandGroup(i);
            }
        }
    }

    @Override
    public void changeVpToPossition(int possition) {
        // Ignores a null list, an index past the end, and the page already on show. Otherwise it
        // moves the pager, stores the index, refreshes the arrows and closes the drawer if it is
        // open, so a tap in the drawer list lands on that question.
        List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
        if (null == homeworkCorrectClassResults || possition >= homeworkCorrectClassResults.size()) {
            return;
        }
        if (currentPosition == possition) {
            return;
        }
        if (null != mCsvpAnswerContent) {
            mCsvpAnswerContent.setCurrentItem(possition);
            currentPosition = possition;
            freshPreAndNextArrow();
        }
        if (mDlDrawer.isDrawerOpen(Gravity.START)) {
            mDlDrawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void showAnswerInPaper(String luPoint, String answerIds, String imageRootPath) {
        // luPoint must hold exactly five comma fields, read as x, y, page, width and height. Page
        // is 1-based and picks one of the '|'-separated answer ids. For "100,200,2,50,30" the
        // second id is used and a box from (100,200) to (150,230) is outlined.
        if (!TextUtils.isEmpty(luPoint)) {
            Logger.i(TAG, "luPoint : " + luPoint);
            String[] luPointArray = luPoint.split(",");
            if (luPointArray.length == 5) {
                String[] answerIDArray = answerIds.split("[|]");
                int studentPage = Integer.parseInt(luPointArray[2]) - 1;
                if (answerIDArray.length > studentPage) {
                    presenter.getCorrectPath();
                    String answerId = answerIDArray[studentPage];
                    if (!TextUtils.isEmpty(answerId)) {
                        // Only the part after the last '/' is used, as a file name under
                        // imageRootPath. An id with no '/' gives lastIndexOf -1, so the whole id
                        // is used.
                        int startIndex = answerId.lastIndexOf("/");
                        String substring = answerId.substring(startIndex + 1);
                        File file = new File(imageRootPath, substring);
                        if (file.exists()) {
                            // BitmapFactory returns an immutable bitmap and drawing through a
                            // Canvas needs a mutable one, so the image is copied as a mutable
                            // RGB_565 bitmap. If decoding fails the popup still opens, with no
                            // image.
                            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                            final Bitmap bitmap = null != decoded ? decoded.copy(Bitmap.Config.RGB_565, true) : null;

                            if (null != bitmap) {
                                Paint paint = new Paint(Paint.DITHER_FLAG);
                                paint.setColor(Color.BLUE);
                                paint.setStrokeWidth(3);
                                paint.setStyle(Paint.Style.STROKE);
                                // The path traces the box's four corners clockwise and closes it.
                                // The paint's STROKE style draws it as a 3 px blue outline, not a
                                // filled area.
                                Path path = new Path();
                                path.moveTo(Float.parseFloat(luPointArray[0]), Float.parseFloat(luPointArray[1]));
                                path.lineTo(Float.parseFloat(luPointArray[0]) + Float.parseFloat(luPointArray[3]), Float.parseFloat(luPointArray[1]));
                                path.lineTo(Float.parseFloat(luPointArray[0]) + Float.parseFloat(luPointArray[3]), Float.parseFloat(luPointArray[1]) + Float.parseFloat(luPointArray[4]));
                                path.lineTo(Float.parseFloat(luPointArray[0]), Float.parseFloat(luPointArray[1]) + Float.parseFloat(luPointArray[4]));
                                path.close();
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawPath(path, paint);
                            }
                            View popView = LayoutInflater.from(this).inflate(R.layout.show_answer_in_paper_pop, null);
                            PhotoView photoView = (PhotoView) popView.findViewById(R.id.pv_paper);
                            // Tapping the photo closes the popup.
                            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(ImageView view, float x, float y) {
                                    if (null != mPopuWindow && mPopuWindow.isShowing()) {
                                        mPopuWindow.dismiss();
                                    }
                                }
                            });
                            photoView.setImageDrawable(new BitmapDrawable(bitmap));
                            // Created once at full screen size and outside-touchable; later calls
                            // only swap the content view.
                            if (null == mPopuWindow) {
                                mPopuWindow = new PopupWindow(this);
                                mPopuWindow.setWidth(screenWidth);
                                mPopuWindow.setHeight(screenHeight);
                                mPopuWindow.setOutsideTouchable(true);
                            }
                            mPopuWindow.setContentView(popView);
                            mPopuWindow.showAtLocation(mLlCorrectContent, Gravity.CENTER, 0, 0);
                            // The marked copy is recycled when the popup closes. Each call makes a
                            // new copy, so each showing owns its own bitmap.
                            mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (null != bitmap) {
                                        bitmap.recycle();
                                        System.gc();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setStepSuccess(String stepScore) {
        if (null != mHelper) {
            mHelper.dismissDialog();
        }
        updateNowCurrectQuestion(stepScore);
    }

    /**
     * Stores the score as the question's second step set. For a jianda question with a non-empty
     * score, initCurrentViewPager then hides the step panel because a step set is filled. The
     * adapter then redraws that one page.
     */
    private void updateNowCurrectQuestion(String setStepScore) {
        List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
        if (null != homeworkCorrectClassResults && homeworkCorrectClassResults.size() > currentPosition) {
            HomeworkCorrectClassResult homeworkCorrectClassResult = homeworkCorrectClassResults.get(currentPosition);
            if (null != homeworkCorrectClassResult) {
                homeworkCorrectClassResult.setStepScoreSet2(setStepScore);
                initCurrentViewPager(currentPosition);
                mViewPagerAdapter.updateStepCorrect(currentPosition, setStepScore);
            }
        }
    }

    @OnClick({R.id.id_back_img, R.id.tv_all_right_mode, R.id.tv_all_wrong_mode, R.id.ll_paper_list, R.id.ll_pre_question,
            R.id.ll_next_question, R.id.dfbt_tea_comment, R.id.id_title_right_desc, R.id.tv_set_step, R.id.ll_question_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.tv_all_wrong_mode:
                changeCorrectMode(false);
                break;
            case R.id.tv_all_right_mode:
                changeCorrectMode(true);
                break;
            case R.id.ll_paper_list:
                if (!mDlDrawer.isDrawerOpen(Gravity.START)) {
                    mDlDrawer.openDrawer(Gravity.START);
                }
                break;
            case R.id.ll_pre_question:
                preQuestion();
                break;
            case R.id.ll_next_question:
                nextQuestion();
                break;
            case R.id.dfbt_tea_comment:
                // Shows the comment popup over the floating button and hides the button. The
                // popup's dismiss listener brings the button back at full opacity.
                dfbtTeaComment.setAlpha(1.0f);
                mTeaContentViewPop.showAtLocation(dfbtTeaComment, Gravity.CENTER, 0, 0);
                dfbtTeaComment.setVisibility(View.GONE);
                break;
            case R.id.id_title_right_desc:
                // A confirm dialog offers submission only when the presenter reports the marking
                // can be submitted. Otherwise a dialog says marking is unfinished, and its only
                // button closes it.
                if (presenter.canUploadCorrectResult()) {
                    getAlertDialog(0, "提交批改", "确认提交本次批改吗？", "取消",
                            "确定", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    Logger.i(TAG, "upLoadCorrect");
                                    sweetAlertDialog.dismiss();
                                    presenter.upLoadCorrectResult();
                                }
                            }).show();
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, -1);
                    sweetAlertDialog.setTitleText("作业批改");
                    sweetAlertDialog.setContentText("你的作业还未批改完成，请批改完成后再提交");
                    sweetAlertDialog.setConfirmText("继续批改");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.show();
                }
                break;
            case R.id.tv_set_step:
                // Does nothing until the result list covers currentPosition. Then the step helper
                // shows its default dialog.
                List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
                if (null != homeworkCorrectClassResults && homeworkCorrectClassResults.size() > currentPosition) {
                    HomeworkCorrectClassResult currentHomeworkCorrectClassResult = homeworkCorrectClassResults.get(currentPosition);
                    if (null == mHelper) {
                        mHelper = new SetQuestionStepHelper(this, currentHomeworkCorrectClassResult, setStepListener);
                    }
                    mHelper.showDialogByDefault();
                }
                break;
            case R.id.ll_question_content:
                // A new question-content dialog is built on each tap, for the result at
                // currentPosition.
                List<HomeworkCorrectClassResult> correctClassResultList = presenter.getHomeworkCorrectClassResults();
                if (null != correctClassResultList && correctClassResultList.size() > currentPosition) {
                    HomeworkCorrectClassResult homeworkCorrectClassResult = correctClassResultList.get(currentPosition);
                    CorrectQuestionContentDialog correctQuestionContentDialog = new CorrectQuestionContentDialog(this, homeworkCorrectClassResult);
                    correctQuestionContentDialog.show();
                }
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        // An empty homework name falls back to the fixed title text.
        String title = "作业批改";
        String homeworkName = presenter.getHomeworkName();
        if (TextUtils.isEmpty(homeworkName)) {
            homeworkName = title;
        } else {
            // Names over 10 characters keep their first and last four around "...". A 12-character
            // name becomes 4 + 3 + 4 = 11 characters.
            if (homeworkName.length() > 10) {
                homeworkName = homeworkName.substring(0, 4) + "..." + homeworkName.substring(homeworkName.length() - 4);
            }
        }
        mIdTitleTxt.setText(homeworkName);
        mIdTitleRightDesc.setText("提交批改");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCorrectList(List<HomeworkCorrectClassResult> homeworkCorrectClassResults) {
        // The adapter is built only on the first call that brings a non-empty list. Later calls
        // leave the pages alone and only refresh the arrows.
        if (null == mViewPagerAdapter) {
            if (null != homeworkCorrectClassResults && homeworkCorrectClassResults.size() > 0) {
                HomeworkCorrectClassResult homeworkCorrectClassResult = homeworkCorrectClassResults.get(0);
                // The first question's panels are set here with the same rules
                // initCurrentViewPager uses. tiankong shows the all-right/all-wrong bar. jianda
                // shows the step bar, tappable only while neither step set is filled and the
                // homework is not yet corrected, and hidden otherwise. Other types show neither
                // bar.
                if ("tiankong".equals(homeworkCorrectClassResult.getQuestionType())) {
                    mLlCorrectModeContainer.setVisibility(View.VISIBLE);
                    mLlSetStepContainer.setVisibility(View.GONE);
                } else if ("jianda".equals(homeworkCorrectClassResult.getQuestionType())) {
                    mLlCorrectModeContainer.setVisibility(View.GONE);
                    mLlSetStepContainer.setVisibility(View.VISIBLE);
                    String stepScoreSet = homeworkCorrectClassResult.getStepScoreSet();
                    String stepScoreSet2 = homeworkCorrectClassResult.getStepScoreSet2();
                    if (TextUtils.isEmpty(stepScoreSet) && TextUtils.isEmpty(stepScoreSet2) && !mIsCorrected) {
                        mTvSetStep.setClickable(true);
                        mTvSetStep.setBackgroundResource(R.drawable.green_fill_rect_bg);
                    } else {
                        mTvSetStep.setClickable(false);
                        mTvSetStep.setBackgroundResource(R.drawable.gray_fill_rect_bg);
                        mLlSetStepContainer.setVisibility(View.GONE);
                    }
                } else {
                    mLlCorrectModeContainer.setVisibility(View.GONE);
                    mLlSetStepContainer.setVisibility(View.GONE);
                }
                // The adapter receives the result list itself, the marking root path, the remark
                // list, the screen width, a fixed true flag and the recorrect flag from the launch
                // extras.
                mViewPagerAdapter = new CorrectListViewPagerAdapter(homeworkCorrectClassResults, this,
                        presenter.getCorrectPath(), presenter.getRemarkList(), screenWidth, true, presenter.isRecorrect());
                mCsvpAnswerContent.setAdapter(mViewPagerAdapter);
                mCsvpAnswerContent.setCurrentItem(0);
            }
        }
        freshPreAndNextArrow();
    }

    private void changeCorrectMode(boolean isAllRight) {
        if (null != mCsvpAnswerContent) {
            // The page is read from the pager rather than from currentPosition. The cast assumes
            // the adapter set in showCorrectList.
            int currentItem = mCsvpAnswerContent.getCurrentItem();

            CorrectListViewPagerAdapter correctListViewPagerAdapter = (CorrectListViewPagerAdapter) mCsvpAnswerContent
                    .getAdapter();
            correctListViewPagerAdapter.changeCurrentCorrectMode(currentItem, isAllRight);
        }
    }

    private void preQuestion() {
        // Steps back one page unless already on the first; on the first page it only toasts.
        // Unlike nextQuestion, a backward move records nothing with the presenter.
        if (currentPosition > 0) {
            --currentPosition;

            if (null != mCsvpAnswerContent) {
                mCsvpAnswerContent.setCurrentItem(currentPosition);
            }
        } else {
            Toast.makeText(this, "已经到了第一题！", 0).show();
        }
        freshPreAndNextArrow();
    }

    private void nextQuestion() {
        List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
        // Moves forward only while currentPosition is below size - 1, so with 3 results it stops
        // at index 2. A forward move with the pager present also records the new index through
        // addAlreadyCorrectPage.
        if (null != homeworkCorrectClassResults && currentPosition < homeworkCorrectClassResults.size() - 1) {
            ++currentPosition;

            if (null != mCsvpAnswerContent) {
                mCsvpAnswerContent.setCurrentItem(currentPosition);
                presenter.addAlreadyCorrectPage(currentPosition);
            }
        } else {
            Toast.makeText(this, "已经到了最后一题！", 0).show();
        }
        freshPreAndNextArrow();
    }

    private void freshPreAndNextArrow() {
        // The previous arrow is disabled at index 0 and below.
        if (currentPosition <= 0) {
            mIvPreQuestion.setImageResource(R.drawable.correct_pre_disable);
            mLlPreQuestion.setClickable(false);
        } else {
            mIvPreQuestion.setImageResource(R.drawable.correct_pre_enable);
            mLlPreQuestion.setClickable(true);
        }
        List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
        // The next arrow is disabled at or past the last index, for example index 2 of 3 results.
        // It stays enabled while the list is still null.
        if (null != homeworkCorrectClassResults && currentPosition >= homeworkCorrectClassResults.size() - 1) {
            mIvNextQuestion.setImageResource(R.drawable.correct_next_disable);
            mLlNextQuestion.setClickable(false);
        } else {
            mIvNextQuestion.setImageResource(R.drawable.correct_next_enable);
            mLlNextQuestion.setClickable(true);
        }
    }

    private void initCurrentViewPager(int position) {
        // Shows the panels that fit the question type at position. An index outside the list
        // leaves the panels as they were.
        List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
        if (null != homeworkCorrectClassResults && homeworkCorrectClassResults.size() > position) {
            HomeworkCorrectClassResult homeworkCorrectClassResult = homeworkCorrectClassResults.get(position);
            if ("tiankong".equals(homeworkCorrectClassResult.getQuestionType())) {
                mLlCorrectModeContainer.setVisibility(View.VISIBLE);
                mLlSetStepContainer.setVisibility(View.GONE);
            } else if ("jianda".equals(homeworkCorrectClassResult.getQuestionType())) {
                mLlCorrectModeContainer.setVisibility(View.GONE);
                mLlSetStepContainer.setVisibility(View.VISIBLE);
                String stepScoreSet = homeworkCorrectClassResult.getStepScoreSet();
                String stepScoreSet2 = homeworkCorrectClassResult.getStepScoreSet2();

                if (TextUtils.isEmpty(stepScoreSet) && TextUtils.isEmpty(stepScoreSet2) && !mIsCorrected) {
                    mTvSetStep.setClickable(true);
                    mTvSetStep.setBackgroundResource(R.drawable.green_fill_rect_bg);
                } else {
                    mTvSetStep.setClickable(false);
                    mTvSetStep.setBackgroundResource(R.drawable.gray_fill_rect_bg);
                    mLlSetStepContainer.setVisibility(View.GONE);
                }
            } else {
                mLlCorrectModeContainer.setVisibility(View.GONE);
                mLlSetStepContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Gets the pen controller for type "3", casts it to T1PenClientCtrl to check the link, and
        // disconnects it if connected. The presenter and adapter references are dropped only after
        // the base class has finished its own cleanup.
        DigitalPenFactory T1ctrl = DigitalPenFactory.getInstance(DigitalPenType.getType("3"));
        if (((T1PenClientCtrl) T1ctrl).isConnected()) {
            T1ctrl.disconnect();
        }
        super.onDestroy();
        presenter = null;
        if (null != mViewPagerAdapter) {
            mViewPagerAdapter = null;
            System.gc();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the presenter hook and sets isBackPressed first. It then closes an open drawer, or
        // else a showing paper popup, and only then leaves the screen. isBackPressed stays true
        // even when the press only closed the drawer, so later pauses skip the hook.
        presenter.onBackPressed();
        isBackPressed = true;
        if (mDlDrawer.isDrawerOpen(Gravity.START)) {
            mDlDrawer.closeDrawer(Gravity.START);
        } else if (null != mPopuWindow && mPopuWindow.isShowing()) {
            mPopuWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On a pause not caused by a back press or a flagged upload, the presenter's back hook
        // still runs.
        if (!isBackPressed && !isUpload) {
            presenter.onBackPressed();
        }

    }

    private void initTeaContentView(int screenWidth) {
        // The popup is square at 70% of the screen width, so 1080 px gives 756 x 756. Being
        // focusable and outside-touchable with a background drawable, it closes on a tap outside,
        // and closing it restores the floating button.
        View view = LayoutInflater.from(this).inflate(R.layout.tea_content_view, null);
        mTeaContentViewPop = new PopupWindow(view);
        int width = (int) (screenWidth * 0.7f);
        mTeaContentViewPop.setWidth(width);
        mTeaContentViewPop.setHeight(width);
        mTeaContentViewPop.setOutsideTouchable(true);
        mTeaContentViewPop.setFocusable(true);
        mTeaContentViewPop.setBackgroundDrawable(new BitmapDrawable());
        mTeaContentViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dfbtTeaComment.setAlpha(1.0f);
                dfbtTeaComment.setVisibility(View.VISIBLE);
            }
        });
        initTeaContentViewListenner(view);
    }

    private void initTeaContentViewListenner(View view) {
        LinearLayout imageAndVoice = (LinearLayout) view.findViewById(R.id.ll_post_voice_image);
        LinearLayout voice = (LinearLayout) view.findViewById(R.id.ll_post_voice);
        LinearLayout image = (LinearLayout) view.findViewById(R.id.ll_post_image);
        LinearLayout video = (LinearLayout) view.findViewById(R.id.ll_post_video);
        LinearLayout record = (LinearLayout) view.findViewById(R.id.ll_record_video);

        // All five comment entries go to the shared mTeaContentOnClickListener, which tells them
        // apart by view id.
        imageAndVoice.setOnClickListener(mTeaContentOnClickListener);
        voice.setOnClickListener(mTeaContentOnClickListener);
        image.setOnClickListener(mTeaContentOnClickListener);
        video.setOnClickListener(mTeaContentOnClickListener);
        record.setOnClickListener(mTeaContentOnClickListener);
    }

    /**
     * Seconds left on the playback countdown. It is copied from mVoiceTime when playback starts
     * and decremented by mplayHandler.
     */
    private int showTime = 0;
    /**
     * True when the screen was opened for a homework already corrected. The step button is then
     * never made tappable.
     */
    private boolean mIsCorrected;
    /**
     * One click handler serves the comment popup and every dialog built below: voice, select, post
     * and preview. Its cases therefore cover views from all of them, and an id with no case falls
     * to default and does nothing.
     */
    View.OnClickListener mTeaContentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_post_voice_image:
                    // A fresh combined dialog is built on each tap and kept in
                    // mImageAndVoiceDialog. onActivityResult and the compose callbacks later fill
                    // its image list. Cancel clears the field.
                    mImageAndVoiceDialog = new ImageAndVoiceDialog(CorrectHomeworkActivity.this);
                    mImageAndVoiceDialog.setOnActionListener(new ImageAndVoiceDialog.OnActionListener() {
                        @Override
                        public void onCancle() {
                            mImageAndVoiceDialog = null;
                        }

                        @Override
                        public void onOk(ImageAndVoiceDialog dialog, ArrayList<String> images, ArrayList<PostVoice> voices) {
                            // Nothing is uploaded when both lists are null or empty; a toast asks
                            // for content instead.
                            if ((null == images || images.size() <= 0) && (null == voices || voices.size() <= 0)) {
                                showToast("请选择评讲内容！", Toast.LENGTH_SHORT);
                            } else {
                                presenter.uploadImageAndVoice(images, voices);
                            }
                        }
                    });
                    mImageAndVoiceDialog.show();
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                case R.id.ll_post_voice:
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // A new voice dialog is built on each tap. The recorder, play button and time
                    // label fields therefore point at this latest dialog.
                    mVoiceDialog = initVoiceDialog();
                    mVoiceDialog.show();
                    break;
                case R.id.ll_post_image:
                    // The shared media type is set before the select dialog opens, because its
                    // camera and album branches read it.
                    IMAGEORVIEDEOTYPE = IMATYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                case R.id.ll_post_video:
                    IMAGEORVIEDEOTYPE = ViDEOTYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    if (null != mVoiceDialog && mVoiceDialog.isShowing()) {
                        mVoiceDialog.dismiss();
                    }
                    break;
                case R.id.ll_record_video:
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // Starts micro-video recording with the homework ids, the unit name, and the
                    // question id and order last stored in the presenter.
                    Intent intent = new Intent(CorrectHomeworkActivity.this, T1RecordMicroVideoActivity.class);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    intent.putExtra("extra_homework_class_id", presenter.getHomeworkClassId());
                    intent.putExtra("extra_homework_id", presenter.getHomeworkId());
                    intent.putExtra("extra_question_id", presenter.getQuestionId());
                    intent.putExtra("extra_question_order", presenter.getOrder());
                    startActivity(intent);
                    break;
                case R.id.iv_play:
                    // Toggles playback. The first tap scales the button, starts the countdown and
                    // plays voicefilePath, and the label is reset when the clip completes. A tap
                    // while playing releases the player, stops the countdown and restores the full
                    // length.
                    if (!TextUtils.isEmpty(voicefilePath)) {
                        if (!isPlaying) {
                            playScalAnim(mIvPlay);
                            mplayHandler.sendEmptyMessageDelayed(UPTIME, 900);
                            showTime = mVoiceTime;
                            MediaManager.playSound(voicefilePath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                                }
                            });
                            isPlaying = true;
                        } else {
                            isPlaying = false;
                            MediaManager.release();
                            mplayHandler.removeMessages(UPTIME);
                            mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));

                        }
                    }
                    break;
                case R.id.bt_cancle:
                    if (null != mVoiceDialog && mVoiceDialog.isShowing()) {
                        mVoiceDialog.dismiss();
                    }
                    break;
                case R.id.bt_upload_voice:
                    // Uploads <homeworkClassId>.mp3 from the record-voice folder with the recorded
                    // length. The voice dialog's dismiss listener deletes this same file.
                    String recordvoicePath = TeaBaseContents.getRecordvoicePath();
                    String homeworkId = presenter.getHomeworkClassId() + ".mp3";
                    File recorderVoice = new File(recordvoicePath, homeworkId);
                    presenter.upLoadVoice(recorderVoice, mVoiceTime);
                    break;
                case R.id.ll_open_camera:
                    if (null != mSelectDialog && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    // A post holds at most 9 images or 1 video. When the list is at that count, a
                    // toast replaces the camera, and the select dialog is already closed by then.
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(CorrectHomeworkActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(CorrectHomeworkActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Images are taken through the presenter's camera; videos go to the recorder
                    // factory with this activity's class name.
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        presenter.openCamera(CorrectHomeworkActivity.this, IMAGEORVIEDEOTYPE);
                    } else {
                        MediaRecoderFactory.getInstance().goToRecorder(CorrectHomeworkActivity.this, CorrectHomeworkActivity.class.getName(), null, true);
                    }
                    break;
                case R.id.tv_open_photo_album:
                    if (null != mSelectDialog && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    // The album is opened with the shared media type and the current paths list,
                    // which may be null.
                    presenter.openAlbum(CorrectHomeworkActivity.this, IMAGEORVIEDEOTYPE, paths);
                    break;
                case R.id.id_back_img:
                    // The post dialog's back image asks for confirmation. The positive button only
                    // closes the prompt; the negative one closes the prompt and the post dialog.
                    new AlertDialog.Builder(CorrectHomeworkActivity.this).setMessage("退出此次编辑？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (null != mPostimaorVideoDialog && mPostimaorVideoDialog.isShowing()) {
                                mPostimaorVideoDialog.dismiss();
                            }
                            paths.clear();
                        }
                    }).show();
                    break;
                case R.id.bt_upload_ima_video:
                    // Upload needs at least one path. A progress dialog is shown, and the whole
                    // list goes to the presenter with the media type.
                    if (paths == null || paths.size() == 0) {
                        if (IMAGEORVIEDEOTYPE == IMATYPE) {
                            Toast.makeText(CorrectHomeworkActivity.this, "选择的图片为空", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CorrectHomeworkActivity.this, "选择的视频为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showDialog();
                        presenter.upLoadimges(paths, IMAGEORVIEDEOTYPE);
                    }
                    break;
                case R.id.btn_add:
                    // The add button reuses or builds the select dialog and applies the same
                    // 9-image and 1-video caps before showing it.
                    if (mSelectDialog == null) {
                        mSelectDialog = getSelectDialog();
                    }
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(CorrectHomeworkActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(CorrectHomeworkActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mSelectDialog.show();
                    break;
                case R.id.bt_delete:
                    // Deletes using the index stored when the preview was opened.
                    showdeleteDialog(rightPostion);
                    break;
                // Both the preview's back text and its back image close the preview dialog, then
                // fall through to default, which only breaks.
                case R.id.tv_back:
                case R.id.iv_back_imge:
                    if (null != mRightDialog && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Shrinks the button to 85% and back over 150 ms as tap feedback. A null view is ignored.
     */
    private void playScalAnim(final ImageView ivPlay) {
        if (null != ivPlay) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.85f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ivPlay.setScaleX(value);
                    ivPlay.setScaleY(value);
                }
            });
            valueAnimator.setDuration(150);
            valueAnimator.start();
        }
    }

    @Override
    public void uploadCorrectVoice(String filePath) {
        // Passes the file path on with the current question's id and order. Nothing is sent if
        // currentPosition is outside the list.
        List<HomeworkCorrectClassResult> homeworkCorrectClassResults = presenter.getHomeworkCorrectClassResults();
        if (null != homeworkCorrectClassResults && homeworkCorrectClassResults.size() > currentPosition) {
            HomeworkCorrectClassResult homeworkCorrectClassResult = homeworkCorrectClassResults.get(currentPosition);
            String questionId = homeworkCorrectClassResult.getQuestionId();
            int order = homeworkCorrectClassResult.getOrder();
            presenter.uploadCorrectVoice(filePath, questionId, order);
        }
    }

    @Override
    public void dismissVoiceDialog() {
        // The dialog is closed and dropped only when it is showing.
        if (null != mVoiceDialog && mVoiceDialog.isShowing()) {
            mVoiceDialog.dismiss();
            mVoiceDialog = null;
        }
    }

    @NonNull
    private Dialog initVoiceDialog() {
        // Builds a bottom-anchored dialog half the screen high, so 1920 px gives 960, with a y
        // offset of -20, and wires its controls.
        final Dialog dialog = new Dialog(this, R.style.my_dialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_post_voice, null);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -20;
        root.measure(0, 0);
        lp.height = (int) (screenHeight * 0.5f);
        lp.alpha = 9.0f;
        window.setAttributes(lp);

        initVoiceDialogListener(root);
        // On dismiss a playing clip is stopped and the label reset. The recorded
        // <homeworkClassId>.mp3 is then deleted, so an unsent recording does not outlive the
        // dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!TextUtils.isEmpty(voicefilePath) && isPlaying) {
                    isPlaying = false;
                    MediaManager.release();
                    mplayHandler.removeMessages(UPTIME);
                    mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                }
                File recorderVoice = new File(TeaBaseContents.getRecordvoicePath(), presenter.getHomeworkClassId() + ".mp3");
                if (recorderVoice.exists()) {
                    recorderVoice.delete();
                }
            }
        });
        return dialog;
    }

    @NonNull
    private Dialog getSelectDialog() {
        // A chooser 80% of the screen wide and 148 dp high; a tap outside cancels it.
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        initSelectDialogListener(root);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.8f);
        lp.height = DensityUtils.dip2px(this, 148f);
        lp.alpha = 9.0f;
        window.setAttributes(lp);
        return dialog;
    }

    @NonNull
    private Dialog getPostimaorVideoDialog() {
        // Bottom sheet half the screen high that lists the collected media. Dismissing it clears
        // paths and sets the field to null, so the next pick starts a new list.
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_post_images, null);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -20;
        root.measure(0, 0);
        lp.height = (int) (screenHeight * 0.5f);
        lp.alpha = 9.0f;
        window.setAttributes(lp);
        initPostimaorVideoDialogListener(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != paths) {
                    paths.clear();
                    paths = null;
                }
            }
        });
        return dialog;
    }

    private void initVoiceDialogListener(LinearLayout root) {
        // Binds the voice dialog's views into activity fields, which the shared click handler and
        // the countdown then use.
        Button Cancle = (Button) root.findViewById(R.id.bt_cancle);
        Button uploadVoice = (Button) root.findViewById(R.id.bt_upload_voice);
        final AudioRecorderButton audioRecorderButton = (AudioRecorderButton) root.findViewById(R.id.bt_record_voice);
        mTvVioceTime = (TextView) root.findViewById(R.id.tv_voice_time);
        mIvPlay = (ImageView) root.findViewById(R.id.iv_play);
        Cancle.setOnClickListener(mTeaContentOnClickListener);
        uploadVoice.setOnClickListener(mTeaContentOnClickListener);
        mIvPlay.setOnClickListener(mTeaContentOnClickListener);
        // A long press sets up the recorder's path for this class id and resets the time to 0 with
        // the label hidden. Returning false leaves the long click unconsumed.
        audioRecorderButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                audioRecorderButton.initPath(presenter.getHomeworkClassId());
                mVoiceTime = 0;
                mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                mTvVioceTime.setVisibility(View.INVISIBLE);
                mIvPlay.setImageResource(R.drawable.voice_remark_one);
                return false;
            }
        });
        // A clip is accepted only if its file exists. The float seconds are truncated, so 3.8 s
        // shows as 3. When the file is missing, only a toast asks for a longer recording.
        audioRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                boolean exists = new File(filePath).exists();
                if (exists) {
                    mVoiceTime = (int) seconds;
                    mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                    mTvVioceTime.setVisibility(View.VISIBLE);
                    mIvPlay.setClickable(true);
                    mIvPlay.setImageResource(R.drawable.voice_remark_two);
                    voicefilePath = filePath;
                } else {
                    Toast.makeText(App.getInstance(), "时间过短,请重新录制", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The wrong-pictures entry also goes to the shared handler, which has no case for its id.
     */
    private void initSelectDialogListener(LinearLayout root) {
        LinearLayout camera = (LinearLayout) root.findViewById(R.id.ll_open_camera);
        TextView photo = (TextView) root.findViewById(R.id.tv_open_photo_album);
        TextView stuWrongpics = (TextView) root.findViewById(R.id.tv_open_stu_wrongPics);
        camera.setOnClickListener(mTeaContentOnClickListener);
        photo.setOnClickListener(mTeaContentOnClickListener);
        stuWrongpics.setOnClickListener(mTeaContentOnClickListener);
    }

    private void initPostimaorVideoDialogListener(LinearLayout root) {
        ImageView ivBack = (ImageView) root.findViewById(R.id.id_back_img);
        RecyclerView rc = (RecyclerView) root.findViewById(R.id.rc_photo_video);
        Button btupload = (Button) root.findViewById(R.id.bt_upload_ima_video);
        Button addImage = (Button) root.findViewById(R.id.btn_add);
        ivBack.setOnClickListener(mTeaContentOnClickListener);
        btupload.setOnClickListener(mTeaContentOnClickListener);
        addImage.setOnClickListener(mTeaContentOnClickListener);

        // The grid has 5 columns when the screen is over 600 px wide, else 4.
        if (screenWidth > 600) {
            rc.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            rc.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // The adapter is built from paths as it is when the dialog is created. Later results
        // refresh it through update.
        mPhotoAdapter = new PhotoAdapter(this, paths, IMAGEORVIEDEOTYPE);
        rc.setAdapter(mPhotoAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes 25 and 24 each append the presenter's current path. Every media branch
        // then builds the post dialog if needed, shows it, and refreshes the adapter with the
        // longer list.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            String currentPath = presenter.getCurrentPath();
            if (null == paths) {
                paths = new ArrayList<>();
            }
            paths.add(currentPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (null != mPhotoAdapter) {
                mPhotoAdapter.update(paths);
            }
        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_IMAGE && resultCode == RESULT_OK) {
            // Album picks are appended together; a null or empty result changes nothing. The local
            // list shadows the field, hence this.paths.
            List<String> paths = Album.parseResult(data);
            if (null != paths && paths.size() > 0) {
                if (null == this.paths) {
                    this.paths = new ArrayList<>();
                }
                this.paths.addAll(paths);
                if (mPostimaorVideoDialog == null) {
                    mPostimaorVideoDialog = getPostimaorVideoDialog();
                }
                mPostimaorVideoDialog.show();
                if (null != mPhotoAdapter) {
                    mPhotoAdapter.update(this.paths);
                }
            }
        } else if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            String currentPath = presenter.getCurrentPath();
            if (null == paths) {
                paths = new ArrayList<>();
            }
            paths.add(currentPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (null != mPhotoAdapter) {
                mPhotoAdapter.update(paths);
            }
        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_VIDEO && resultCode == RESULT_OK) {
            // A picked video's content Uri is turned into a file path by MiPictureHelper before it
            // is appended.
            String path = MiPictureHelper.getPath(this, data.getData());
            if (null == paths) {
                paths = new ArrayList<>();
            }
            paths.add(path);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (null != mPhotoAdapter) {
                mPhotoAdapter.update(paths);
            }
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // Reads the directory, video path and screenshot extras and logs them; only the video
            // path is appended.
            String outDir = data.getStringExtra("output_directory");
            String videoPath = data.getStringExtra("video_uri");
            String picPath = data.getStringExtra("video_screenshot");
            Logger.d("Recorder over", "outDir -- " + outDir + ", videoPath -- " + videoPath + ", picPath -- " + picPath);
            if (null == paths) {
                paths = new ArrayList<>();
            }
            paths.add(videoPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (null != mPhotoAdapter) {
                mPhotoAdapter.update(paths);
            }
        } else if (requestCode == CorrectHomeworkPresenter.IANDV_SELECT_IMAGE && resultCode == RESULT_OK) {
            // Position -1 means every picked image is appended. Any other position is an edit
            // slot: the first pick replaces it and the position is reset to -1. The combined
            // dialog then redraws its image part.
            List<String> selectpaths = Album.parseResult(data);
            if (null != selectpaths && selectpaths.size() > 0) {
                ArrayList<String> imagePaths = mImageAndVoiceDialog.getImagePath();
                int position = presenter.getImageAndVoicePosition();
                if (-1 == position) {
                    imagePaths.addAll(selectpaths);
                } else {
                    imagePaths.set(position, selectpaths.get(0));
                    presenter.setImageAndVoicePosition(-1);
                }
                mImageAndVoiceDialog.update(1);
            }
        } else if (requestCode == POST_IMAGE_OPEN_CAMERA && resultCode == Activity.RESULT_OK) {
            if (null != cameraPicFile && cameraPicFile.exists()) {
                // The captured photo is cropped in place, since source and destination are the
                // same Uri, with free-style cropping and 50% compression.
                Uri sourceUri = Uri.fromFile(cameraPicFile);
                Uri destinationUri = sourceUri;
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(3, 3, 3);

                options.setFreeStyleCropEnabled(true);
                options.setFreeStyleCropEnabled(true);

                options.setHideBottomControls(false);
                options.setToolbarColor(0xff2eb880);
                options.setStatusBarColor(0xff2eb880);
                options.setCompressionQuality(50);

                UCrop.of(sourceUri, destinationUri)
                        .withOptions(options)
                        .start(this);
            }
        } else if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            // Puts cameraPicFile into the combined dialog's images, appended or replacing the edit
            // slot by the same -1 rule as the album branch.
            ArrayList<String> imagePath = mImageAndVoiceDialog.getImagePath();
            if (null != imagePath && null != cameraPicFile && cameraPicFile.exists()) {
                int postion = presenter.getImageAndVoicePosition();
                if (-1 == postion) {
                    imagePath.add(cameraPicFile.getAbsolutePath());
                } else {
                    imagePath.set(postion, cameraPicFile.getAbsolutePath());
                    presenter.setImageAndVoicePosition(-1);
                }
                mImageAndVoiceDialog.update(1);
            }
        }
    }

    /**
     * Request code for the combined dialog's camera. cameraPicFile is the file that camera writes
     * to, and the crop and result branches read it again.
     */
    private final int POST_IMAGE_OPEN_CAMERA = 6668;
    File cameraPicFile = null;

    @Override
    public void showdeleteDialog(final int postion) {
        // The message depends on the media type. Confirming removes the item at postion, refreshes
        // the grid and closes the preview.
        String msg = "";
        switch (IMAGEORVIEDEOTYPE) {
            case IMATYPE:
                msg = "删除本张照片？";
                break;
            case ViDEOTYPE:
                msg = "删除本个视频？";
                break;
        }

        new AlertDialog.Builder(CorrectHomeworkActivity.this).setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (null != paths) {
                    paths.remove(postion);
                }
                if (null != mPhotoAdapter) {
                    mPhotoAdapter.update(paths);
                }
                if (null != mRightDialog && mRightDialog.isShowing()) {
                    mRightDialog.dismiss();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public void showdeletePagerDialog(int position) {
        // Images open the right-side preview with a label such as "1/3" for position 0 of three.
        // Videos open PlayVideoActivity instead of the preview.
        rightPostion = position;
        if (mRightDialog == null) {
            mRightDialog = getRightDialog();
        }
        mTvback.setText(position + 1 + "/" + paths.size());
        if (IMAGEORVIEDEOTYPE == IMATYPE) {
            Glide.with(this).load(paths.get(position)).asBitmap().into(mIvdeleteimage);
            mIvdeleteimage.setScaleType(ImageView.ScaleType.FIT_XY);
            mRightDialog.show();
        } else {
            Intent intent = new Intent(this, PlayVideoActivity.class);
            intent.putExtra("video_url", paths.get(position));
            intent.putExtra("is_tea_comment", false);
            startActivity(intent);
        }
    }

    @Override
    public void dismissImageAndVoiceDialog() {
        if (null != mImageAndVoiceDialog) {
            mImageAndVoiceDialog.dismiss();
        }
    }

    @Override
    public void selectPostImage(final int currentCount) {
        getNewPostImageDialog(currentCount);
    }

    @NonNull
    private void getNewPostImageDialog(final int currentCount) {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.8f);
        lp.height = DensityUtils.dip2px(this, 148f);
        lp.alpha = 9.0f;
        window.setAttributes(lp);
        root.findViewById(R.id.ll_open_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPostImageCamera();
            }
        });
        root.findViewById(R.id.tv_img_desc).setVisibility(View.GONE);
        root.findViewById(R.id.tv_open_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (currentCount < 3) {
                    Album.album(CorrectHomeworkActivity.this)
                            .requestCode(CorrectHomeworkPresenter.IANDV_SELECT_IMAGE)
                            .toolBarColor(0xFF2EB880)
                            .statusBarColor(0xFF2EB880)
                            .navigationBarColor(0xFF2EB880)
                            .title("选择图片")
                            .selectCount(3 - currentCount)
                            .columnCount(2)
                            .camera(false)
                            .start();
                } else {
                    showToast("最多可上传三张图片！", Toast.LENGTH_SHORT);
                }
            }
        });
        dialog.show();
    }

    private void openPostImageCamera() {
        try {
            // Writes to a timestamped .jpg in the record-image folder. Below API 24 a file Uri is
            // passed; from 24 on the file is shared through FileProvider under
            // <package>.fileprovider, because file Uris in intents are refused there. Failures are
            // only printed.
            cameraPicFile = new File(TeaBaseContents.getRecordImagePath(), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (App.getInstance().getCurrentApiVersion() < 24) {
                Uri imageUri = Uri.fromFile(cameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, POST_IMAGE_OPEN_CAMERA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, POST_IMAGE_OPEN_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private Dialog getRightDialog() {
        // Right-anchored preview dialog at full screen height, with x set to the screen width.
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_delete, null);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.rightdialogstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = screenWidth;
        lp.y = 0;
        root.measure(0, 0);
        lp.height = screenHeight;
        lp.alpha = 9.0f;
        window.setAttributes(lp);
        initRightDialogListener(root);
        return dialog;
    }

    private void initRightDialogListener(LinearLayout root) {
        // The label and image view are kept in fields so showdeletePagerDialog can fill them. All
        // three controls go to the shared handler.
        ImageView ivback = (ImageView) root.findViewById(R.id.iv_back_imge);
        mTvback = (TextView) root.findViewById(R.id.tv_back);
        Button aDelete = (Button) root.findViewById(R.id.bt_delete);
        mIvdeleteimage = (ImageView) root.findViewById(R.id.iv_delete_image);
        ivback.setOnClickListener(mTeaContentOnClickListener);
        mTvback.setOnClickListener(mTeaContentOnClickListener);
        aDelete.setOnClickListener(mTeaContentOnClickListener);
    }

    @Override
    public void dismissImageDialog() {
        // Drops paths and the post dialog, so the next media result builds a new dialog and
        // adapter.
        if (null != paths) {
            paths.clear();
            paths = null;
        }

        if (null != mPostimaorVideoDialog && mPostimaorVideoDialog.isShowing()) {
            mPostimaorVideoDialog.dismiss();
            mPostimaorVideoDialog = null;
        }
    }

    @Override
    public void onPicComposeSuccess(final String localPath) {
        // Appends the composed image only when its file exists, then refreshes the combined dialog
        // either way.
        ArrayList<String> imagePaths = mImageAndVoiceDialog.getImagePath();
        if (null != imagePaths) {
            if (new File(localPath).exists()) {
                imagePaths.add(localPath);
            }
        }
        mImageAndVoiceDialog.update(1);
    }

    @Override
    public void onPicComposeEditSuccess(final String localPath, int position) {
        // Replaces the image at position with the edited file if that file exists, then redraws
        // only that item.
        ArrayList<String> imagePaths = mImageAndVoiceDialog.getImagePath();
        if (null != imagePaths) {
            if (new File(localPath).exists()) {
                imagePaths.set(position, localPath);
            }
        }
        mImageAndVoiceDialog.updateItem(1, position);
    }

    @Override
    public void editPostImage(int position) {
        // For a path like /x/abc.jpg, the base name abc is used to look for abc_background.jpg and
        // abc_foreground.png in the compose temp folder. A non-empty background reopens those
        // layers for editing, with an empty string for a missing foreground. Otherwise the image
        // is sent as a new compose without a header. The position is sent along as the edit
        // position.
        ArrayList<String> imagePaths = mImageAndVoiceDialog.getImagePath();
        if (null != imagePaths && imagePaths.size() > position) {
            String localPath = imagePaths.get(position);
            if (!TextUtils.isEmpty(localPath)) {
                Intent intent = new Intent(this, ComposeImgCommentActivity.class);
                String fileName = new File(localPath).getName();
                String finalName = fileName.substring(0, fileName.lastIndexOf("."));
                intent.putExtra("extra_compose_new", false);
                File backGroundFile = new File(TeaBaseContents.getComposeImageTempPath(), finalName + "_background.jpg");
                if (backGroundFile.exists() && backGroundFile.length() > 0) {
                    intent.putExtra("extra_compose_background", backGroundFile.getAbsolutePath());
                    File foregroundFile = new File(TeaBaseContents.getComposeImageTempPath(), finalName + "_foreground.png");
                    if (foregroundFile.exists() && foregroundFile.length() > 0) {
                        intent.putExtra("extra_compose_foreground", foregroundFile.getAbsolutePath());
                    } else {
                        intent.putExtra("extra_compose_foreground", "");
                    }
                } else {
                    intent.putExtra("extra_compose_needheader", false);
                    intent.putExtra("extra_compose_new", true);
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(localPath);
                    intent.putExtra("extra_compose_img_list", imgList);
                }
                intent.putExtra("extra_compose_picname", finalName);
                intent.putExtra("extra_compose_edit", true);
                intent.putExtra("extra_compose_edit_position", position);
                startActivity(intent);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_correct_homework;
    }
}
