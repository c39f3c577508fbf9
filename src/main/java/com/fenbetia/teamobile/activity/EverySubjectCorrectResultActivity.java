/*
 * Shows one homework question's class results and lets the teacher attach commentary to it as
 * voice, images, video, image-plus-voice, or a recorded micro video. setPresenter copies the
 * launching intent's extras into the presenter, and initView then shows the question-content
 * fragment, records the screen size and empties the temporary media folders. One shared click
 * listener handles the views of the popup menu and of every dialog it opens, telling them apart by
 * view id. Chosen image or video paths collect in the paths list, which onActivityResult fills and
 * the post dialog displays; closing that dialog clears the list. The static IMAGEORVIEDEOTYPE flag
 * decides whether camera, album, upload and preview act on images or on video.
 */
package com.fenbetia.teamobile.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.PhotoAdapter;
import com.fenbetia.teamobile.component.AudioRecorderButton;
import com.fenbetia.teamobile.component.DragFloatActionButton;
import com.fenbetia.teamobile.component.ImageAndVoiceDialog;
import com.fenbetia.teamobile.fragment.SubjectCorrectContentFragment;
import com.fenbetia.teamobile.fragment.SubjectCorrectResultFactory;
import com.fenbetia.teamobile.manager.MediaManager;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;
import com.fenbetia.teamobile.presenter.CorrectHomeworkPresenter;
import com.fenbetia.teamobile.presenter.EverySubjectCorrectResultPresenter;
import com.fenbetia.teamobile.utils.MiPictureHelper;
import com.fenbetia.teamobile.view.EverySubjectCorrectResultViewInterface;
import com.galdavo.smallvideorecord2.MediaRecoderFactory;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 每一题的正确率的展示和批改结果的展示
 */

public class EverySubjectCorrectResultActivity extends BaseActivity<EverySubjectCorrectResultPresenter> implements EverySubjectCorrectResultViewInterface, RadioGroup.OnCheckedChangeListener {
    /**
     * The view fields below are injected by ButterKnife from the layout that getLayout returns, so
     * they stay null until binding has run.
     */
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    ImageView mIdTitleRightBtn;
    @BindView(R.id.rl_right)
    LinearLayout mRlRight;
    @BindView(R.id.tv_question_index)
    TextView mTvQuestionIndex;
    @BindView(R.id.tv_right_num)
    TextView mTvRightNum;
    @BindView(R.id.tv_wrong_num)
    TextView mTvWrongNum;
    @BindView(R.id.tv_ratio)
    TextView mTvRatio;
    @BindView(R.id.rb_stu_model)
    RadioButton mRbStuModel;
    @BindView(R.id.rb_que_model)
    RadioButton mRbQueModel;
    @BindView(R.id.rg_model)
    RadioGroup mRgModel;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Floating button that opens the commentary popup; it is hidden while the popup shows, and the
     * popup's dismiss listener makes it visible again.
     */
    @BindView(R.id.dfbt_tea_comment)
    DragFloatActionButton dfbtTeaComment;
    /**
     * create(0) is cast to SubjectCorrectContentFragment in several places, and create(1) is the
     * results fragment; pauseAudio and refreshData act on whatever instance create(0) returns.
     */
    private SubjectCorrectResultFactory mSubjectCorrectResultFactory;
    /**
     * Built lazily on the first tap of the floating button, then reused for the rest of the
     * activity's life.
     */
    private PopupWindow mTeaContentViewPop;
    /**
     * Screen size in pixels, captured in initView; the popup and every dialog size themselves from
     * these, so they must be set before any dialog is built.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Created anew on each tap of the image-and-voice entry and nulled on cancel;
     * onActivityResult, editPostImage and the compose callbacks dereference it and assume that
     * dialog exists.
     */
    private ImageAndVoiceDialog mImageAndVoiceDialog;
    /**
     * Result code for T1RecordMicroVideoActivity; a successful return triggers refreshData.
     */
    private static final int RECODER_REQUEST_CODE = 110;

