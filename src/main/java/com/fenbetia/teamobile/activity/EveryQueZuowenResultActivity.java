/*
 * Shows the graded result of one essay question and lets the teacher attach spoken, photo, video
 * or combined comments to it. Two fragments share one frame, and the radio group swaps between
 * them through the presenter. A draggable button opens a popup whose entries lead to several
 * bottom or side dialogs. All of these dialogs route their clicks through one shared listener that
 * dispatches on view id. Picked or captured media come back through onActivityResult and are
 * appended to the shared paths list, which the post dialog's adapter shows and the presenter
 * uploads. The static IMAGEORVIEDEOTYPE mode, set when a popup entry is chosen, decides the
 * limits, wording and upload kind for every later step.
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
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.PhotoAdapter;
import com.fenbetia.teamobile.component.AudioRecorderButton;
import com.fenbetia.teamobile.component.DragFloatActionButton;
import com.fenbetia.teamobile.component.ImageAndVoiceDialog;
import com.fenbetia.teamobile.fragment.QueZuowenToStuFragment;
import com.fenbetia.teamobile.fragment.QueZuowencontentFragment;
import com.fenbetia.teamobile.manager.MediaManager;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.presenter.CorrectHomeworkPresenter;
import com.fenbetia.teamobile.presenter.EveryQueZuowenResultPresenter;
import com.fenbetia.teamobile.utils.MiPictureHelper;
import com.fenbetia.teamobile.view.EveryQueZuowenResultViewInterface;
import com.galdavo.smallvideorecord2.MediaRecoderFactory;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for the two-mode radio group.
 */
public class EveryQueZuowenResultActivity extends BaseActivity<EveryQueZuowenResultPresenter> implements EveryQueZuowenResultViewInterface, RadioGroup.OnCheckedChangeListener {


