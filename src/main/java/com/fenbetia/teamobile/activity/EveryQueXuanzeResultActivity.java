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
import com.fenbetia.teamobile.fragment.QueToStuFragment;
import com.fenbetia.teamobile.fragment.QuecontentFragment;
import com.fenbetia.teamobile.manager.MediaManager;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.presenter.CorrectHomeworkPresenter;
import com.fenbetia.teamobile.presenter.EveryQueXuanzeResultPresenter;
import com.fenbetia.teamobile.utils.MiPictureHelper;
import com.fenbetia.teamobile.view.EveryQueXuanzeResultViewInterface;
import com.galdavo.smallvideorecord2.MediaRecoderFactory;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view (dialog dismissal, delete prompts, compose results, refresh) and
 * listens for tab changes on the radio group.
 */
public class EveryQueXuanzeResultActivity extends BaseActivity<EveryQueXuanzeResultPresenter>
        implements EveryQueXuanzeResultViewInterface, RadioGroup.OnCheckedChangeListener {


    /**
     * Request code for the recording activity started from the popup; a RESULT_OK under it only
     * reloads the question-content fragment.
     */
    private static final int RECODER_REQUEST_CODE = 110;
    @BindView(R.id.id_back_img)
    ImageView idBackImg;
    @BindView(R.id.id_title_txt)
    TextView idTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView idTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    ImageView idTitleRightBtn;
    @BindView(R.id.rb_stu_model)
    RadioButton rbStuModel;
    @BindView(R.id.rb_que_model)
    RadioButton rbQueModel;
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    /**
     * Index in paths of the item open in the right-side preview dialog, saved by
     * showdeletePagerDialog and used when its delete button is pressed.
     */
    int rightPostion;
    @BindView(R.id.fl_quecontent_model)
    FrameLayout flQuecontentModel;
    /**
     * Index 0 holds the question-content fragment and index 1 the correction-results fragment;
     * initData and onCheckedChanged depend on this order.
     */
    List<BaseFragment> mFragments;
    @BindView(R.id.dfbt_tea_comment)
    DragFloatActionButton dfbtTeaComment;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    private QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase;

    private String mHomeworkType;
    /**
     * Position string from the launch Intent, kept apart from the presenter's order, which comes
     * from the question object.
     */
    private String mOrder;
    /**
     * Built on the first tap of the floating button and reused for every later tap.
     */
    private PopupWindow mTeaContentViewPop;
    private int screenWidth;
    private int screenHeight;


    //拍照
    private final int POST_IMAGE_OPEN_CAMERA = 6668;
    /**
     * Photo file for the image-and-voice flow: the camera writes into it, uCrop then crops it in
     * place, and the crop branch of onActivityResult adds its absolute path.
     */
    File cameraPicFile = null;


    /**
     * Built anew each time the voice option is chosen; dismissVoiceDialog sets it back to null.
     */
    private Dialog mVoiceDialog;

    /**
     * Upload dialog for picked images or videos; created on the first picker result and shown
     * again for each later one until dismissImageDialog sets it to null.
     */
    private Dialog mPostimaorVideoDialog;


    /**
     * Picked image or video paths for the upload dialog; null until the first result and set back
     * to null when that dialog is dismissed, so every session starts with an empty list. Its size
     * backs the nine-image and one-video limits.
     */
    private List<String> paths;

    /**
     * Values for IMAGEORVIEDEOTYPE; only IMATYPE and ViDEOTYPE are ever assigned in this class.
     */
    public final static int IMATYPE = 0;
    public final static int ViDEOTYPE = 1;
    public final static int VIOCETYPE = 2;
    public final static int PICANDVIC = 3;
    /**
     * Static, so the mode is shared by all instances in the process. It is set to IMATYPE or
     * ViDEOTYPE when a picker opens, and the camera, add, upload, preview and delete handlers all
     * branch on it.
     */
    public static int IMAGEORVIEDEOTYPE = 0;
    /**
     * Grid adapter of the upload dialog; created together with that dialog and handed the current
     * paths after each change.
     */
    private PhotoAdapter mPhotoAdapter;


    /**
     * One handler for the popup rows and the voice, picker, upload and preview dialogs, matched by
     * view id. The id_back_img case here belongs to the upload dialog's back button; the title
     * bar's view with the same id goes to onClick instead.
     */
    View.OnClickListener mTeaContentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //选择发送图片
                case R.id.ll_post_image:
                    // Image mode is set before the picker shows, because its camera and album
                    // rows, and the upload dialog built afterwards, read the mode at that time.
                    IMAGEORVIEDEOTYPE = 0;
                    // A new picker is built on each choice, replacing whichever one btn_add would
                    // otherwise reuse.
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                //录制视频
                case R.id.ll_record_video:
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // Recording runs in its own activity, which is given the unit name and the
                    // presenter's ids; its RESULT_OK comes back under RECODER_REQUEST_CODE and
                    // only triggers refreshData.
                    Intent intent = new Intent(EveryQueXuanzeResultActivity.this, T1RecordMicroVideoActivity.class);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    intent.putExtra("extra_homework_class_id", presenter.getHomeworkClassId());//班级id
                    intent.putExtra("extra_homework_id", presenter.getHomeworkId());   //作业Id
                    intent.putExtra("extra_question_id", presenter.getQuestionId());   //题目Id
                    intent.putExtra("extra_question_order", presenter.getOrder());     //题目序号
                    startActivityForResult(intent, RECODER_REQUEST_CODE);
                    break;
                //录音
                case R.id.ll_post_voice:
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // A new dialog each time, so the fields bound in initVoiceDialogListener
                    // (mIvPlay, mTvVioceTime) always point at the dialog now showing.
                    mVoiceDialog = initVoiceDialog();
                    mVoiceDialog.show();
                    break;
                //图片和语音
                case R.id.ll_post_voice_image:
                    // Kept in a field because later image results from the album, the camera with
                    // uCrop and the compose screen are written into this dialog's image list.
                    mImageAndVoiceDialog = new ImageAndVoiceDialog(EveryQueXuanzeResultActivity.this);
                    mImageAndVoiceDialog.setOnActionListener(new ImageAndVoiceDialog.OnActionListener() {
                        @Override
                        public void onCancle() {
                            // The field is cleared only on cancel; dismissImageAndVoiceDialog
                            // dismisses the dialog but keeps the reference.
                            mImageAndVoiceDialog = null;
                        }

                        @Override
                        public void onOk(ImageAndVoiceDialog dialog, ArrayList<String> imgs, ArrayList<PostVoice> voices) {
                            // At least one image or one voice clip is needed: two images and no
                            // voices go to upload, while null or empty lists for both only show a
                            // toast.
                            if((imgs != null && imgs.size() > 0) || (voices != null && voices.size() >0 )) {
                                presenter.uploadImageAndVoice(imgs, voices);
                            }else{
                                showToast("请选择评讲内容！", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                    mImageAndVoiceDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                //选择发送视频
                case R.id.ll_post_video:
                    // Video mode: the picker's camera row then starts the video recorder instead
                    // of the photo camera, and the album row passes ViDEOTYPE to the presenter.
                    IMAGEORVIEDEOTYPE = 1;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (mTeaContentViewPop != null && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    // 无 break，继续执行关闭录音对话框的分支


                case R.id.bt_cancle:
                    // Voice dialog's cancel; dismissing it runs the dialog's dismiss listener,
                    // which stops playback and deletes the recorded file.
                    if (mVoiceDialog != null && mVoiceDialog.isShowing()) {
                        mVoiceDialog.dismiss();
                    }
                    break;
                case R.id.bt_upload_voice:
                    // The upload file is rebuilt from the record folder and the question id plus
                    // .mp3, the same name the dismiss listener deletes; the recorder's initPath
                    // gets the same question id. mVoiceTime holds the last take's whole seconds.
                    String path = TeaBaseContents.getRecordvoicePath();
                    String filename = presenter.getQuestionId() + ".mp3";
                    File file = new File(path, filename);
                    presenter.upLoadVoice(file, mVoiceTime);
                    break;


                case R.id.id_back_img:
                    // Confirmation for leaving the upload dialog: the positive button only closes
                    // the prompt, while the negative button also dismisses the upload dialog and
                    // empties paths.
                    new AlertDialog.Builder(EveryQueXuanzeResultActivity.this)
                            .setMessage("退出此次编辑？")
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
                            // Emptied here; the upload dialog's own dismiss listener then sets
                            // paths to null, so the next pick creates a new list.
                            if (paths != null) {
                                paths.clear();
                            }
                        }
                    }).show();
                    break;
                case R.id.bt_upload_ima_video:
                    // Uploads every picked path in the current mode; a null or empty list only
                    // shows a toast that names images or videos by mode.
                    if (paths != null && paths.size() != 0) {
                        presenter.upLoadimges(paths, IMAGEORVIEDEOTYPE);

                    } else {
                        if (IMAGEORVIEDEOTYPE == IMATYPE) {
                            Toast.makeText(EveryQueXuanzeResultActivity.this, "未选择图片", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EveryQueXuanzeResultActivity.this, "未选择视频", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // The upload dialog's add button reuses the existing picker if there is one, and
                // stops at the mode's limit, compared by equality: nine paths for images, one for
                // videos. With eight images picked the picker still opens.
                case R.id.btn_add:
                    if (mSelectDialog == null) {
                        mSelectDialog = getSelectDialog();
                    }
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(EveryQueXuanzeResultActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(EveryQueXuanzeResultActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mSelectDialog.show();
                    break;


                // The back icon and the position label both close the right-side preview without
                // touching paths.
                case R.id.iv_back_imge:
                    if (mRightDialog != null && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                    break;
                case R.id.tv_back:
                    if (mRightDialog != null && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                    break;
                // Asks to delete the previewed item at the index saved when the preview opened.
                case R.id.bt_delete:
                    showdeleteDialog(rightPostion);
                    break;
                // Camera row of the picker: it closes first, then applies the same nine-image or
                // one-video limit as the add button before starting any capture.
                case R.id.ll_open_camera:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(EveryQueXuanzeResultActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(EveryQueXuanzeResultActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Photos go through the presenter's camera launch and come back to
                    // onActivityResult with the path held by the presenter; videos go to the
                    // recorder factory instead.
                    if (IMAGEORVIEDEOTYPE == IMATYPE) {
                        presenter.openCamera(EveryQueXuanzeResultActivity.this, IMAGEORVIEDEOTYPE);
                    } else {
                        MediaRecoderFactory.getInstance()
                                .goToRecorder(EveryQueXuanzeResultActivity.this, EveryQueXuanzeResultActivity.class.getName(), null, true);
                    }
                    break;
                case R.id.tv_open_photo_album:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    // No limit check on this row; paths is passed as it stands, which is null
                    // before the first pick of a session.
                    presenter.openAlbum(EveryQueXuanzeResultActivity.this, IMAGEORVIEDEOTYPE, paths);
                    break;



                // Play/stop toggle of the voice dialog; it does nothing until a finished take has
                // set voicefilePath. Starting plays a short press animation and a countdown whose
                // first tick comes after 900 ms and then one per second.
                case R.id.iv_play:
                    if (!TextUtils.isEmpty(voicefilePath)) {
                        if (!isPlaying) {
                            playScalAnim(mIvPlay);
                            mplayHandler.sendEmptyMessageDelayed(UPTIME, 900);

                            // The countdown starts at the take's length: a 5 s take shows 4 s at
                            // 0.9 s, 3 s at 1.9 s, down to 0 s at 4.9 s, and the tick at 5.9 s
                            // sees zero and marks playback stopped.
                            showTime = mVoiceTime;
                            MediaManager.playSound(voicefilePath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // On completion the label returns to the full length;
                                    // isPlaying is left for the handler to clear when the
                                    // countdown reaches zero.
                                    mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                                }
                            });
                            isPlaying = true;
                        } else {
                            // Stopping releases the player, cancels pending ticks and restores the
                            // full length, so the next tap starts from the beginning.
                            isPlaying = false;
                            MediaManager.release();
                            mplayHandler.removeMessages(UPTIME);
                            mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    ImageView mIvdeleteimage;
    private Dialog mSelectDialog;
    private String mUnitName;


    @Override
    public int getLayout() {
        return R.layout.activity_everyqueresult;
    }

    @Override
    public void setPresenter() {
        // The unit name is kept only to pass on to the recording activity.
        presenter = new EveryQueXuanzeResultPresenter(this);
        mUnitName = getIntent().getStringExtra("extra_homework_unit_name");
    }

    @Override
    public void initView() {
        initTitle();
        initListener();
        // Screen size in pixels sizes the popup (70% of width), the picker dialogs (80% of width),
        // the voice and upload dialogs (half the height) and the preview (full height), so it must
        // be read before any of them is built.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;


    }

    private void initListener() {
        rgModel.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // Fragments are created before the first switch, so mFragments.get(0) exists when it is
        // called.
        super.initData();
        initFragments();
        Intent intent = getIntent();
        // The question object must be present in the Intent: its id and order are read straight
        // away and used by uploads and voice file names.
        mQuestionExamPaperAndAnswerBase = (QuestionExamPaperAndAnswerBase) intent.getSerializableExtra("extra_single_que_detail");
        //Intent传递过来的参数
        presenter.setQuestionId(mQuestionExamPaperAndAnswerBase.getQuestionId());
        presenter.setOrder(mQuestionExamPaperAndAnswerBase.getOrder());
        String homeworkclassid = intent.getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(homeworkclassid);
        String homeworkid = intent.getStringExtra("extra_homework_id");
        presenter.setHomeworkId(homeworkid);
        mHomeworkType = intent.getStringExtra("extra_homework_type");
        mOrder = intent.getStringExtra("extra_single_que_postion");
        // Shows the question-content fragment first with nothing to hide; the last argument is its
        // index in mFragments.
        presenter.switchContent(R.id.fl_quecontent_model, null, mFragments.get(0), 0);

    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // Also held in its own field, because audio pausing and refreshData call it directly.
        mQuecontentFragment = new QuecontentFragment();
        mFragments.add(mQuecontentFragment);
        mFragments.add(new QueToStuFragment());
    }

    /**
     * The title shows a back label, and the two tabs are labelled question content and correction
     * results.
     */
    public void initTitle() {
        idTitleTxt.setText("返回");
        rbStuModel.setText("题目内容");
        rbQueModel.setText("批改结果");
    }


    /**
     * Title-bar and floating-button clicks bound by ButterKnife; each click first pauses audio in
     * the question-content fragment, so it stops before the popup opens or the screen closes.
     */
    @OnClick({R.id.id_back_img, R.id.id_title_txt, R.id.dfbt_tea_comment})
    public void onClick(View v) {
        if (mQuecontentFragment != null) {
            mQuecontentFragment.pauseAudio();
        }
        switch (v.getId()) {
            case R.id.id_back_img:
                finish();
                break;

            // The floating button hides while the popup is open; the popup's dismiss listener
            // shows it again at full opacity.
            case R.id.dfbt_tea_comment:
                if (mTeaContentViewPop == null) {
                    initTeaContentView(screenWidth);
                }
                dfbtTeaComment.setAlpha(1.0f);
                mTeaContentViewPop.showAtLocation(rgModel, Gravity.CENTER, 0, 0);
                dfbtTeaComment.setVisibility(View.GONE);
                break;
            case R.id.id_title_txt:
                finish();
                break;
        }
    }

    /**
     * Accessors for values read from the launch Intent in initData.
     */
    public String getHomeworkType() {
        return mHomeworkType;
    }

    public void setHomeworkType(String mHomeworkType) {
        this.mHomeworkType = mHomeworkType;
    }

    public QuestionExamPaperAndAnswerBase getQuestionExamPaperAndAnswerBase() {
        return mQuestionExamPaperAndAnswerBase;
    }

    public void setQuestionExamPaperAndAnswerBase(QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase) {
        this.mQuestionExamPaperAndAnswerBase = mQuestionExamPaperAndAnswerBase;
    }

    public String getOrder() {
        return mOrder;
    }

    public void setOrder(String mOrder) {
        this.mOrder = mOrder;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each tab hides the other fragment and shows its own at its mFragments index; moving to
        // results also pauses the question audio.
        switch (checkedId) {
            //题目内容模块切换
            case R.id.rb_stu_model:
                presenter.switchContent(
                        R.id.fl_quecontent_model,
                        mFragments.get(1),
                        mFragments.get(0),
                        0);
                break;
            //批改结果切换
            case R.id.rb_que_model:
                presenter.switchContent(
                        R.id.fl_quecontent_model,
                        mFragments.get(0),
                        mFragments.get(1),
                        1);
                mQuecontentFragment.pauseAudio();
                break;
        }
    }


    /**
     * The popup is a square, 70% of the screen width on each side: a 1080 px wide screen gives 756
     * × 756 px.
     */
    private void initTeaContentView(int screenWidth) {
        View view = LayoutInflater.from(this).inflate(R.layout.tea_content_view, null);
        mTeaContentViewPop = new PopupWindow(view);

        mTeaContentViewPop.setWidth((int) (screenWidth * 0.70f));
        mTeaContentViewPop.setHeight((int) (screenWidth * 0.70f));
        // With a background drawable, outside touch and focus set, a tap outside closes the popup,
        // which then runs the dismiss listener.
        mTeaContentViewPop.setOutsideTouchable(true);
        mTeaContentViewPop.setFocusable(true);
        mTeaContentViewPop.setBackgroundDrawable(new BitmapDrawable());
        mTeaContentViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dfbtTeaComment.setAlpha(1f);
                dfbtTeaComment.setVisibility(View.VISIBLE);
            }
        });

        initTeaContentViewListenner(view);

        // The floating button's drag limit comes from the fragment frame's measured height and is
        // set only above 100 px; a frame not yet measured reports 0 and leaves the limit
        // unchanged.
        int height = flQuecontentModel.getMeasuredHeight();
        if (height > 100) {
            dfbtTeaComment.setMaxMoveY(height);
        }
    }

    /**
     * Wires the five popup rows to the shared click handler.
     */
    private void initTeaContentViewListenner(View view) {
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


    @NonNull
    private Dialog initVoiceDialog() {
        // Bottom-anchored dialog half the screen tall, used to record, replay and upload one voice
        // clip.
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_post_voice, null);
        //初始化视图
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        root.measure(0, 0);
        lp.height = (int) (screenHeight * 0.5f);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        //-----录音区域
        initVoiceDialogListener(root);


        // Every dismissal, by cancel, back press or dismissVoiceDialog, stops playback if it is
        // running and deletes this question's recorded file, so a dialog opened later has no
        // left-over clip.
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
                String path = TeaBaseContents.getRecordvoicePath();
                String filename = presenter.getQuestionId() + ".mp3";
                File file = new File(path, filename);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
        return dialog;
    }

    //---录音区域
    private int showTime = 0;
    /**
     * Message code of the playback ticks, used both to post and to cancel them.
     */
    private int UPTIME = 0;
    /**
     * Bound to the thread that creates the activity; each tick lowers showTime by one, shows it
     * and posts the next tick a second later, and a tick at zero marks playback stopped.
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
     * Length of the last finished take in whole seconds, cut down from the recorder's float (3.8 s
     * becomes 3); shown on the label and sent with the upload.
     */
    int mVoiceTime;
    private ImageView mIvPlay;
    private TextView mTvVioceTime;
    boolean isPlaying = false;
    /**
     * Set only when a take finished with an existing file; until then the play toggle does
     * nothing.
     */
    String voicefilePath;

    private void initVoiceDialogListener(LinearLayout root) {
        Button mBtCancle;
        Button mBtUpLoadVoice;
        AudioRecorderButton mBtRecordVoice;
        mBtCancle = (Button) root.findViewById(R.id.bt_cancle);
        mBtUpLoadVoice = (Button) root.findViewById(R.id.bt_upload_voice);
        mBtRecordVoice = (AudioRecorderButton) root.findViewById(R.id.bt_record_voice);

        mTvVioceTime = (TextView) root.findViewById(R.id.tv_voice_time);

        mIvPlay = (ImageView) root.findViewById(R.id.iv_play);

        mBtCancle.setOnClickListener(mTeaContentOnClickListener);
        mBtUpLoadVoice.setOnClickListener(mTeaContentOnClickListener);
        mIvPlay.setOnClickListener(mTeaContentOnClickListener);

        //录音
        mBtRecordVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mBtRecordVoice.initPath(presenter.getQuestionId());
                mVoiceTime = 0;
                mTvVioceTime.setText(String.format("%d 秒", mVoiceTime));
                mTvVioceTime.setVisibility(View.INVISIBLE);
                mIvPlay.setImageResource(R.drawable.voice_remark_one);
                return false;
            }
        });

        mBtRecordVoice.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                if (new File(filePath).exists()) {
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


//--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------

    @NonNull
    private Dialog getSelectDialog() {
        // Centered chooser, 80% of the screen width and 148 dp tall, offering camera or album; on
        // a 1080 px wide screen it is 864 px wide. Its rows use the shared handler, which reads
        // IMAGEORVIEDEOTYPE at click time.
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_image_dialog_select, null);
        //初始化视图
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        initSelectDialogListener(root);

        Window dialogWindow = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (screenWidth * 0.8f);
        lp.height = DensityUtils.dip2px(this, 148);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    private void initSelectDialogListener(LinearLayout root) {
        LinearLayout mLlOpenCamera;
        TextView mTvOpenPhotoAlbum;

        mLlOpenCamera = (LinearLayout) root.findViewById(R.id.ll_open_camera);
        mTvOpenPhotoAlbum = (TextView) root.findViewById(R.id.tv_open_photo_album);
        mLlOpenCamera.setOnClickListener(mTeaContentOnClickListener);
        mTvOpenPhotoAlbum.setOnClickListener(mTeaContentOnClickListener);

    }

    //--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
    @NonNull
    private Dialog getPostimaorVideoDialog() {
        // Bottom dialog half the screen tall that shows the picked items in a grid with add,
        // upload and back buttons.
        Dialog dialog = new Dialog(this, R.style.my_dialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_post_images, null);
        //初始化视图
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        root.measure(0, 0);
        lp.height = (int) (screenHeight * 0.5f);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        //-----选择图片区域
        initPostimaorVideoDialogListener(root);


        // Any dismissal drops the picked list, so paths is null again and the next result starts a
        // new one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (paths != null) {
                    paths.clear();
                    paths = null;
                }
            }
        });
        return dialog;
    }

    private void initPostimaorVideoDialogListener(LinearLayout root) {
        ImageView mIvBackImge;
        RecyclerView mRcPhotoAndVideo;
        Button mBtUploadImaVideo;
        Button mBtnAdd;

        mIvBackImge = (ImageView) root.findViewById(R.id.id_back_img);
        mRcPhotoAndVideo = (RecyclerView) root.findViewById(R.id.rc_photo_video);
        mBtUploadImaVideo = (Button) root.findViewById(R.id.bt_upload_ima_video);
        mBtnAdd = (Button) root.findViewById(R.id.btn_add);

        mIvBackImge.setOnClickListener(mTeaContentOnClickListener);
        mBtUploadImaVideo.setOnClickListener(mTeaContentOnClickListener);
        mBtnAdd.setOnClickListener(mTeaContentOnClickListener);

        // Five columns on screens wider than 600 px and four otherwise: 720 px gives five, 480 px
        // gives four.
        if (screenWidth > 600) {
            mRcPhotoAndVideo.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            mRcPhotoAndVideo.setLayoutManager(new GridLayoutManager(this, 4));
        }

        // Built with paths as it stands, which by then already holds the first result, and with
        // the current mode; later changes reach it through update.
        mPhotoAdapter = new PhotoAdapter(EveryQueXuanzeResultActivity.this, paths, IMAGEORVIEDEOTYPE);
        mRcPhotoAndVideo.setAdapter(mPhotoAdapter);

    }

    //--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
    @Override
    public void showdeleteDialog(final int postion) {
        // Confirms removal of the item at postion; the message follows the mode and stays empty
        // for any mode value other than IMATYPE or ViDEOTYPE.
        String message = "";
        switch (IMAGEORVIEDEOTYPE) {
            case IMATYPE:
                message = "删除本张照片？";
                break;
            case ViDEOTYPE:
                message = "删除本个视频？";
                break;
        }
        new AlertDialog.Builder(EveryQueXuanzeResultActivity.this)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // Removes by index, refreshes the grid with the shorter list and closes
                        // the preview if it is open.
                        if (paths != null) {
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

    //--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------
    Dialog mRightDialog;
    private TextView mTvback;

    /**
     * Opens the item at a grid position: images open in the right-side preview with a label such
     * as 2/5 for the second of five, while videos open the player screen and the preview is not
     * shown. paths must be non-null, since the label reads its size.
     */
    @Override
    public void showdeletePagerDialog(int postion) {
        rightPostion = postion;
        if (mRightDialog == null) {
            mRightDialog = getRightDialog();
        }
        mTvback.setText((postion + 1) + "/" + paths.size());
        if (IMAGEORVIEDEOTYPE == IMATYPE) {
            Glide.with(this).load(paths.get(postion)).asBitmap().into(mIvdeleteimage);
            mIvdeleteimage.setScaleType(ImageView.ScaleType.FIT_XY);
            mRightDialog.show();
        } else {
            Intent intent = new Intent(this,PlayVideoActivity.class);
            intent.putExtra("video_url",paths.get(postion));
            intent.putExtra("is_tea_comment",false);
            startActivity(intent);
        }
    }

    /**
     * Full-height dialog anchored right with its own slide animation; it is built once and reused,
     * so its views stay bound to the fields set in initRightDialogListener.
     */
    @NonNull
    private Dialog getRightDialog() {
        Dialog dialog = new Dialog(this, R.style.my_dialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_image_delete, null);
        //初始化视图
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setWindowAnimations(R.style.rightdialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = screenWidth; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        root.measure(0, 0);
        lp.height = screenHeight;
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        //-----选择图片区域
        initRightDialogListener(root);

        return dialog;
    }

    private void initRightDialogListener(LinearLayout root) {
        ImageView mIvBackImge;

        Button mBtDelete;
        mIvBackImge = (ImageView) root.findViewById(R.id.iv_back_imge);
        mTvback = (TextView) root.findViewById(R.id.tv_back);
        mBtDelete = (Button) root.findViewById(R.id.bt_delete);
        // mTvback and mIvdeleteimage are kept in fields because showdeletePagerDialog refills them
        // each time the preview opens.
        mIvdeleteimage = (ImageView) root.findViewById(R.id.iv_delete_image);

        mIvBackImge.setOnClickListener(mTeaContentOnClickListener);
        mTvback.setOnClickListener(mTeaContentOnClickListener);
        mBtDelete.setOnClickListener(mTeaContentOnClickListener);

    }


    /**
     * Shrinks the play icon to 85% and back over 150 ms as press feedback; a null view is ignored.
     */
    private void playScalAnim(final ImageView ivPlay) {
        if (ivPlay != null) {
            ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.85f, 1.0f);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (float) animation.getAnimatedValue();
                    ivPlay.setScaleX(ratio);
                    ivPlay.setScaleY(ratio);
                }
            });
            anim.setDuration(150);
            anim.start();
        }
    }

    @Override
    public void dismissVoiceDialog() {
        if (mVoiceDialog != null && mVoiceDialog.isShowing()) {
            mVoiceDialog.dismiss();
            mVoiceDialog = null;
        }
    }

    @Override
    public void dismissImageDialog() {
        if (paths != null) {
            paths.clear();
            paths = null;
        }
        if (mPostimaorVideoDialog != null && mPostimaorVideoDialog.isShowing()) {
            mPostimaorVideoDialog.dismiss();
            mPostimaorVideoDialog = null;
        }


    }

    /**
     * Every branch needs RESULT_OK. The picker branches (request codes 25 and 24, the album and
     * video-select codes from CorrectHomeworkPresenter, and 0x11) append to paths, creating it
     * when null, show the upload dialog and refresh its grid. The image-and-voice branches instead
     * edit the combined dialog's image list: they add when the presenter's position is -1 and
     * otherwise replace at that position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //----------------------ima-----------------------------------start
        if (requestCode == 25 && resultCode == RESULT_OK) {//进入相机返回
            // The camera wrote to a path chosen by the presenter, so the path is read back from
            // the presenter and not from data.
            String path = presenter.getCurrentPath();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            paths.add(path);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            // On the first result the adapter was just built from this same list inside
            // getPostimaorVideoDialog; update refreshes it in every case.
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);

            }

        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_IMAGE && resultCode == RESULT_OK) {
            // An empty or null album result changes nothing and shows no dialog.
            List<String> mPathResult = Album.parseResult(data);
            if (mPathResult != null && mPathResult.size() > 0) {
                if (paths == null) {
                    paths = new ArrayList<>();
                }
                paths.addAll(mPathResult);
                if (mPostimaorVideoDialog == null) {
                    mPostimaorVideoDialog = getPostimaorVideoDialog();
                }
                mPostimaorVideoDialog.show();
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.update(paths);

                }
            }
        } else if (requestCode == 24 && resultCode == RESULT_OK) {//进入相机返回
            String path = presenter.getCurrentPath();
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

        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_VIDEO && resultCode == RESULT_OK) {
            // A gallery video comes back as a content Uri, which MiPictureHelper turns into a file
            // path.
            String path = MiPictureHelper.getPath(this, data.getData());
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
        } else if (requestCode == 0x11 && resultCode == RESULT_OK) {//录制视频回调
            //视频文件夹路径
            String outDir = data.getStringExtra("output_directory");
            //视频路径
            String path = data.getStringExtra("video_uri");
            // 封面
            String picPath = data.getStringExtra("video_screenshot");
            Logger.d("Recorder over", "outDir -- " + outDir + ", videoPath -- " + path + ", picPath -- " + picPath);
            if (paths == null) {
                paths = new ArrayList<>();
            }
            // Only the video path is kept; the output folder and cover image are just logged.
            paths.add(path);
            if (mPostimaorVideoDialog == null) {
                mPostimaorVideoDialog = getPostimaorVideoDialog();
            }
            mPostimaorVideoDialog.show();
            if (mPhotoAdapter != null) {
                mPhotoAdapter.update(paths);

            }
        }else if (requestCode == EveryQueXuanzeResultPresenter.IANDV_SELECT_IMAGE && resultCode == RESULT_OK) {
            // Album result for the combined dialog: with position -1 all picks are appended;
            // otherwise only the first pick replaces the image at that position, and the position
            // is reset to -1 so the next pick adds. mImageAndVoiceDialog must still be set here.
            List<String> mPathResult = Album.parseResult(data);
            if (mPathResult != null && mPathResult.size() > 0) {
                ArrayList<String> imgs = mImageAndVoiceDialog.getImagePath();
                int pos = presenter.getImageAndVoicePosition();
                if (-1 == pos) {    // Adding
                    imgs.addAll(mPathResult);
                } else {                // Editing
                    imgs.set(pos, mPathResult.get(0));
                    presenter.setImageAndVoicePosition(-1);
                }
                mImageAndVoiceDialog.update(1);
            }
        }else if (requestCode == POST_IMAGE_OPEN_CAMERA && resultCode == RESULT_OK) {
            // Camera photo for the combined dialog: uCrop gets the same file as source and
            // destination, so the crop overwrites the captured photo and the crop branch below
            // reads cameraPicFile again.
            if(cameraPicFile != null && cameraPicFile.exists()) {
                Uri sourceUri = Uri.fromFile(cameraPicFile);
                UCrop.Options ucropOptions = new UCrop.Options();
                //设置操作类型 裁剪/缩放/裁剪+缩放
                ucropOptions.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
                ucropOptions.setFreeStyleCropEnabled(true);
                ucropOptions.setFreeStyleCropEnabled(true);
                ucropOptions.setHideBottomControls(false);
                ucropOptions.setToolbarColor(0xff2eb880);
                ucropOptions.setStatusBarColor(0xff2eb880);
                ucropOptions.setCompressionQuality(50);//压缩
                UCrop.of(sourceUri, sourceUri)
                        .withOptions(ucropOptions)
                        .start(this);
            }
        } else if((requestCode == UCrop.REQUEST_CROP) && resultCode == RESULT_OK) {
            // The cropped result is the captured file itself, so its path is added, or set at the
            // presenter's position before that is reset to -1.
            ArrayList<String> imgs = mImageAndVoiceDialog.getImagePath();
            if(imgs != null && cameraPicFile!= null && cameraPicFile.exists()) {
                int pos = presenter.getImageAndVoicePosition();
                if (-1 == pos) {    // Adding
                    imgs.add(cameraPicFile.getAbsolutePath());
                } else {                // Editing
                    imgs.set(pos, cameraPicFile.getAbsolutePath());
                    presenter.setImageAndVoicePosition(-1);
                }

                mImageAndVoiceDialog.update(1);
            }
        }else if (RECODER_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            refreshData();
        }else if (RECODER_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
           refreshData();
        }
    }


    @Override
    public void selectPostImage(int postion) {
        // Opens the camera/album chooser for the combined dialog; postion bounds how many album
        // images may be picked.
        getNewPostImageDialog(postion);
    }


    @Override
    public void editPostImage(int postion) {
        List<String> imgs = mImageAndVoiceDialog.getImagePath();
        if(imgs != null && imgs.size() > postion) {
            String path = imgs.get(postion);
            if(!TextUtils.isEmpty(path)) {
                Intent intent =  new Intent(EveryQueXuanzeResultActivity.this, ComposeImgCommentActivity.class);
                File sourceFile = new File(path);
                String name = sourceFile.getName();
                // Drops the extension: photo.jpg becomes photo, giving photo_background.jpg and
                // photo_foreground.png. The file name must contain a dot, since lastIndexOf
                // returns -1 without one and substring then throws.
                name = name.substring(0, name.lastIndexOf("."));
                intent.putExtra("extra_compose_new", false);
                //如果该文件夹下存在背景和前景，则直接使用，无需进行背景前景的分割
                File backFile = new File(TeaBaseContents.getComposeImageTempPath(), name + "_background.jpg");
                if(backFile.exists() && backFile.length() > 0) {
                    intent.putExtra("extra_compose_background", backFile.getAbsolutePath());
                    File foFile = new File(TeaBaseContents.getComposeImageTempPath(), name + "_foreground.png");
                    if(foFile.exists() && foFile.length() > 0) {
                        intent.putExtra("extra_compose_foreground", foFile.getAbsolutePath());
                    } else {
                        intent.putExtra("extra_compose_foreground", "");
                    }
                } else {
                    intent.putExtra("extra_compose_needheader", false);
                    intent.putExtra("extra_compose_new", true);
                    ArrayList<String> imgs1 = new ArrayList<>();
                    imgs1.add(path);
                    intent.putExtra("extra_compose_img_list", imgs1);
                }

                intent.putExtra("extra_compose_picname", name);
                intent.putExtra("extra_compose_edit", true);
                intent.putExtra("extra_compose_edit_position", postion);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPicComposeSuccess(String path) {
        ArrayList<String> imgs = mImageAndVoiceDialog.getImagePath();
        if(imgs != null) {
            if(new File(path).exists()) {
                imgs.add(path);
            }
        }
        mImageAndVoiceDialog.update(1);
    }

    @Override
    public void onPicComposeEditSuccess(String path, int position) {
        ArrayList<String> imgs = mImageAndVoiceDialog.getImagePath();
        if(imgs != null) {
            if(new File(path).exists()) {
                imgs.set(position, path);
            }
        }
        mImageAndVoiceDialog.updateItem(1, position);
    }

    @NonNull
    private void getNewPostImageDialog(int postion) {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_image_dialog_select, null);
        //初始化视图
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (screenWidth*0.8f);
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

        root.findViewById(R.id.tv_img_desc).setVisibility(View.GONE);
        root.findViewById(R.id.tv_open_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                /**
                 * Album select images.
                 */
                if(postion < 3) {
                    Album.album(EveryQueXuanzeResultActivity.this)
                            .requestCode(CorrectHomeworkPresenter.IANDV_SELECT_IMAGE)
                            .toolBarColor(0xff2eb880)
                            .statusBarColor(0xff2eb880)
                            .navigationBarColor(0xff2eb880)
                            .title("选择图片")
                            .selectCount(3-postion)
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
        // Targets a new timestamp-named jpg in the record image folder. Below API 24 a file Uri is
        // passed; from 24 on a FileProvider Uri under the package's fileprovider authority, which
        // needs a matching provider declared for the app. If any step throws, the trace is printed
        // and no camera starts.
        try {
            cameraPicFile = new File(TeaBaseContents.getRecordImagePath(), System.currentTimeMillis() + ".jpg");
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            //7.0 处理方式不同
            if(App.getInstance().getCurrentApiVersion()<24){
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPicFile));
                startActivityForResult(getImageByCamera, POST_IMAGE_OPEN_CAMERA);
            }else{
                // 不能访问私有的文件，改为以下代码

                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(EveryQueXuanzeResultActivity.this, getPackageName() + ".fileprovider", cameraPicFile));
                startActivityForResult(getImageByCamera,POST_IMAGE_OPEN_CAMERA);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHomeworkClassId(){
        return presenter.getHomeworkClassId();
    }

    @Override
    public void refreshData(){
        // Reloads only the question-content fragment; the results fragment is left as it is.
        mQuecontentFragment.refreshData();
    }

    @Override
    public void dismissImageAndVoiceDialog() {
        // Dismisses without clearing the field, so the result branches and compose callbacks can
        // still reach its image list.
        if (null != mImageAndVoiceDialog) {
            mImageAndVoiceDialog.dismiss();
        }

    }

    /**
     * Set from the first time the combined option is chosen until that dialog is cancelled; the
     * image result branches and compose callbacks read it without a null check.
     */
    private ImageAndVoiceDialog mImageAndVoiceDialog;

    private QuecontentFragment mQuecontentFragment;
}