    /**
     * Builds the presenter and copies the question title, detail, homework type, class id and
     * homework id from the intent; the detail extra must be present because its id and order are
     * read right away.
     */
    @Override
    public void setPresenter() {
        presenter = new EverySubjectCorrectResultPresenter(this);
        String title = getIntent().getStringExtra("extra_single_que_postion");
        presenter.setQuestionTitle(title);
        QuestionExamPaperAndAnswerBase questionDetail = (QuestionExamPaperAndAnswerBase) getIntent().getSerializableExtra("extra_single_que_detail");
        presenter.setQuestionDetail(questionDetail);
        String homeworkType = getIntent().getStringExtra("extra_homework_type");
        presenter.setQuestionType(homeworkType);
        String hmkClassId = getIntent().getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(hmkClassId);
        // The question id and order come from the serialized detail object, not from separate
        // extras.
        String questionId = questionDetail.getQuestionId();
        presenter.setQuestionId(questionId);
        int order = questionDetail.getOrder();
        presenter.setOrder(order);
        String homeworkId = getIntent().getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkId);
        // The unit name is kept on the activity only to forward it to the micro-video recorder.
        mUnitName = getIntent().getStringExtra("extra_homework_unit_name");

    }

    /**
     * Order matters: the radio listener and the factory must exist before the first switchContent,
     * and the screen metrics must be read before any popup or dialog is sized.
     */
    @Override
    public void initView() {
        initTitlelBar();
        mRgModel.setOnCheckedChangeListener(this);
        mSubjectCorrectResultFactory = new SubjectCorrectResultFactory();
        // The first show passes null as the fragment being left; index 0 is the question-content
        // tab.
        presenter.switchContent(R.id.fl_content, null, mSubjectCorrectResultFactory.create(0), 0);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Empties the record-image, compose-temp, voice and movie folders, so each visit starts
        // with no leftover media files from earlier sessions.
        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
        FileUtil.clearDirectory(TeaBaseContents.getComposeImageTempPath());
        FileUtil.clearDirectory(TeaBaseContents.getRecordvoicePath());
        FileUtil.clearDirectory(TeaBaseContents.getRecrdMoviesDir());
    }

    /**
     * Labels the back text and the two tabs: rb_stu_model shows question content (fragment 0) and
     * rb_que_model shows correction results (fragment 1).
     */
    @Override
    public void initTitlelBar() {

        mIdTitleTxt.setText("返回");
        mRbStuModel.setText("题目内容");
        mRbQueModel.setText("批改结果");
    }

    /**
     * Every click first pauses audio in the content fragment, so playback stops before going back
     * or opening the commentary popup.
     */
    @OnClick({R.id.id_back_img, R.id.id_title_txt, R.id.dfbt_tea_comment})
    public void onViewClicked(View view) {
        if (mSubjectCorrectResultFactory != null) {
            SubjectCorrectContentFragment attachFragment1 = (SubjectCorrectContentFragment) mSubjectCorrectResultFactory.create(0);
            attachFragment1.pauseAudio();
        }
        switch (view.getId()) {
            case R.id.id_back_img:
            case R.id.id_title_txt:
                onBackPressed();
                break;
            case R.id.dfbt_tea_comment:
                // The popup is built only once, on the first tap.
                if (mTeaContentViewPop == null) {
                    initTeaContentView(screenWidth);
                }
                // Resets alpha, shows the popup centred with rg_model as its anchor (the anchor
                // only supplies the window token), and hides the floating button until the popup
                // is dismissed.
                dfbtTeaComment.setAlpha(1.0f);
                mTeaContentViewPop.showAtLocation(mRgModel, Gravity.CENTER, 0, 0);
                dfbtTeaComment.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * These getters forward to the presenter so the fragments hosted here can read the shared
     * question data and the student lists.
     */
    public String getQuestionType() {
        return presenter.getQuestionType();
    }

    public String getQuestionTitle() {
        return presenter.getQuestionTitle();
    }

    public QuestionExamPaperAndAnswerBase getQuestionDetail() {
        return presenter.getQuestionDetail();
    }

    public String getHomeworkClassId() {
        return presenter.getHomeworkClassId();
    }

    public List<QuestionExamPaperStuAnswer> getAllStuList() {
        return presenter.getAllStuList();
    }

    public List<QuestionExamPaperStuAnswer> getRightStuList() {
        return presenter.getRightStuList();
    }

    public List<QuestionExamPaperStuAnswer> getWrongStuList() {
        return presenter.getWrongStuList();
    }

    public List<QuestionExamPaperStuAnswer> getOtherStuList() {
        return presenter.getOtherStuList();
    }

    public String getSubQuestionType() {
        return presenter.getSubQuestionType();
    }


    /**
     * Swaps fragments in fl_content; the arguments are the fragment being left, the one to show,
     * and its tab index.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_stu_model:
                presenter.switchContent(R.id.fl_content, mSubjectCorrectResultFactory.create(1), mSubjectCorrectResultFactory.create(0), 0);
                break;

            case R.id.rb_que_model:
                presenter.switchContent(R.id.fl_content, mSubjectCorrectResultFactory.create(0), mSubjectCorrectResultFactory.create(1), 1);
                // Leaving the content tab pauses its audio, so a clip does not keep playing behind
                // the results view.
                SubjectCorrectContentFragment attachFragment1 = (SubjectCorrectContentFragment) mSubjectCorrectResultFactory.create(0);
                attachFragment1.pauseAudio();
                break;
        }
    }

    /**
     * Header values cached by initHeader and later sent to ChoiceWrongPicActivity.
     */
    private int allCount;
    private int rightCount;
    private int wrongCount;
    private String questionIndex;
    private String questionType;

    /**
     * Fills the header and cached counts. The incoming allCount is replaced by rightCount +
     * wrongCount, so the ratio covers only students in those two groups. Example: 18 right and 6
     * wrong give 24 and a ratio of 75.0.
     */
    @Override
    public void initHeader(String order, String type, int rightCount, int wrongCount, int allCount) {
        this.questionIndex = order;
        this.questionType = type;
        this.rightCount = rightCount;
        this.wrongCount = wrongCount;
        mTvQuestionIndex.setText(String.format("题号：%s %s", order, type));
        mTvRightNum.setText(String.format("答对：%d人", rightCount));
        mTvWrongNum.setText(String.format("答错：%d人", wrongCount));
        allCount = rightCount + wrongCount;
        this.allCount = allCount;
        // A total of zero would divide by zero, so that case prints 0.0% directly.
        if (allCount > 0) {
            // Multiplying by 1.0 forces floating-point division; with integers, 18 / 24 would give
            // 0 instead of 0.75.
            double ratio = ((rightCount * 1.0 / allCount) * 100);
            // %.1f keeps one decimal and %% prints a literal percent sign, for example
            // 班级正确率：75.0%.
            mTvRatio.setText(String.format("班级正确率：%.1f%%", (float) ratio));
        } else {
            mTvRatio.setText(String.format("班级正确率：%.1f%%", (float) 0));
        }

    }

    /**
     * 设置内容的view
     */
    private void initTeaContentView(int screenWidth) {
        //加载布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.tea_content_view, null);
        //实例化popupWindow
        mTeaContentViewPop = new PopupWindow(contentView);
        //获取popupWindow的宽度
        int teaContentViewWidth = (int) (screenWidth * 0.7f);
        // The popup is square, 70% of the screen width on each side; a 1080 px wide screen gives
        // 756 x 756.
        mTeaContentViewPop.setWidth(teaContentViewWidth);
        mTeaContentViewPop.setHeight(teaContentViewWidth);
        // 点击其他地方消失
        mTeaContentViewPop.setOutsideTouchable(true);
        mTeaContentViewPop.setFocusable(true);
        // A non-null background drawable is what lets an outside touch or the back key dismiss a
        // PopupWindow on older Android versions.
        mTeaContentViewPop.setBackgroundDrawable(new BitmapDrawable());

        // However the popup closes, the floating button comes back at full opacity.
        mTeaContentViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dfbtTeaComment.setAlpha(1.0F);
                dfbtTeaComment.setVisibility(View.VISIBLE);
            }
        });
        // The content frame's measured height limits how far the floating button can be dragged;
        // values of 100 px or less, such as 0 before layout, are ignored.
        int fl_content_height = mFlContent.getMeasuredHeight();
        if (fl_content_height > 100) {
            dfbtTeaComment.setMaxMoveY(fl_content_height);
        }
        initTeaContentViewListenner(contentView);
    }

    /**
     * All five entries in the popup go to the shared click listener, which tells them apart by
     * view id.
     */
    private void initTeaContentViewListenner(View contentView) {
        LinearLayout ll_post_voice_image = (LinearLayout) contentView.findViewById(R.id.ll_post_voice_image);
        LinearLayout ll_post_voice = (LinearLayout) contentView.findViewById(R.id.ll_post_voice);
        LinearLayout ll_post_image = (LinearLayout) contentView.findViewById(R.id.ll_post_image);
        LinearLayout ll_post_video = (LinearLayout) contentView.findViewById(R.id.ll_post_video);
        LinearLayout ll_post_record_video = (LinearLayout) contentView.findViewById(R.id.ll_record_video);
        ll_post_voice_image.setOnClickListener(mTeaContentOnClickListener);
        ll_post_voice.setOnClickListener(mTeaContentOnClickListener);
        ll_post_image.setOnClickListener(mTeaContentOnClickListener);
        ll_post_video.setOnClickListener(mTeaContentOnClickListener);
        ll_post_record_video.setOnClickListener(mTeaContentOnClickListener);

    }


    /**
     * One listener serves the popup, the select dialog, the voice dialog, the post image/video
     * dialog and the preview dialog. The id_back_img case here belongs to the post dialog's
     * layout; the activity's own back button goes through onViewClicked.
     */
    View.OnClickListener mTeaContentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                // Creates a fresh image-and-voice dialog each time. Upload runs only when at least
                // one image or one voice is present; otherwise a toast asks for content.
                case R.id.ll_post_voice_image:
                    mImageAndVoiceDialog = new ImageAndVoiceDialog(EverySubjectCorrectResultActivity.this);
                    mImageAndVoiceDialog.setOnActionListener(new ImageAndVoiceDialog.OnActionListener() {

                        @Override
                        public void onCancle() {
                            mImageAndVoiceDialog = null;
                        }

                        @Override
                        public void onOk(ImageAndVoiceDialog dialog, ArrayList<String> images, ArrayList<PostVoice> voices) {
                            if ((images != null && images.size() > 0) || (voices != null && voices.size() > 0)) {
                                presenter.uploadImageAndVoice(images, voices);
                            } else {
                                showToast("请选择评讲内容！", 0);
                            }
                        }

                    });
                    mImageAndVoiceDialog.show();
                    // The popup is closed after the new dialog is shown, so the menu is not left
                    // open beneath it.
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }

                    break;
                // Builds a new voice dialog on every tap; initVoiceDialogListener points
                // mTvVioceTime and mIvPlay at this dialog's views.
                case R.id.ll_post_voice:
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    mVoiceDialog = initVoiceDialog();
                    mVoiceDialog.show();

                    break;
                case R.id.ll_post_image:
                    // The type is set before the select dialog is built, so the camera, album,
                    // limit and upload branches that follow all treat the selection as images.
                    IMAGEORVIEDEOTYPE = IMATYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }

                    break;
                case R.id.ll_post_video:
                    // Same as the image entry but for video; it also closes any open voice dialog.
                    IMAGEORVIEDEOTYPE = ViDEOTYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    if (mVoiceDialog != null && mVoiceDialog.isShowing()) {
                        mVoiceDialog.dismiss();
                    }

                    break;

                case R.id.ll_record_video:

                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }

                    // Launches the micro-video recorder with the unit, class, homework and
                    // question identifiers; a successful result arrives as RECODER_REQUEST_CODE
                    // and refreshes the content fragment.
                    Intent intent = new Intent(EverySubjectCorrectResultActivity.this, T1RecordMicroVideoActivity.class);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    intent.putExtra("extra_homework_class_id", presenter.getHomeworkClassId());
                    intent.putExtra("extra_homework_id", presenter.getHomeworkId());
                    intent.putExtra("extra_question_id", presenter.getQuestionId());
                    intent.putExtra("extra_question_order", presenter.getOrder());
                    startActivityForResult(intent, RECODER_REQUEST_CODE);

                    break;
                // iv_back_imge and tv_back both belong to the preview dialog and just close it.
                case R.id.iv_back_imge:
                    if (mRightDialog != null && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                    break;

                case R.id.tv_open_photo_album:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    // The presenter gets the current type and the paths list, which is null until
                    // something has been chosen.
                    presenter.openAlbum(EverySubjectCorrectResultActivity.this, IMAGEORVIEDEOTYPE, paths);
                    break;
                case R.id.ll_open_camera:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    // Stops with a toast when nine images or one video are already chosen;
                    // otherwise it goes on to capture.
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(EverySubjectCorrectResultActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(EverySubjectCorrectResultActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Images go through the presenter's camera; video goes to the
                    // MediaRecoderFactory recorder, which is passed this activity's class name.
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        presenter.openCamera(EverySubjectCorrectResultActivity.this, IMAGEORVIEDEOTYPE);
                    } else {
                        MediaRecoderFactory.getInstance().goToRecorder(EverySubjectCorrectResultActivity.this, EverySubjectCorrectResultActivity.class.getName(), null, true);

                    }
                    break;
                case R.id.bt_upload_voice:

                    // The file is <voice folder>/<questionId>.mp3, the same name the dismiss
                    // listener deletes; the recorded length in seconds is sent with it.
                    String voiceFolderPath = TeaBaseContents.getRecordvoicePath();
                    String filename = presenter.getQuestionId() + ".mp3";
                    File voiceFile = new File(voiceFolderPath, filename);
                    presenter.upLoadVoice(voiceFile, mVoiceTime);
                    break;
                case R.id.iv_play:
                    // Play is enabled only after a recording has finished with an existing file,
                    // which sets voicefilePath.
                    if (!TextUtils.isEmpty(voicefilePath)) {
                        if (!isPlaying) {
                            // Starting playback animates the button, sets the countdown to the
                            // recording length and posts the first tick after 900 ms. For a 5 s
                            // clip the label shows 4 at about 0.9 s and 0 at about 4.9 s, and the
                            // tick at about 5.9 s clears isPlaying.
                            playScalAnim(mIvPlay);
                            mplayHandler.sendEmptyMessageDelayed(UPTIME, 900);
                            showTime = mVoiceTime;
                            MediaManager.playSound(voicefilePath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // When the player finishes, the label goes back to the full
                                    // length.
                                    mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                                }
                            });
                            isPlaying = true;
                        } else {
                            // A second tap while playing stops the player, cancels pending ticks
                            // and restores the full length in the label.
                            isPlaying = false;
                            MediaManager.release();
                            mplayHandler.removeMessages(UPTIME);
                            mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                        }

                    }

                    break;
                case R.id.bt_cancle:
                    // Cancelling only closes the dialog; its dismiss listener stops playback and
                    // deletes the recording.
                    if (mVoiceDialog != null && mVoiceDialog.isShowing()) {
                        mVoiceDialog.dismiss();
                    }
                    break;
                case R.id.bt_upload_ima_video:

                    // Uploads only a non-empty selection, passing the type so the presenter knows
                    // whether the paths are images or videos; an empty list shows a toast for the
                    // current type.
                    if (paths != null && paths.size() != 0) {
                        presenter.upLoadimges(paths, IMAGEORVIEDEOTYPE);
                    } else {
                        if (IMAGEORVIEDEOTYPE == IMATYPE) {
                            Toast.makeText(EverySubjectCorrectResultActivity.this, "选择的图片为空", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EverySubjectCorrectResultActivity.this, "选择的视频为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.btn_add:
                    // Reuses the select dialog if one exists and applies the same nine-image and
                    // one-video limits as the camera branch before showing it.
                    if (mSelectDialog == null) {
                        mSelectDialog = getSelectDialog();

                    }
                /*
                * 如果选择的是图片，在上传图片的时候，当已选择的图片为9张时
                * */
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(EverySubjectCorrectResultActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                    /*
                    * 如果选择的是视频，在上传视频的时候，当已选择的视频 为1个时
                    * */
                    else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(EverySubjectCorrectResultActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mSelectDialog.show();
                    break;

                case R.id.id_back_img:
                    // Confirmation for leaving the post dialog. The positive button is the one
                    // labelled 取消 and only closes this alert; 退出 closes the post dialog and clears
                    // the selection.
                    new AlertDialog.Builder(EverySubjectCorrectResultActivity.this).setMessage("退出此次编辑？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (mPostimaorVideoDialog != null && mPostimaorVideoDialog.isShowing()) {
                                mPostimaorVideoDialog.dismiss();
                            }
                            paths.clear();
                        }
                    }).show();
                    break;
                case R.id.tv_back:
                    if (mRightDialog != null && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                    break;
                case R.id.bt_delete:
                    // Deletes the item whose index showdeletePagerDialog stored in rightPostion
                    // when the preview opened.
                    showdeleteDialog(rightPostion);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Index of the item shown in the preview dialog.
     */
    int rightPostion;
    private Dialog mSelectDialog;
    private Dialog mVoiceDialog;
    private ImageView mIvPlay;
    /**
     * Type codes: IMATYPE and ViDEOTYPE choose the image or video path through the dialogs,
     * uploads and previews.
     */
    public static final int IMATYPE = 0;//表示当前点击的是post image
    public static final int ViDEOTYPE = 1;//表示当前点击的是post video
    public static final int VIOCETYPE = 2;//表示当前点击的是post voice
    public static final int PICANDVIC = 3;//表示当前点击的是 post voice and image

    /**
     * Static, so it is shared by every instance of this activity in the process; it is also passed
     * to the presenter and to PhotoAdapter.
     */
    public static int IMAGEORVIEDEOTYPE = IMATYPE;
    /*录音部分-------------------------*/
    String voicefilePath;
    /**
     * Whole seconds, truncated from the recorder's float value; 3.8 s is stored as 3.
     */
    int mVoiceTime;//录音的时长
    private TextView mTvVioceTime;
    /**
     * Seconds left on the playback countdown, decremented by mplayHandler.
     */
    private int showTime = 0;
    private static final int UPTIME = 0;

    /**
     * Tracks playback so the play button toggles between start and stop, and so the dismiss
     * listener knows whether to release the player.
     */
    boolean isPlaying = false;
    /**
     * 右侧图片预览删除框
     */
    Dialog mRightDialog;
    private TextView mTvback;
    ImageView mIvdeleteimage;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity. Each
     * tick decrements showTime, updates the label and posts again after 1000 ms; at zero it clears
     * isPlaying and stops posting.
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
    /*图片部分---------------------------*/
    private List<String> paths;
    /**
     * Bound to paths when the post dialog is built; update(paths) pushes later changes to the
     * grid.
     */
    private PhotoAdapter mPhotoAdapter;
    private Dialog mPostimaorVideoDialog;
    private String mUnitName;

    /**
     * 初始化录音dialog
     */
    @NonNull
    private Dialog initVoiceDialog() {
        // Bottom-anchored dialog whose height is half the screen, so a 1920 px tall screen gives
        // 960 px.
        Dialog mVoiceDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_post_voice, null);
        mVoiceDialog.setContentView(layout);
        Window dialogWindow = mVoiceDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        layout.measure(0, 0);
        lp.height = (int) (screenHeight * 0.5f); // 高度
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        // Binding here points the shared time label and play button at this dialog's views.
        initVoiceDialogListener(layout);
        mVoiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Stops playback only if a clip is playing, so releasing the player is skipped
                // when nothing is running.
                if (!TextUtils.isEmpty(voicefilePath) && isPlaying) {
                    isPlaying = false;
                    MediaManager.release();
                    mplayHandler.removeMessages(UPTIME);
                    mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                }
                // Deletes <questionId>.mp3 on every dismiss, uploaded or not, so the next dialog
                // starts without an old recording.
                String voiceFolderPath = TeaBaseContents.getRecordvoicePath();
                String filename = presenter.getQuestionId()+".mp3";
                File voiceFile = new File(voiceFolderPath, filename);
                if (voiceFile.exists()){
                    voiceFile.delete();
                }

            }
        });
        return mVoiceDialog;
    }

    private void initVoiceDialogListener(LinearLayout layout) {
        Button btCancel = (Button) layout.findViewById(R.id.bt_cancle);
        Button btUpload = (Button) layout.findViewById(R.id.bt_upload_voice);
        final AudioRecorderButton btnRecord = (AudioRecorderButton) layout.findViewById(R.id.bt_record_voice);
        mTvVioceTime = (TextView) layout.findViewById(R.id.tv_voice_time);
        mIvPlay = (ImageView) layout.findViewById(R.id.iv_play);
        btCancel.setOnClickListener(mTeaContentOnClickListener);
        btUpload.setOnClickListener(mTeaContentOnClickListener);
        mIvPlay.setOnClickListener(mTeaContentOnClickListener);

        // A long press starts a new recording: it passes the question id, which the upload and
        // dismiss code also use to build the file name, and resets the label and play icon.
        btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                btnRecord.initPath(presenter.getQuestionId());
                mVoiceTime = 0;
                mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                mTvVioceTime.setVisibility(View.INVISIBLE);
                mIvPlay.setImageResource(R.drawable.voice_remark_one);

                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        // If no file exists when recording ends, the take is treated as too short and a toast asks
        // for another; otherwise the length and path are stored and play is enabled.
        btnRecord.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                File file = new File(filePath);
                if (file.exists()) {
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

    @NonNull
    private Dialog getSelectDialog() {
        Dialog mSelectDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);
        mSelectDialog.setContentView(layout);
        mSelectDialog.setCanceledOnTouchOutside(true);
        initSelectDialogListener(layout);
        Window window = mSelectDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = (int) (screenWidth * 0.8f);
        lp.height = DensityUtils.dip2px(this, 148);
        lp.alpha = 9.0f; // 透明度

        window.setAttributes(lp);
        return mSelectDialog;
    }

    private void initSelectDialogListener(LinearLayout layout) {
        LinearLayout openCamera = (LinearLayout) layout.findViewById(R.id.ll_open_camera);
        TextView openPhotoAlbum = (TextView) layout.findViewById(R.id.tv_open_photo_album);
        openCamera.setOnClickListener(mTeaContentOnClickListener);
        openPhotoAlbum.setOnClickListener(mTeaContentOnClickListener);
    }

    /**
     * 获取上传图片或视频界面
     */
    @NonNull
    private Dialog getPostimaorVideoDialog() {
        // Bottom dialog, half the screen tall, with a photo grid plus back, upload and add
        // buttons.
        Dialog mPostImageDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_post_images, null);
        mPostImageDialog.setContentView(layout);
        Window dialogWindow = mPostImageDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        layout.measure(0, 0);
        lp.height = (int) (screenHeight * 0.5f); // 高度
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        initPostimaorVideoDialogListener(layout);
        // Dismissing clears and nulls paths, so the next pick starts a new list.
        mPostImageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (paths != null) {
                    paths.clear();
                    paths = null;
                }
            }
        });
        return mPostImageDialog;
    }

    private void initPostimaorVideoDialogListener(LinearLayout layout) {
        ImageView ivBack = (ImageView) layout.findViewById(R.id.id_back_img);
        RecyclerView rvPhoto = (RecyclerView) layout.findViewById(R.id.rc_photo_video);
        Button btUpload = (Button) layout.findViewById(R.id.bt_upload_ima_video);
        Button btAdd = (Button) layout.findViewById(R.id.btn_add);
        ivBack.setOnClickListener(mTeaContentOnClickListener);
        btUpload.setOnClickListener(mTeaContentOnClickListener);
        btAdd.setOnClickListener(mTeaContentOnClickListener);
        // Screens wider than 600 px get a five-column grid, others four.
        if (screenWidth > 600) {
            rvPhoto.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // The adapter receives the paths list and type as they are when this dialog is built; the
        // dialog is cached until dismissImageDialog nulls it.
        mPhotoAdapter = new PhotoAdapter(this, paths, IMAGEORVIEDEOTYPE);
        rvPhoto.setAdapter(mPhotoAdapter);
    }

    @Override
    public void showdeleteDialog(final int postion) {
        String title = "";
        switch (IMAGEORVIEDEOTYPE) {

            case IMATYPE:
                title = "删除本张照片？";
                break;
            case ViDEOTYPE:
                title = "删除本个视频？";
                break;
            default:
                break;
        }
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(title).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (paths != null) {
                    // remove(int) removes by index, so postion must fall within the current list.
                    paths.remove(postion);
                }
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.update(paths);
                }
                if (mRightDialog != null && mRightDialog.isShowing()) {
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

    /**
     * 展示右侧图片预览或播放视频
     */

    @Override
    public void showdeletePagerDialog(int postion) {
        this.rightPostion = postion;
        if (mRightDialog == null) {
            mRightDialog = getRightDialog();
        }

        // Counter label: index 1 in a five-item list shows 2/5.
        mTvback.setText((postion + 1) + "/" + paths.size());
        if (IMAGEORVIEDEOTYPE == IMATYPE) {
            // Images load into the preview as a bitmap scaled to fill; videos open
            // PlayVideoActivity instead of the preview dialog.
            Glide.with(this).load(paths.get(postion)).asBitmap().into(mIvdeleteimage);
            mIvdeleteimage.setScaleType(ImageView.ScaleType.FIT_XY);
            mRightDialog.show();
        } else {
            Intent intent = new Intent(this, PlayVideoActivity.class);
            intent.putExtra("video_url", paths.get(postion));
            intent.putExtra("is_tea_comment", false);
            startActivity(intent);
        }
    }

    @NonNull
    private Dialog getRightDialog() {
        // Full-height dialog anchored to the right with x set to the screen width, using the
        // right-slide animation style.
        Dialog mRightDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_delete, null);
        mRightDialog.setContentView(layout);
        Window dialogWindow = mRightDialog.getWindow();
        dialogWindow.setGravity(Gravity.RIGHT);
        // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.rightdialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = screenWidth; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        layout.measure(0, 0);
        lp.height = screenHeight; // 高度
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        initRightDialogListener(layout);
        return mRightDialog;
    }

    /**
     * Back icon, counter label and delete button all go to the shared listener.
     */
    private void initRightDialogListener(LinearLayout layout) {
        ImageView ivBack = (ImageView) layout.findViewById(R.id.iv_back_imge);
        mTvback = (TextView) layout.findViewById(R.id.tv_back);
        Button btDelete = (Button) layout.findViewById(R.id.bt_delete);
        mIvdeleteimage = (ImageView) layout.findViewById(R.id.iv_delete_image);
        ivBack.setOnClickListener(mTeaContentOnClickListener);
        mTvback.setOnClickListener(mTeaContentOnClickListener);
        btDelete.setOnClickListener(mTeaContentOnClickListener);
    }

    /**
     * Shrinks the play icon to 85% and back over 150 ms as tap feedback.
     */
    private void playScalAnim(final ImageView ivPlay) {
        if (ivPlay != null) {

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.85f, 1);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    ivPlay.setScaleX(value);
                    ivPlay.setScaleY(value);
                }
            });
            valueAnimator.setDuration(150);
            valueAnimator.start();
        }
    }

    @Override
    public void dismissVoiceDialog() {
        // Nulling the field lets the next voice tap build a new dialog.
        if (mVoiceDialog != null&&mVoiceDialog.isShowing()) {
            mVoiceDialog.dismiss();
            mVoiceDialog=null;
        }

    }

    @Override
    public void dismissImageDialog() {
        // The list is cleared and nulled before the dialog closes; the dialog's own dismiss
        // listener does the same and checks for null.
        if (paths != null) {
            paths.clear();
            paths = null;
        }
        if (mPostimaorVideoDialog != null&&mPostimaorVideoDialog.isShowing()) {
            mPostimaorVideoDialog.dismiss();
            mPostimaorVideoDialog=null;
        }
    }

    /**
     * Forwards to the content fragment so it reloads after new commentary is saved.
     */
    @Override
    public void refreshData() {
        SubjectCorrectContentFragment mSubjectCorrectContentFragment = (SubjectCorrectContentFragment) mSubjectCorrectResultFactory.create(0);
        mSubjectCorrectContentFragment.refreshData();
    }

    /**
     * Each media result appends to paths (created on first use), shows the post dialog and
     * refreshes the grid. On the first show the adapter is built from paths directly, so the
     * update call is needed only when the dialog already exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 25 && resultCode == RESULT_OK) {
            // Results for request codes 25 and 24 carry no data; the path comes from the
            // presenter, which stored it when it started the request.
            String currentPath = presenter.getCurrentPath();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            paths.add(currentPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();

            }
            mPostimaorVideoDialog.show();
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);
            }
        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_IMAGE && resultCode == RESULT_OK) {

            // Album results are parsed with Album.parseResult; an empty pick changes nothing.
            List<String> stringArrayListExtra = Album.parseResult(data);
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                if (paths == null) {
                    paths = new ArrayList<>();
                }
                paths.addAll(stringArrayListExtra);
                if (mPostimaorVideoDialog == null) {
                    mPostimaorVideoDialog = getPostimaorVideoDialog();
                }
                mPostimaorVideoDialog.show();
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.update(paths);
                }
            }
        } else if (requestCode == 24 && resultCode == RESULT_OK) {
            String videoPath = presenter.getCurrentPath();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            paths.add(videoPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);
            }
        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_VIDEO && resultCode == RESULT_OK) {
            // Video picks come back as a content Uri, which MiPictureHelper converts to a file
            // path.
            String videoPath = MiPictureHelper.getPath(this, data.getData());
            if (paths == null) {
                paths = new ArrayList<>();
            }
            paths.add(videoPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);
            }
        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            // This result carries the video path in the video_uri extra; the directory and
            // screenshot extras are only logged.
            String path = data.getStringExtra("video_uri");
            Logger.d("Recorder over", "outDir -- " + data.getStringExtra( //视频目录
                    "output_directory") + ", videoPath -- " + path + //视频路径
                    ", picPath -- " + data.getStringExtra("video_screenshot"));//图片路径

            if (paths == null) {
                paths = new ArrayList<>();
            }
            paths.add(path);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);
            }
        } else if (EverySubjectCorrectResultPresenter.IANDV_SELECT_IMAGE == requestCode && resultCode == RESULT_OK) {
            List<String> stringArrayListExtra = Album.parseResult(data);
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                ArrayList<String> selectImages = mImageAndVoiceDialog.getImagePath();
                int editPosition = presenter.getImageAndVoicePosition();
                if (-1 == editPosition) {
                    selectImages.addAll(stringArrayListExtra);
                } else {
                    selectImages.set(editPosition, stringArrayListExtra.get(0));
                    presenter.setImageAndVoicePosition(-1);
                }
                mImageAndVoiceDialog.update(1);
            }


        } else if (requestCode == POST_IMAGE_OPEN_CAMERA && resultCode == RESULT_OK) {
            // The capture is cropped in place, since source and destination are the same Uri, with
            // free-style crop and compression quality 50.
            if (this.cameraPicFile != null && this.cameraPicFile.exists()) {
                Uri sourceUri = Uri.fromFile(cameraPicFile);
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
                options.setFreeStyleCropEnabled(true);
                options.setFreeStyleCropEnabled(true);
                options.setHideBottomControls(false);
                options.setToolbarColor(0xff2eb880);
                options.setStatusBarColor(0xff2eb880);
                options.setCompressionQuality(50);
                UCrop.of(sourceUri, sourceUri)
                        .withOptions(options)
                        .start(this);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // After cropping, the camera file is appended to or replaces a slot in the
            // image-and-voice list by the same -1 rule as album picks.
            final ArrayList<String> selectImages = mImageAndVoiceDialog.getImagePath();
            if (selectImages != null) {
                if (this.cameraPicFile != null && this.cameraPicFile.exists()) {
                    int editPosition = presenter.getImageAndVoicePosition();
                    if (-1 == editPosition) {
                        selectImages.add(this.cameraPicFile.getAbsolutePath());
                    } else {
                        selectImages.set(editPosition, this.cameraPicFile.getAbsolutePath());
                        presenter.setImageAndVoicePosition(-1);
                    }

                    mImageAndVoiceDialog.update(1);
                }
            }
        } else if (RECODER_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            refreshData();
        }
    }

    /**
     * count is how many images the image-and-voice dialog already holds.
     */
    @Override
    public void selectPostImage(final int count) {
        getNewPostImageDialog(count);
    }

    @Override
    public void editPostImage(int position) {
        // Opens the compose editor for one chosen image. The base name of photo_2.jpg is photo_2;
        // if photo_2_background.jpg exists and is non-empty in the compose temp folder, the saved
        // layers are reopened, otherwise the image is sent as a new composition.
        ArrayList<String> selectImages = mImageAndVoiceDialog.getImagePath();
        if (selectImages != null && selectImages.size() > position) {
            String selectImage = selectImages.get(position);
            if (!TextUtils.isEmpty(selectImage)) {
                Intent intent1 = new Intent(EverySubjectCorrectResultActivity.this, ComposeImgCommentActivity.class);
                File file = new File(selectImage);
                String fileName = file.getName();
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
                intent1.putExtra("extra_compose_new", false);
                File backgroundFile = new File(TeaBaseContents.getComposeImageTempPath(), fileName + "_background.jpg");
                if (backgroundFile.exists() && backgroundFile.length() > 0) {
                    intent1.putExtra("extra_compose_background", backgroundFile.getAbsolutePath());
                    File foregroundFile = new File(TeaBaseContents.getComposeImageTempPath(), fileName + "_foreground.png");
                    if (foregroundFile.exists() && foregroundFile.length() > 0) {
                        // A missing or empty foreground layer is passed as an empty string, so the
                        // extra is always present when a background exists.
                        intent1.putExtra("extra_compose_foreground", foregroundFile.getAbsolutePath());
                    }else{
                        intent1.putExtra("extra_compose_foreground","");
                    }
                } else {
                    intent1.putExtra("extra_compose_needheader", false);
                    intent1.putExtra("extra_compose_new", true);
                    ArrayList<String> images = new ArrayList<>();
                    images.add(selectImage);
                    intent1.putExtra("extra_compose_img_list", images);
                }
                // The picture name, edit flag and position are sent so the result can come back
                // through onPicComposeEditSuccess to the same slot.
                intent1.putExtra("extra_compose_picname", fileName);
                intent1.putExtra("extra_compose_edit", true);
                intent1.putExtra("extra_compose_edit_position", position);
                startActivity(intent1);
            }
        }
    }

    @Override
    public void onPicComposeSuccess(String picPath) {
        // The composed file is appended only if it exists; the image list is refreshed either way.
        ArrayList<String> selectImages = mImageAndVoiceDialog.getImagePath();
        File path = new File(picPath);
        if (selectImages != null && path.exists()) {
            selectImages.add(picPath);
        }
        mImageAndVoiceDialog.update(1);
    }

    @Override
    public void onPicComposeEditSuccess(String picPath, int position) {
        // Replaces the image at position with the edited file and refreshes only that item.
        ArrayList<String> selectImages = mImageAndVoiceDialog.getImagePath();
        File path = new File(picPath);
        if (selectImages != null && path.exists()) {
            selectImages.set(position, picPath);
        }
        mImageAndVoiceDialog.updateItem(1, position);
    }

    private void getNewPostImageDialog(final int count) {
        // A separate chooser used only by the image-and-voice flow; it is held in a local
        // variable, so it does not replace mSelectDialog.
        final Dialog mSelectDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);
        mSelectDialog.setContentView(layout);
        mSelectDialog.setCanceledOnTouchOutside(true);
        Window window = mSelectDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.8f);
        lp.height = DensityUtils.dip2px(this, 148);
        lp.alpha = 9.0f; // 透明度
        window.setAttributes(lp);
        layout.findViewById(R.id.ll_open_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
                openPostImageCamera();
            }
        });
        layout.findViewById(R.id.tv_img_desc).setVisibility(View.GONE);
        layout.findViewById(R.id.tv_open_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
                // At most three images in total: with count 1 the album allows 2 more, and at 3 or
                // more a toast is shown instead.
                if (count < 3) {
                    Album.album(EverySubjectCorrectResultActivity.this)
                            .requestCode(CorrectHomeworkPresenter.IANDV_SELECT_IMAGE)
                            .toolBarColor(0xff2eb880)
                            .statusBarColor(0xff2eb880)
                            .navigationBarColor(0xff2eb880)
                            .title("选择图片")
                            .selectCount(3 - count)
                            .columnCount(2)
                            .camera(false)
                            .start();
                } else {
                    showToast("最多可上传三张图片！", 0);
                }
            }
        });
        TextView openStu = (TextView) layout.findViewById(R.id.tv_open_stu_wrongPics);
        openStu.setVisibility(View.VISIBLE);
        openStu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wrong-answer picker with the header stats cached by initHeader; with
                // no wrong students it shows a toast.
                List<QuestionExamPaperStuAnswer> wrongStus = presenter.getWrongStuList();
                if (wrongStus != null && wrongStus.size() != 0) {
                    Intent intent = new Intent(EverySubjectCorrectResultActivity.this, ChoiceWrongPicActivity.class);
                    intent.putExtra("extra_wrong_students", (Serializable)wrongStus);
                    intent.putExtra("extra_question_order",questionIndex);
                    intent.putExtra("extra_question_type",questionType);
                    intent.putExtra("extra_right_count",rightCount);
                    intent.putExtra("extra_wrong_count",wrongCount);
                    intent.putExtra("extra_all_count",allCount);
                    // The picture name is the current time in milliseconds, an underscore and the
                    // number of images already in the dialog.
                    picName = System.currentTimeMillis() + "_" + mImageAndVoiceDialog.getImagePath().size();
                    intent.putExtra("extra_compose_picname",picName);
                    startActivity(intent);
                } else {
                    showToast("暂无答错学生");
                }
                mSelectDialog.dismiss();
            }
        });
        mSelectDialog.show();
    }

    /**
     * Last picture name handed to ChoiceWrongPicActivity.
     */
    private String picName;

    private final int POST_IMAGE_OPEN_CAMERA = 6668;
    /**
     * Target file of the latest camera capture; the capture and crop results both read it.
     */
    File cameraPicFile = null;

    /**
     * Each capture gets a new file named by the current time. Below API 24 a file Uri is passed;
     * from 24 on, the file is shared through a FileProvider content Uri, because exposing file
     * Uris to another app throws there. Any exception is printed and the camera does not open.
     */
    private void openPostImageCamera() {
        try {
            cameraPicFile = new File(TeaBaseContents.getRecordImagePath(), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (App.getInstance().getCurrentApiVersion() < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPicFile));
                startActivityForResult(intent, POST_IMAGE_OPEN_CAMERA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, POST_IMAGE_OPEN_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when the dialog was never created; it dismisses only when the reference exists.
     */
    @Override
    public void dismissImageAndVoiceDialog() {
        if (mImageAndVoiceDialog != null) {
            mImageAndVoiceDialog.dismiss();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_every_subject_correct_result;
    }

}