    public static final int IMATYPE = 0;
    public static final int ViDEOTYPE = 1;
    public static final int VIOCETYPE = 2;
    public static final int PICANDVIC = 3;
    /**
     * Current media mode for the image/video flow: IMATYPE or ViDEOTYPE, assigned by the popup
     * entries. It is read by the camera, add, delete and upload branches and by the PhotoAdapter.
     * Being static, it holds its value across instances of this activity.
     */
    public static int IMAGEORVIEDEOTYPE;
    /**
     * Request code for the camera launched from the image-and-voice dialog; its result goes to
     * cropping before the photo is added.
     */
    private final int POST_IMAGE_OPEN_CAMERA = 6668;//语音图片，打开相机
    /**
     * Photo file created by openPostImageCamera; the camera and crop branches of onActivityResult
     * both read it.
     */
    File cameraPicFile = null;
    /**
     * Index 0 holds the content fragment and index 1 the other fragment; onCheckedChanged depends
     * on this order.
     */
    List<BaseFragment> mFragments;
    @BindView(R.id.dfbt_tea_comment)
    DragFloatActionButton dfbtTeaComment;
    @BindView(R.id.id_back_img)
    ImageView idBackImg;
    @BindView(R.id.id_title_txt)
    TextView idTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView idTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    ImageView idTitleRightBtn;
    @BindView(R.id.rb_que_model)
    RadioButton rbQueModel;
    @BindView(R.id.rb_stu_model)
    RadioButton rbStuModel;
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.fl_quecontent_model)
    FrameLayout flQuecontentModel;
    private QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase;
    private String mOrder;
    private String mHomeworkType;
    private Dialog mVoiceDialog;
    private QueZuowencontentFragment mZuowencontentFragment;
    Dialog mRightDialog;
    private TextView mTvback;
    private Dialog mSelectDialog;
    private PopupWindow mTeaContentViewPop;
    private Dialog mPostimaorVideoDialog;
    ImageView mIvdeleteimage;
    private ImageView mIvPlay;
    private TextView mTvVioceTime;
    /**
     * Pixel sizes cached in initView; every dialog and the popup size themselves from these.
     */
    private int screenWidth;
    private int screenHeight;
    private String mUnitName;

    @Override
    public void setPresenter() {
        // The question-detail extra must be present: its question id and order go to the
        // presenter. mOrder holds the separate position extra string.
        presenter = new EveryQueZuowenResultPresenter(this);
        Intent intent = getIntent();

        mQuestionExamPaperAndAnswerBase = (QuestionExamPaperAndAnswerBase) intent.getSerializableExtra("extra_single_que_detail");
        mHomeworkType = intent.getStringExtra("extra_homework_type");
        mOrder = intent.getStringExtra("extra_single_que_postion");
        presenter.setQuestionId(mQuestionExamPaperAndAnswerBase.getQuestionId());
        presenter.setOrder(mQuestionExamPaperAndAnswerBase.getOrder());
        String homeworkClassId = intent.getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkClassId);
        String homeworkId = intent.getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkId);


    }

    @Override
    public void initView() {
        initTitle();
        initListener();
        // The screen size is stored here so later dialogs can be sized as fractions of it; a
        // dialog built before this runs would get zero sizes.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    @Override
    public void initData() {
        super.initData();
        initFragments();
        // Shows the content fragment first, with nothing to hide yet (null).
        presenter.switchContent(R.id.fl_quecontent_model, null, mFragments.get(0), 0);
        // Kept so it can be forwarded to the micro-video recorder screen.
        mUnitName = getIntent().getStringExtra("extra_homework_unit_name");
    }

    private void initListener() {
        rgModel.setOnCheckedChangeListener(this);
    }


    private void initFragments() {
        mFragments = new ArrayList<>();
        mZuowencontentFragment = new QueZuowencontentFragment();
        mFragments.add(mZuowencontentFragment);
        mFragments.add(new QueZuowenToStuFragment());
    }

    private void initTitle() {
        // Both radio buttons get their labels here, in code. rb_stu_model is labelled as content
        // and rb_que_model as result, the reverse of what their ids suggest.
        idTitleTxt.setText("返回");
        rbStuModel.setText("题目内容");
        rbQueModel.setText("批改结果");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_everyquezuowenresult;
    }


    @OnClick({R.id.id_back_img, R.id.id_title_txt, R.id.dfbt_tea_comment})
    public void onClick(View view) {
        // Any title or floating-button tap first pauses the content fragment's audio, so nothing
        // keeps playing behind the popup or after finish.
        QueZuowencontentFragment zuowencontentFragment = mZuowencontentFragment;
        if (null != zuowencontentFragment) {
            zuowencontentFragment.pauseAudio();
        }

        switch (view.getId()) {
            case R.id.id_back_img:
            case R.id.id_title_txt:
                finish();
                break;
            case R.id.dfbt_tea_comment:

                // The popup is built once, on first use, and reused after that.
                if (mTeaContentViewPop == null) {
                    initTeaContentView(screenWidth);
                }
                dfbtTeaComment.setAlpha(1f);
                mTeaContentViewPop.showAtLocation(rgModel, Gravity.CENTER, 0, 0);
                // The button hides while the popup is up; the popup's dismiss listener makes it
                // visible again.
                dfbtTeaComment.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_que_model:
                // rb_que_model shows index 1 and hides index 0, and pauses the hidden content
                // fragment's audio. rb_stu_model does the reverse and leaves audio alone.
                presenter.switchContent(R.id.fl_quecontent_model, mFragments.get(0), mFragments.get(1), 1);
                mZuowencontentFragment.pauseAudio();
                break;
            case R.id.rb_stu_model:
                presenter.switchContent(R.id.fl_quecontent_model, mFragments.get(1), mFragments.get(0), 0);
                break;
        }
    }

    public QuestionExamPaperAndAnswerBase getQuestionExamPaperAndAnswerBase() {
        return mQuestionExamPaperAndAnswerBase;
    }

    public void setQuestionExamPaperAndAnswerBase(QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase) {
        mQuestionExamPaperAndAnswerBase = questionExamPaperAndAnswerBase;
    }

    public String getOrder() {
        return mOrder;
    }

    public void setOrder(String order) {
        mOrder = order;
    }

    public String getHomeworkType() {
        return mHomeworkType;
    }

    public void setHomeworkType(String homeworkType) {
        mHomeworkType = homeworkType;
    }

    public String getHomeworkClassId() {
        // The class id lives only in the presenter; there is no local copy.
        return presenter.getHomeworkClassId();
    }

    private void initTeaContentView(int screenWidth) {
        View view = LayoutInflater.from(this).inflate(R.layout.tea_content_view, null);
        mTeaContentViewPop = new PopupWindow(view);
        // Square popup at 70% of screen width, e.g. a 1080 px screen gives a 756 x 756 popup.
        int width = (int) (screenWidth * 0.7f);
        mTeaContentViewPop.setWidth(width);
        mTeaContentViewPop.setHeight(width);
        mTeaContentViewPop.setOutsideTouchable(true);
        mTeaContentViewPop.setFocusable(true);
        // On older platform versions a PopupWindow only closes on outside touch when it has a
        // background, hence the empty BitmapDrawable.
        mTeaContentViewPop.setBackgroundDrawable(new BitmapDrawable());
        mTeaContentViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dfbtTeaComment.setAlpha(1f);
                dfbtTeaComment.setVisibility(View.VISIBLE);
            }
        });
        // Limits how far the floating button can be dragged to the content frame's height. Heights
        // of 100 px or less, such as 0 before layout, are ignored.
        int height = flQuecontentModel.getMeasuredHeight();
        if (height > 100) {
            dfbtTeaComment.setMaxMoveY(height);
        }
        initTeaContentViewListenner(view);
    }

    private void initTeaContentViewListenner(View view) {
        // Each of the five popup entries feeds the shared listener below.
        LinearLayout llPostVoiceImage = (LinearLayout) view.findViewById(R.id.ll_post_voice_image);
        LinearLayout llPostVoice = (LinearLayout) view.findViewById(R.id.ll_post_voice);
        LinearLayout llPostImage = (LinearLayout) view.findViewById(R.id.ll_post_image);
        LinearLayout llPostVideo = (LinearLayout) view.findViewById(R.id.ll_post_video);
        LinearLayout llRecordVideo = (LinearLayout) view.findViewById(R.id.ll_record_video);

        llPostVoiceImage.setOnClickListener(mTeaContentOnClickListener);
        llPostVoice.setOnClickListener(mTeaContentOnClickListener);
        llPostImage.setOnClickListener(mTeaContentOnClickListener);
        llPostVideo.setOnClickListener(mTeaContentOnClickListener);
        llRecordVideo.setOnClickListener(mTeaContentOnClickListener);

    }

    /**
     * One listener serves the popup, the voice dialog, the select dialog, the post dialog and the
     * preview dialog. It works only for views whose dialogs have already bound it, and it tells
     * them apart by id.
     */
    View.OnClickListener mTeaContentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_post_voice_image:
                    // A fresh dialog is built on every tap. Cancelling drops the reference, and OK
                    // uploads if at least one image or one voice clip was chosen, otherwise it
                    // shows a toast.
                    mImageAndVoiceDialog = new ImageAndVoiceDialog(EveryQueZuowenResultActivity.this);
                    mImageAndVoiceDialog.setOnActionListener(new ImageAndVoiceDialog.OnActionListener() {
                        @Override
                        public void onCancle() {
                            mImageAndVoiceDialog = null;
                        }

                        @Override
                        public void onOk(ImageAndVoiceDialog mImageAndVoiceDialog, ArrayList<String> imgList, ArrayList<PostVoice> voiceList) {
                            if ((null != imgList && imgList.size() > 0) || (null != voiceList && voiceList.size() > 0)) {
                                presenter.uploadImageAndVoice(imgList, voiceList);
                            } else {
                                showToast("请选择评讲内容！", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                    mImageAndVoiceDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }

                    break;
                case R.id.ll_post_voice:

                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // The voice dialog is rebuilt on every tap, so its recording state starts
                    // clean each time.
                    mVoiceDialog = initVoiceDialog();
                    mVoiceDialog.show();
                    break;
                case R.id.ll_post_image:
                    // The mode is set before the select dialog opens, because the camera and album
                    // branches read it afterwards.
                    IMAGEORVIEDEOTYPE = IMATYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                case R.id.ll_post_video:
                    IMAGEORVIEDEOTYPE = ViDEOTYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // no break: also closes the voice dialog if it is showing
                case R.id.bt_cancle:
                    if (mVoiceDialog != null && mVoiceDialog.isShowing()) {
                        mVoiceDialog.dismiss();
                    }
                    break;
                case R.id.bt_upload_voice:
                    // Rebuilds the recording's path from the question id. This is the same file
                    // the voice dialog's dismiss listener deletes, and mVoiceTime holds its length
                    // in seconds.
                    String filePath = TeaBaseContents.getRecordvoicePath();
                    String fileName = presenter.getQuestionId() + ".mp3";
                    File voiceFile = new File(filePath, fileName);
                    presenter.upLoadVoice(voiceFile, mVoiceTime);

                    break;
                case R.id.ll_open_camera:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    // Caps the pending list at nine images or one video before opening the camera
                    // or recorder. For example, with nine images queued the tap only shows a
                    // toast.
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(EveryQueZuowenResultActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(EveryQueZuowenResultActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Images go through the presenter's camera helper. Video goes to the recorder
                    // library, which is handed this class's name.
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        presenter.openCamera(EveryQueZuowenResultActivity.this, IMAGEORVIEDEOTYPE);
                    } else {
                        MediaRecoderFactory.getInstance().goToRecorder(EveryQueZuowenResultActivity.this, EveryQueZuowenResultActivity.class.getName(),
                                null, true);
                    }
                    break;
                case R.id.btn_add:
                    // The add button reopens the select dialog, creating it lazily, after the same
                    // limit check as the camera branch.
                    if (mSelectDialog == null) {
                        mSelectDialog = getSelectDialog();
                    }
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(EveryQueZuowenResultActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(EveryQueZuowenResultActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mSelectDialog.show();
                    break;
                case R.id.tv_open_photo_album:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    // The current paths are passed along with the mode so the album can take the
                    // existing selection into account.
                    presenter.openAlbum(EveryQueZuowenResultActivity.this, IMAGEORVIEDEOTYPE, paths);
                    break;
                case R.id.id_back_img:
                    // The positive button, labelled cancel, only closes the prompt. The negative
                    // one closes the post dialog and empties the pending list.
                    new AlertDialog.Builder(EveryQueZuowenResultActivity.this).setMessage("退出此次编辑？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (mPostimaorVideoDialog != null && mPostimaorVideoDialog.isShowing()) {
                                mPostimaorVideoDialog.dismiss();
                            }
                            paths.clear();
                        }
                    }).show();
                    break;
                case R.id.bt_delete:

                    // Deletes the item whose index showdeletePagerDialog stored.
                    showdeleteDialog(rightPostion);
                    break;
                case R.id.bt_upload_ima_video:
                    // An empty or null list only shows a mode-specific toast; anything else is
                    // uploaded with the current mode.
                    if (paths == null || paths.size() == 0) {
                        if (IMAGEORVIEDEOTYPE == IMATYPE) {
                            Toast.makeText(EveryQueZuowenResultActivity.this, "选择图片为空", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EveryQueZuowenResultActivity.this, "选择视频为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        presenter.upLoadimges(paths, IMAGEORVIEDEOTYPE);
                    }

                    break;
                case R.id.tv_back:
                case R.id.iv_back_imge:
                    if (mRightDialog != null && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                    break;
                case R.id.ll_record_video:
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // Launches the micro-video recorder with the homework and question ids. A
                    // RESULT_OK return under RECODER_REQUEST_CODE triggers refreshData.
                    Intent intent = new Intent(EveryQueZuowenResultActivity.this, T1RecordMicroVideoActivity.class);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    intent.putExtra("extra_homework_class_id", presenter.getHomeworkClassId());
                    intent.putExtra("extra_homework_id", presenter.getHomeworkId());
                    intent.putExtra("extra_question_id", presenter.getQuestionId());
                    intent.putExtra("extra_question_order", presenter.getOrder());
                    startActivityForResult(intent, RECODER_REQUEST_CODE);
                    break;

                case R.id.iv_play:
                    // Play works only after a recording has finished and set voicefilePath; a
                    // second tap stops playback.
                    if (!TextUtils.isEmpty(voicefilePath)) {

                        if (!isPlaying) {

                            playScalAnim(mIvPlay);

                            // The first countdown tick comes after 900 ms, and the handler then
                            // re-posts every 1000 ms, starting from the recording length.
                            mplayHandler.sendEmptyMessageDelayed(UPTIME, 900);

                            showTime = mVoiceTime;
                            MediaManager.playSound(voicefilePath, new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // When playback completes, the label goes back to the full
                                    // length; the handler clears isPlaying once the count reaches
                                    // zero.
                                    mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                                }
                            });


                            isPlaying = true;

                        } else {

                            isPlaying = false;
                            // Stopping releases the player, cancels pending ticks and restores the
                            // full-length label.
                            MediaManager.release();
                            mplayHandler.removeMessages(UPTIME);
                            mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                        }
                    }
                    break;
            }

        }
    };
    /**
     * Set by the recorder's finish callback; it gates play and the voice dialog's dismiss
     * handling.
     */
    String voicefilePath;
    private static final int RECODER_REQUEST_CODE = 110;
    private ImageAndVoiceDialog mImageAndVoiceDialog;
    private PhotoAdapter mPhotoAdapter;

    boolean isPlaying = false;
    private int showTime = 0;
    /**
     * The message code used for countdown ticks; it is added and removed by this value.
     */
    private int UPTIME = 0;

    /**
     * Length of the last recording in whole seconds, truncated from the recorder's float.
     */
    int mVoiceTime;
    /**
     * Each tick lowers showTime and re-posts itself. For a 3-second clip the label reads 2, 1 and
     * 0 at about 0.9, 1.9 and 2.9 s, and the tick at 3.9 s finds zero and clears isPlaying.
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
     * Media queued for upload. It stays null until the first result arrives and goes back to null
     * when the post dialog is dismissed or dismissImageDialog runs.
     */
    private List<String> paths;
    /**
     * Index of the item shown in the preview dialog, used by the delete button.
     */
    int rightPostion;

    @NonNull
    private Dialog initVoiceDialog() {


        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_post_voice, null);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Bottom-anchored dialog at half the screen height, e.g. 960 px on a 1920 px screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        root.measure(0, 0);


        lp.height = (int) (screenHeight * 0.5f); // 高度
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);


        // Binds mTvVioceTime and mIvPlay, which the play branch and the countdown handler use
        // afterwards.
        initVoiceDialogListener(root);


        // Closing the dialog stops any playback and deletes the recorded file, so an abandoned
        // clip is never reused by the upload branch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!TextUtils.isEmpty(voicefilePath)) {

                    if (isPlaying) {

                        isPlaying = false;
                        MediaManager.release();
                        mplayHandler.removeMessages(UPTIME);
                        mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));

                    }
                }
                File filedelete = new File(TeaBaseContents.getRecordvoicePath(), presenter.getQuestionId() + ".mp3");
                if (filedelete.exists()) {
                    filedelete.delete();
                }
            }
        });


        return dialog;
    }

    private void initVoiceDialogListener(LinearLayout root) {
        Button btCancle = (Button) root.findViewById(R.id.bt_cancle);
        Button btUpload = (Button) root.findViewById(R.id.bt_upload_voice);
        AudioRecorderButton recordVoiceButton = (AudioRecorderButton) root.findViewById(R.id.bt_record_voice);
        // These views are stored in fields, so they always point at the most recently built voice
        // dialog.
        mTvVioceTime = (TextView) root.findViewById(R.id.tv_voice_time);
        mIvPlay = (ImageView) root.findViewById(R.id.iv_play);

        btCancle.setOnClickListener(mTeaContentOnClickListener);
        btUpload.setOnClickListener(mTeaContentOnClickListener);
        mIvPlay.setOnClickListener(mTeaContentOnClickListener);
        recordVoiceButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press starts a new take: it points the recorder at the question-id file
                // and resets the time, label and icon. Returning false leaves the event
                // unconsumed.
                recordVoiceButton.initPath(presenter.getQuestionId());
                mVoiceTime = 0;
                mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                mTvVioceTime.setVisibility(View.INVISIBLE);
                mIvPlay.setImageResource(R.drawable.voice_remark_one);
                return false;
            }
        });
        recordVoiceButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                File voiceFile = new File(filePath);
                // A missing file means the take was too short. The toast then asks for a new
                // recording and voicefilePath keeps its previous value.
                if (voiceFile.exists()) {
                    // Truncates, e.g. 4.7 s is shown and uploaded as 4.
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
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        initSelectDialogListener(root);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // 80% of screen width by 148 dp, e.g. 864 px wide on a 1080 px screen.
        lp.width = (int) (screenWidth * 0.8f); // 宽度


        lp.height = DensityUtils.dip2px(this, 148);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    private void initSelectDialogListener(LinearLayout root) {
        LinearLayout llOpenCamera = (LinearLayout) root.findViewById(R.id.ll_open_camera);
        TextView tvOpenPhotoAlbum = (TextView) root.findViewById(R.id.tv_open_photo_album);

        llOpenCamera.setOnClickListener(mTeaContentOnClickListener);
        tvOpenPhotoAlbum.setOnClickListener(mTeaContentOnClickListener);
    }

    @NonNull
    private Dialog getPostimaorVideoDialog() {
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_post_images, null);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        root.measure(0, 0);


        lp.height = (int) (screenHeight * 0.5f); // 高度
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);

        initPostimaorVideoDialogListener(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the post dialog throws away the pending selection, so the next
                // picking round starts empty.
                if (paths != null) {
                    paths.clear();
                    paths = null;
                }

            }
        });
        return dialog;
    }

    private void initPostimaorVideoDialogListener(LinearLayout root) {
        ImageView ivBack = (ImageView) root.findViewById(R.id.id_back_img);
        RecyclerView rcPostImages = (RecyclerView) root.findViewById(R.id.rc_photo_video);
        Button btPostImage = (Button) root.findViewById(R.id.bt_upload_ima_video);
        Button btAdd = (Button) root.findViewById(R.id.btn_add);
        ivBack.setOnClickListener(mTeaContentOnClickListener);
        btPostImage.setOnClickListener(mTeaContentOnClickListener);
        btAdd.setOnClickListener(mTeaContentOnClickListener);
        // Grids with five columns on screens wider than 600 px and four otherwise.
        if (screenWidth > 600) {
            rcPostImages.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            rcPostImages.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // The adapter gets the list and mode as they are now; onActivityResult later pushes
        // changes through update.
        mPhotoAdapter = new PhotoAdapter(this, paths, IMAGEORVIEDEOTYPE);
        rcPostImages.setAdapter(mPhotoAdapter);

    }

    @Override
    public void showdeleteDialog(final int postion) {

        String msg = "";
        // Picks the confirmation text from the mode; any mode other than image or video gets an
        // empty message.
        switch (IMAGEORVIEDEOTYPE) {
            case IMATYPE:
                msg = "删除本张照片？";
                break;
            case ViDEOTYPE:
                msg = "删除本个视频？";
                break;
            default:
                msg = "";
                break;
        }
        new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (paths != null) {

                            // Removes by index, then refreshes the grid and closes the preview
                            // that started the delete.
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
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showdeletePagerDialog(int postion) {
        // Stores the index for the delete button; building the right dialog first also binds
        // mTvback and mIvdeleteimage.
        rightPostion = postion;
        if (mRightDialog == null) {
            mRightDialog = getRightDialog();
        }
        // Shows a one-based counter, e.g. index 2 of 5 items reads "3/5".
        mTvback.setText((postion + 1) + "/" + paths.size());
        // Images open in the side preview; videos open in the video player screen instead.
        if (IMAGEORVIEDEOTYPE == IMATYPE) {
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
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_delete, null);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Right-anchored, full-height dialog, shifted by one screen width, with a right-side
        // animation.
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setWindowAnimations(R.style.rightdialogstyle);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = screenWidth; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        root.measure(0, 0);
        lp.height = screenHeight; // 高度
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        initRightDialogListener(root);
        return dialog;
    }

    private void initRightDialogListener(LinearLayout root) {
        ImageView ivback = (ImageView) root.findViewById(R.id.iv_back_imge);
        mTvback = (TextView) root.findViewById(R.id.tv_back);
        Button btDelete = (Button) root.findViewById(R.id.bt_delete);
        mIvdeleteimage = (ImageView) root.findViewById(R.id.iv_delete_image);
        ivback.setOnClickListener(mTeaContentOnClickListener);
        mTvback.setOnClickListener(mTeaContentOnClickListener);
        btDelete.setOnClickListener(mTeaContentOnClickListener);


    }


    private void playScalAnim(final ImageView ivPlay) {
        if (ivPlay != null) {
            // Shrinks the play icon to 85% and back over 150 ms as tap feedback.
            ValueAnimator bounceAnimator = ValueAnimator.ofFloat(1.0f, 0.85f, 1.0f);
            bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (Float) animation.getAnimatedValue();
                    ivPlay.setScaleX(f);
                    ivPlay.setScaleY(f);
                }
            });
            bounceAnimator.setDuration(150);
            bounceAnimator.start();
        }
    }

    @Override
    public void dismissVoiceDialog() {
        if (mVoiceDialog != null && mVoiceDialog.isShowing()) {
            mVoiceDialog.dismiss();
            // Dropping the reference after an upload means the next voice entry builds a fresh
            // dialog.
            mVoiceDialog = null;
        }

    }

    @Override
    public void dismissImageDialog() {
        // Empties the queue before closing the post dialog; its dismiss listener sees null and
        // does nothing.
        if (paths != null) {
            paths.clear();
            paths = null;
        }
        if (mPostimaorVideoDialog != null && mPostimaorVideoDialog.isShowing()) {
            mPostimaorVideoDialog.dismiss();
            mPostimaorVideoDialog = null;
        }
    }

    @Override
    public void refreshData() {
        mZuowencontentFragment.refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String picPath;
        String videoPath;
        // Each branch below acts only on RESULT_OK. This one and the request-code-24 branch append
        // the path the presenter last stored, then open or refresh the post dialog.
        if (requestCode == 25 && resultCode == RESULT_OK) {
            picPath = presenter.getCurrentPath();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            paths.add(picPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);
            }

        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_IMAGE && resultCode == RESULT_OK) {
            // Album picks are appended in bulk; an empty result leaves everything unchanged.
            List<String> result = Album.parseResult(data);
            if (result != null && result.size() > 0) {
                if (paths == null) {
                    paths = new ArrayList<>();
                }
                paths.addAll(result);
                if (mPostimaorVideoDialog == null) {
                    mPostimaorVideoDialog = getPostimaorVideoDialog();
                }
                mPostimaorVideoDialog.show();
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.update(paths);
                }
            }
        } else if (requestCode == 24 && resultCode == RESULT_OK) {
            picPath = presenter.getCurrentPath();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            paths.add(picPath);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);
            }

        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_VIDEO && resultCode == RESULT_OK) {
            // Video picks resolve the returned content Uri to a file path through MiPictureHelper.
            videoPath = MiPictureHelper.getPath(this, data.getData());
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
            // Only the recorder's video path is queued; the output directory and screenshot are
            // just logged.
            String outDir = data.getStringExtra("output_directory");
            videoPath = data.getStringExtra("video_uri");
            String picPaths = data.getStringExtra("video_screenshot");
            Logger.d("Recorder over", "outDir -- " + outDir + ", videoPath -- " + videoPath + ", picPath -- " + picPaths);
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
        } else if (requestCode == EveryQueZuowenResultPresenter.IANDV_SELECT_IMAGE && resultCode == RESULT_OK) {
            List<String> result = Album.parseResult(data);
            if (null != result && result.size() > 0) {
                // With no stored slot (-1), picks are appended. Otherwise the first pick replaces
                // that slot and the slot resets, e.g. position 1 swaps the second image for the
                // new one.
                ArrayList<String> existList = mImageAndVoiceDialog.getImagePath();
                int position = presenter.getImageAndVoicePosition();
                if (position == -1) {
                    existList.addAll(result);
                } else {
                    existList.set(position, result.get(0));
                    presenter.setImageAndVoicePosition(-1);
                }
                mImageAndVoiceDialog.update(1);

            }
        } else if (requestCode == POST_IMAGE_OPEN_CAMERA && resultCode == RESULT_OK) {
            if (cameraPicFile != null && cameraPicFile.exists()) {

                // Crops the camera photo in place by using the same Uri as source and destination,
                // at quality 50 with free-style cropping.
                Uri sourceUri = Uri.fromFile(cameraPicFile);

                UCrop.Options options = new UCrop.Options();

                options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
                options.setFreeStyleCropEnabled(true);
                options.setFreeStyleCropEnabled(true);
                //裁剪后保存到文件中

                options.setHideBottomControls(false);

                options.setToolbarColor(0xFF2EB880);
                options.setStatusBarColor(0xFF2EB880);

                //设置压缩后的图片精度
                options.setCompressionQuality(50);
                UCrop.of(sourceUri, sourceUri).withOptions(options).start(this);

            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // After cropping, the same file path is appended or replaces the stored slot,
            // following the same rule as the album branch.
            ArrayList<String> existList = mImageAndVoiceDialog.getImagePath();
            if (null != existList && cameraPicFile != null && cameraPicFile.exists()) {
                int position = presenter.getImageAndVoicePosition();
                if (position == -1) {
                    existList.add(cameraPicFile.getAbsolutePath());
                } else {
                    existList.set(position, cameraPicFile.getAbsolutePath());
                    presenter.setImageAndVoicePosition(-1);
                }
                mImageAndVoiceDialog.update(1);
            }
        } else if (RECODER_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            refreshData();
        } else if (RECODER_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            refreshData();
        }

    }

    @Override
    public void selectPostImage(final int currentCount) {
        // Called by the presenter, which passes the image-and-voice dialog's current image count.
        getNewPostImageDialog(currentCount);
    }

    @NonNull
    private void getNewPostImageDialog(final int currentCount) {
        // A separate select dialog with its own listeners, not shared with mSelectDialog; the
        // camera leads to openPostImageCamera and the album allows three images in total.
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (screenWidth * 0.8f); // 宽度

        lp.height = DensityUtils.dip2px(this, 148);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        root.findViewById(R.id.ll_open_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPostImageCamera();
            }
        });

        // Hides the description text that the shared layout shows in the other flow.
        root.findViewById(R.id.tv_img_desc).setVisibility(View.GONE);

        root.findViewById(R.id.tv_open_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The album may add only the remaining slots, e.g. a count of 1 allows 2 more; at
                // 3 or more only a toast appears.
                if (currentCount < 3) {
                    Album.album(EveryQueZuowenResultActivity.this)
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
            // The file name comes from the current time in milliseconds, so each photo gets its
            // own file.
            cameraPicFile = new File(TeaBaseContents.getRecordImagePath(), System.currentTimeMillis() + ".jpg");
            Intent intentCamare = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (App.getInstance().getCurrentApiVersion() < 24) {
                intentCamare.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPicFile));
                startActivityForResult(intentCamare, POST_IMAGE_OPEN_CAMERA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraPicFile);
                intentCamare.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intentCamare, POST_IMAGE_OPEN_CAMERA);
            }
        } catch (Exception e) {
            // Any failure is only printed; no camera opens and cameraPicFile keeps its new path.
            e.printStackTrace();
        }
    }

    @Override
    public void dismissImageAndVoiceDialog() {
        // Only closes the dialog; the field keeps its reference until the dialog's cancel callback
        // clears it.
        if(mImageAndVoiceDialog != null){
            mImageAndVoiceDialog.dismiss();
        }
    }
}
