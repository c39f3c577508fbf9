/*
 * Shows one exam question for review and lets the teacher attach commentary to it. The question
 * HTML loads into a WebView under a header, and three tabs swap fragments into one container
 * through the presenter. A draggable floating button opens a popup with three ways to add
 * commentary: an image-plus-voice dialog, a batch of images or videos, or recording a micro-lesson
 * in another activity. Image and video batches collect in the shared `paths` list from camera,
 * album and recorder results, are shown in a bottom dialog and uploaded by the presenter. The
 * static IMAGEORVIEDEOTYPE, set from the popup, steers the limits, messages and pickers.
 */
package com.fenbetia.teamobile.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.PhotoAdapter;
import com.fenbetia.teamobile.component.DragFloatActionButton;
import com.fenbetia.teamobile.component.ExamReviewHeader;
import com.fenbetia.teamobile.component.ImageAndVoiceDialog;
import com.fenbetia.teamobile.fragment.ExamReviewCommentFragment;
import com.fenbetia.teamobile.fragment.ExamReviewFragmentFactory;
import com.fenbetia.teamobile.fragment.ExamReviewMessageFragment;
import com.fenbetia.teamobile.model.PostVoice;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.presenter.CorrectHomeworkPresenter;
import com.fenbetia.teamobile.presenter.ExamReviewDetailPresenter;
import com.fenbetia.teamobile.utils.MiPictureHelper;
import com.fenbetia.teamobile.view.ExamReviewDetailViewInterface;
import com.galdavo.smallvideorecord2.MediaRecoderFactory;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View half of the question review screen; the presenter loads data and calls back through the
 * ExamReviewDetailViewInterface methods.
 */
public class ExamReviewDetailActivity extends BaseActivity<ExamReviewDetailPresenter> implements ExamReviewDetailViewInterface {

    /**
     * Request code used to launch T1RecordMicroVideoActivity; an OK result refreshes the comment
     * tab.
     */
    private static final int RECODER_REQUEST_CODE = 101;
    /**
     * 左侧，中间，右侧
     */
    private final int LEFT = 0, CENTER = 1, RIGHT = 2;
    @BindView(R.id.tabLeft)
    RadioButton mTabLeft;
    @BindView(R.id.tabCenter)
    RadioButton mTabCenter;
    @BindView(R.id.tabRight)
    RadioButton mTabRight;
    @BindView(R.id.tabContent)
    RadioGroup mTabContent;

    /**
     * Whenever a tab's fragment is needed (switching, pausing audio, refreshing), create(index) is
     * called again rather than keeping the fragment in a field.
     */
    private ExamReviewFragmentFactory mFragmentFactory;

    /**
     * Pixel sizes read in initView and used to size the popup and dialogs; they stay 0 until
     * initView has run.
     */
    private int screenWidth, screenHeight;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;

    /**
     * Both ids come from the launching intent in setPresenter and are null if the extras are
     * missing.
     */
    private String questionId;
    private String exampaperId;

    /**
     * Returns the question id from the launching intent, or null if that extra was absent.
     */
    public String getQuestionId() {
        return questionId;
    }

    public String getExampaperId() {
        return exampaperId;
    }

    /**
     * Starts at LEFT (0), so initView first shows the left tab's fragment.
     */
    private int currentTab = 0;
    boolean isPlaying = false;
    @BindView(R.id.dfbt_tea_comment)
    DragFloatActionButton dfbtTeaComment;
    @BindView(R.id.headerContent)
    ExamReviewHeader mHeaderContent;
    @BindView(R.id.nsv_content)
    NestedScrollView mNsvContent;
    @BindView(R.id.web_content)
    WebView mWebContent;
    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.detailContent)
    RelativeLayout mDetailContent;

    /**
     * Built lazily on the first floating-button click and reused for the activity's lifetime.
     */
    private PopupWindow mTeaContentViewPop;
    /**
     * Unit name forwarded to the micro-lesson recorder; never empty after setPresenter.
     */
    private String mUnitName;

    /**
     * Creates the fragment factory and presenter, then reads the question id, unit name and exam
     * paper id from the intent. The question id is passed on because the presenter's later loads
     * depend on it.
     */
    @Override
    public void setPresenter() {
        mFragmentFactory = new ExamReviewFragmentFactory();
        presenter = new ExamReviewDetailPresenter(this);
        Intent intent = getIntent();
        questionId = intent.getStringExtra("extra_question_id");
        mUnitName = intent.getStringExtra("extra_homework_unit_name");
        exampaperId = intent.getStringExtra("extra_homework_exampaperid");
        // A missing or empty extra, and the literal text "null" in any letter case (for example
        // "NULL"), all fall back to the default label.
        if (TextUtils.isEmpty(mUnitName) || "null".equalsIgnoreCase(mUnitName)) {
            mUnitName = "录制微课";
        }
        presenter.setQuestionId(questionId);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exam_review_detail;
    }

    /**
     * Order matters: screen size is needed later for dialog sizing, and the tab listener is
     * registered before the first fragment is shown. The detail request is answered asynchronously
     * through getQuestionExamPaperFinish.
     */
    @Override
    public void initView() {
        screenWidth = DensityUtils.screenWidth(this);
        screenHeight = DensityUtils.screenHeight(this);
        mIdTitleTxt.setText("试题评讲");
        mTabContent.setOnCheckedChangeListener(tabChangeListener);

        initWebView();

        // The old fragment is null because nothing has been shown in the container yet.
        presenter.switchContent(R.id.content, null, mFragmentFactory.create(currentTab), currentTab);
        presenter.getQuestionAllStuAnswerDetail();

    }

    /**
     * The WebView only renders question HTML passed as a string. JavaScript and file access are
     * off, cached copies are preferred over the network, and images load automatically.
     */
    private void initWebView() {
        WebSettings settings = mWebContent.getSettings();
        // setMixedContentMode exists only from API 21, hence the version guard; it lets http
        // images load inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptEnabled(false);
        settings.setBlockNetworkImage(false);
        // The page uses a wide viewport but is not zoomed out to fit, and every zoom control is
        // disabled, so the text stays at a fixed scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Presenter callback run once the question data has arrived; it fills the header and renders
     * the question body.
     */
    @Override
    public void getQuestionExamPaperFinish() {
        QuestionExamPaperAndAnswerBase questionExamPaper = presenter.getQuestionExamPaper();
        mHeaderContent.setQuestion(questionExamPaper);
        //加载html题目内容
        String questionContent = questionExamPaper.getQuestionContent();
        // A null base URL makes the page origin about:blank, so only absolute resource URLs in the
        // question HTML can load.
        mWebContent.loadDataWithBaseURL(null, questionContent, "text/html; charset=UTF-8", "UTF-8", null);
    }

    /**
     * Remembers the tab being left and maps the checked button to its index. It pauses audio in
     * the outgoing fragment, then asks the presenter to swap fragments. Example: going from CENTER
     * to LEFT gives oldTab 1, pauses the comment fragment, and calls switchContent(create(1),
     * create(0), 0). An unknown id leaves currentTab unchanged, so old and new are the same
     * fragment.
     */
    private RadioGroup.OnCheckedChangeListener tabChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int oldTab = currentTab;
            switch (checkedId) {
                case R.id.tabCenter://评讲内容
                    currentTab = CENTER;
                    break;
                case R.id.tabLeft://学生答案
                    currentTab = LEFT;
                    break;
                case R.id.tabRight://课堂消息
                    currentTab = RIGHT;
                    break;
            }
            // Only the centre and right fragments play audio; pausing them here keeps sound from
            // carrying on in a hidden tab.
            if (oldTab == CENTER) {
                ((ExamReviewCommentFragment) mFragmentFactory.create(CENTER)).pauseAudio();
            }
            if (oldTab == RIGHT) {
                ((ExamReviewMessageFragment) mFragmentFactory.create(RIGHT)).pauseAudio();
            }

            // The container id, outgoing fragment, incoming fragment and new index all go to the
            // presenter, which performs the transaction.
            presenter.switchContent(R.id.content, mFragmentFactory.create(oldTab), mFragmentFactory.create(currentTab), currentTab);
        }
    };

    /**
     * The back icon behaves like the system back key. The floating button builds the popup on
     * first use, shows it centred over the header and hides itself until the popup's dismiss
     * listener brings it back.
     */
    @OnClick({R.id.id_back_img, R.id.dfbt_tea_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.dfbt_tea_comment:
                if (null == mTeaContentViewPop) {
                    initTeaContentView(screenWidth);
                }
                dfbtTeaComment.setAlpha(1.0f);
                mTeaContentViewPop.showAtLocation(mHeaderContent, Gravity.CENTER, 0, 0);
                dfbtTeaComment.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }


    /**
     * Builds the square commentary popup at 70% of the screen width; for example, 1080 px wide
     * gives 756×756. It is focusable and dismisses on outside touches. A background drawable is
     * set because, on older platform versions, PopupWindow only dismisses on outside touch when it
     * has one.
     */
    private void initTeaContentView(int screenWidth) {
        View teaContentView = LayoutInflater.from(this).inflate(R.layout.tea_content_view, null);
        mTeaContentViewPop = new PopupWindow(teaContentView);
        int popWidth = (int) (screenWidth * 0.7f);
        mTeaContentViewPop.setWidth(popWidth);
        mTeaContentViewPop.setHeight(popWidth);
        mTeaContentViewPop.setOutsideTouchable(true);
        mTeaContentViewPop.setFocusable(true);
        mTeaContentViewPop.setBackgroundDrawable(new BitmapDrawable());
        //dismiss时恢复alpha
        mTeaContentViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dfbtTeaComment.setAlpha(1.0f);
                dfbtTeaComment.setVisibility(View.VISIBLE);
            }
        });
        initTeaContentViewListenner(teaContentView);
        // Limits how far the floating button can be dragged to the detail area's measured height.
        // Heights of 100 px or less, such as 0 before layout, are ignored and the button keeps its
        // existing limit.
        int maxMoveY = mDetailContent.getMeasuredHeight();
        if (maxMoveY > 100) {
            dfbtTeaComment.setMaxMoveY(maxMoveY);
        }
    }

    /**
     * All five popup entries share mTeaContentOnClickListener, which dispatches by view id.
     */
    private void initTeaContentViewListenner(View view) {
        LinearLayout ll_post_voice_image = (LinearLayout) view.findViewById(R.id.ll_post_voice_image);
        LinearLayout ll_post_voice = (LinearLayout) view.findViewById(R.id.ll_post_voice);
        LinearLayout ll_post_image = (LinearLayout) view.findViewById(R.id.ll_post_image);
        LinearLayout ll_post_video = (LinearLayout) view.findViewById(R.id.ll_post_video);
        LinearLayout ll_record_video = (LinearLayout) view.findViewById(R.id.ll_record_video);
        ll_post_voice_image.setOnClickListener(mTeaContentOnClickListener);
        ll_post_voice.setOnClickListener(mTeaContentOnClickListener);
        ll_post_image.setOnClickListener(mTeaContentOnClickListener);
        ll_post_video.setOnClickListener(mTeaContentOnClickListener);
        ll_record_video.setOnClickListener(mTeaContentOnClickListener);
    }

    /**
     * mSelectDialog is the camera-or-album chooser; mImageAndVoiceDialog is replaced each time the
     * image-plus-voice entry is chosen.
     */
    private Dialog mSelectDialog;
    private ImageAndVoiceDialog mImageAndVoiceDialog;

    /**
     * One listener handles clicks from the popup, the chooser, the batch dialog and the preview
     * dialog, so each view id must be unique across those layouts.
     */
    View.OnClickListener mTeaContentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Deletes the item last opened in the preview dialog, whose index
                // showdeletePagerDialog stored in rightPostion.
                case R.id.bt_delete:
                    showdeleteDialog(rightPostion);
                    break;
                case R.id.bt_upload_ima_video:
                    // An empty or missing batch only shows a message that depends on the current
                    // type. Otherwise the whole batch is uploaded together with that type.
                    if (paths == null || paths.size() == 0) {
                        if (ExamReviewDetailActivity.IMAGEORVIEDEOTYPE == IMATYPE) {
                            Toast.makeText(ExamReviewDetailActivity.this, "未选择图片", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ExamReviewDetailActivity.this, "未选择视频", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        presenter.upLoadimges(paths, IMAGEORVIEDEOTYPE);
                    }
                    break;
                /**
                 * 添加图片
                 */
                case R.id.btn_add:
                    if (mSelectDialog == null) {
                        mSelectDialog = getSelectDialog();
                    }
                    if (ExamReviewDetailActivity.IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(ExamReviewDetailActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (ExamReviewDetailActivity.IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(ExamReviewDetailActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    ExamReviewDetailActivity.this.mSelectDialog.show();
                    break;
                // The confirmation's positive button is labelled cancel and keeps editing. The
                // negative button is labelled exit; it closes the batch dialog and empties the
                // selection.
                case R.id.id_back_img:
                    new android.support.v7.app.AlertDialog.Builder(ExamReviewDetailActivity.this)
                            .setMessage("退出此次编辑？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("退出", new DialogInterface.OnClickListener() {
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
                // The preview dialog has two close controls, this icon and the counter text, and
                // both only dismiss it.
                case R.id.iv_back_imge:
                    if (mRightDialog != null && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                    break;
                // Repeats the batch limits because the chooser can be opened directly from the
                // popup. Images go through presenter.openCamera. Videos go through the recorder
                // library, which is given this class name. Both return through onActivityResult.
                case R.id.ll_open_camera:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    if (ExamReviewDetailActivity.IMAGEORVIEDEOTYPE == IMATYPE) {
                        if (paths != null && paths.size() == 9) {
                            Toast.makeText(ExamReviewDetailActivity.this, "图片一次最多上传九张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (ExamReviewDetailActivity.IMAGEORVIEDEOTYPE == ViDEOTYPE) {
                        if (paths != null && paths.size() == 1) {
                            Toast.makeText(ExamReviewDetailActivity.this, "视频一次最多上传一个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (ExamReviewDetailActivity.IMAGEORVIEDEOTYPE == IMATYPE) {
                        presenter.openCamera(ExamReviewDetailActivity.this, IMAGEORVIEDEOTYPE);
                    } else {
                        MediaRecoderFactory.getInstance().goToRecorder(ExamReviewDetailActivity.this, ExamReviewDetailActivity.class.getName(), null, true);
                    }
                    break;
                // A fresh dialog is built on each choice. onOk requires at least one image or one
                // voice clip; otherwise it shows a message and leaves the dialog open. Uploading
                // goes through the presenter, and dismissImageAndVoiceDialog closes the dialog
                // afterwards.
                case R.id.ll_post_voice_image:
                    mImageAndVoiceDialog = new ImageAndVoiceDialog(ExamReviewDetailActivity.this);
                    mImageAndVoiceDialog.setOnActionListener(new ImageAndVoiceDialog.OnActionListener() {
                        @Override
                        public void onCancle() {
                            mImageAndVoiceDialog = null;
                        }

                        @Override
                        public void onOk(ImageAndVoiceDialog dialog, ArrayList<String> imagePath, ArrayList<PostVoice> postoiceList) {
                            if ((null == imagePath || imagePath.size() <= 0) && (null == postoiceList || postoiceList.size() <= 0)) {
                                showToast("请选择评讲内容！", Toast.LENGTH_SHORT);
                            } else {
                                presenter.uploadImageAndVoice(imagePath, postoiceList);
                            }
                        }
                    });
                    mImageAndVoiceDialog.show();

                    // The popup is closed after the dialog is shown, so the floating button
                    // reappears through the popup's dismiss listener.
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                // The static type is set before the chooser is built, so the limit checks and the
                // album opener treat the batch as images.
                case R.id.ll_post_image:
                    ExamReviewDetailActivity.IMAGEORVIEDEOTYPE = IMATYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                // Same as the image entry but switches the batch to video, which allows one item.
                case R.id.ll_post_video:
                    ExamReviewDetailActivity.IMAGEORVIEDEOTYPE = ViDEOTYPE;
                    mSelectDialog = getSelectDialog();
                    mSelectDialog.show();
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    break;
                // Starts the micro-lesson recorder with the unit name and the presenter's class,
                // homework, question and order values. Its OK result refreshes the comment tab.
                case R.id.ll_record_video:
                    if (null != mTeaContentViewPop && mTeaContentViewPop.isShowing()) {
                        mTeaContentViewPop.dismiss();
                    }
                    Intent intent = new Intent(ExamReviewDetailActivity.this, T1RecordMicroVideoActivity.class);
                    intent.putExtra("extra_homework_unit_name", mUnitName);
                    intent.putExtra("extra_homework_class_id", presenter.getHomeworkClassId());
                    intent.putExtra("extra_homework_id", presenter.getHomeworkId());
                    intent.putExtra("extra_question_id", presenter.getQuestionId());
                    intent.putExtra("extra_question_order", presenter.getOrder());
                    startActivityForResult(intent, RECODER_REQUEST_CODE);
                    break;
                case R.id.tv_back:
                    if (mRightDialog != null && mRightDialog.isShowing()) {
                        mRightDialog.dismiss();
                    }
                    break;
                // Passes the current type and batch to the presenter's album opener; the selection
                // comes back through onActivityResult.
                case R.id.tv_open_photo_album:
                    if (mSelectDialog != null && mSelectDialog.isShowing()) {
                        mSelectDialog.dismiss();
                    }
                    presenter.openAlbum(ExamReviewDetailActivity.this, IMAGEORVIEDEOTYPE, paths);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Builds the camera-or-album chooser at 80% of the screen width and 148 dp tall; for example,
     * 1080 px wide at density 3 gives 864×444 px. Its two entries are wired to the shared
     * listener.
     */
    @NonNull
    private Dialog getSelectDialog() {
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);//设置点击dialog外部取消
        initSelectDialogListener(inflate);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        params.width = (int) (screenWidth * 0.8f);
        params.height = DensityUtils.dip2px(ExamReviewDetailActivity.this, 148);

        params.alpha = 9f;//0~1

        window.setAttributes(params);
        return dialog;
    }

    private void initSelectDialogListener(LinearLayout inflate) {
        LinearLayout ll_open_camera = ((LinearLayout) inflate.findViewById(R.id.ll_open_camera));
        TextView tv_open_photo_album = ((TextView) inflate.findViewById(R.id.tv_open_photo_album));
        ll_open_camera.setOnClickListener(mTeaContentOnClickListener);
        tv_open_photo_album.setOnClickListener(mTeaContentOnClickListener);
    }

    /**
     * The adapter is created together with the batch dialog and is refreshed with update(paths)
     * after every change.
     */
    private PhotoAdapter mPhotoAdapter;
    /**
     * Built lazily by the first result that adds to the batch, and set back to null in
     * dismissImageDialog.
     */
    private Dialog mPostimaorVideoDialog;

    /**
     * Media type codes; only IMATYPE and ViDEOTYPE are assigned in this class. IMAGEORVIEDEOTYPE
     * is static, so every instance shares it, and it starts at 0, which is IMATYPE.
     */
    public static final int IMATYPE = 0;
    public static final int ViDEOTYPE = 1;
    public static final int VIOCETYPE = 2;
    public static final int PICANDVIC = 3;
    public static int IMAGEORVIEDEOTYPE;//默认添加为图片

    /**
     * Builds the bottom sheet listing the batch, half the screen height tall with a slide
     * animation. Its dismiss listener empties the list and sets paths to null, so the next session
     * starts a new list.
     */
    @NonNull
    private Dialog getPostimaorVideoDialog() {
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_post_images, null);

        dialog.setContentView(inflate);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -20;
        inflate.measure(0, 0);

        params.height = (int) (screenHeight * 0.5f);
        params.alpha = 9f;//0~1

        window.setAttributes(params);
        initPostimaorVideoDialogListener(inflate);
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

    private void initPostimaorVideoDialogListener(LinearLayout inflate) {
        ImageView id_back_img = ((ImageView) inflate.findViewById(R.id.id_back_img));
        RecyclerView rc_photo_video = ((RecyclerView) inflate.findViewById(R.id.rc_photo_video));
        Button bt_upload_ima_video = ((Button) inflate.findViewById(R.id.bt_upload_ima_video));
        Button btn_add = ((Button) inflate.findViewById(R.id.btn_add));

        id_back_img.setOnClickListener(mTeaContentOnClickListener);
        bt_upload_ima_video.setOnClickListener(mTeaContentOnClickListener);
        btn_add.setOnClickListener(mTeaContentOnClickListener);

        // The column count depends on raw pixel width: 1080 px gives 5 columns and 540 px gives 4.
        if (screenWidth > 600) {
            rc_photo_video.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            rc_photo_video.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // The adapter is given the batch list and type as they are when the dialog is built.
        mPhotoAdapter = new PhotoAdapter(this, paths, IMAGEORVIEDEOTYPE);
        rc_photo_video.setAdapter(mPhotoAdapter);
    }

    /**
     * The message depends on the current type and stays empty for other types. Confirming removes
     * the item by index (List.remove(int), since postion is an int), refreshes the grid and closes
     * the preview.
     */
    @Override
    public void showdeleteDialog(final int postion) {
        String message = "";
        if (IMAGEORVIEDEOTYPE == IMATYPE) {
            message = "删除本张照片？";
        } else if (IMAGEORVIEDEOTYPE == ViDEOTYPE) {
            message = "删除本个视频？";
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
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
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Full-height preview of one batch item; built once and reused.
     */
    private Dialog mRightDialog;

    @Override
    public void showdeletePagerDialog(int postion) {
        rightPostion = postion;
        if (mRightDialog == null) {
            mRightDialog = getRightDialog();
        }
        mTvback.setText((postion + 1) + "/" + paths.size());
        if (ExamReviewDetailActivity.IMAGEORVIEDEOTYPE == IMATYPE) {
            Glide.with(ExamReviewDetailActivity.this).
                    load(paths.get(postion)).
                            asBitmap().
                            into(mIvdeleteimage);
            mIvdeleteimage.setScaleType(ImageView.ScaleType.FIT_XY);
            mRightDialog.show();
        } else {
            Intent intent = new Intent(this, PlayVideoActivity.class);
            String playUrl = paths.get(postion);
            intent.putExtra("video_url", playUrl);
            intent.putExtra("is_tea_comment", false);
            startActivity(intent);
        }
    }

    /**
     * Reloads the comment tab, for example after a micro-lesson upload or recording.
     */
    @Override
    public void refreshData() {
        ((ExamReviewCommentFragment) mFragmentFactory.create(CENTER)).refreshData();
    }

    /**
     * Closes the dialog but keeps the field set, so later composition callbacks still reach the
     * same dialog object.
     */
    @Override
    public void dismissImageAndVoiceDialog() {
        if (null != mImageAndVoiceDialog) {
            mImageAndVoiceDialog.dismiss();
        }
    }

    /**
     * Drops the batch and the dialog, so the next capture or selection builds a new dialog and
     * adapter around a new list.
     */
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
     * Views inside the preview dialog, bound in initRightDialogListener, and the index of the item
     * it shows.
     */
    private TextView mTvback;
    private ImageView mIvdeleteimage;
    private int rightPostion;

    /**
     * Builds the right-hand preview dialog at full screen height with its own slide animation, and
     * wires its controls.
     */
    @NonNull
    private Dialog getRightDialog() {
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_delete, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.rightdialogstyle);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = screenWidth;
        params.y = 0;
        inflate.measure(0, 0);

        params.height = screenHeight;
        params.alpha = 9f;//0~1

        window.setAttributes(params);
        initRightDialogListener(inflate);
        return dialog;
    }

    private void initRightDialogListener(LinearLayout inflate) {
        ImageView iv_back_imge = (ImageView) inflate.findViewById(R.id.iv_back_imge);
        mTvback = ((TextView) inflate.findViewById(R.id.tv_back));
        Button bt_delete = ((Button) inflate.findViewById(R.id.bt_delete));
        mIvdeleteimage = ((ImageView) inflate.findViewById(R.id.iv_delete_image));

        iv_back_imge.setOnClickListener(mTeaContentOnClickListener);
        mTvback.setOnClickListener(mTeaContentOnClickListener);
        bt_delete.setOnClickListener(mTeaContentOnClickListener);
    }

    /**
     * Called with the number of images the image-plus-voice dialog already holds, which caps how
     * many more can be picked.
     */
    @Override
    public void selectPostImage(int imageCount) {
        getNewPostImageDialog(imageCount);
    }

    /**
     * 上传图片Dialog
     */
    private void getNewPostImageDialog(final int imageCount) {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_image_dialog_select, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);//设置点击dialog外部取消
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        params.width = (int) (screenWidth * 0.8f);
        params.height = DensityUtils.dip2px(ExamReviewDetailActivity.this, 148);

        params.alpha = 9f;//0~1

        window.setAttributes(params);
        LinearLayout ll_open_camera = ((LinearLayout) inflate.findViewById(R.id.ll_open_camera));

        ll_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPostImageCamera();
            }
        });
        inflate.findViewById(R.id.tv_img_desc).setVisibility(View.GONE);

        TextView tv_open_album = (TextView) inflate.findViewById(R.id.tv_open_photo_album);
        tv_open_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int maxSelectCount = 3 - imageCount;
                if (imageCount < 3) {
                    Album.album(ExamReviewDetailActivity.this)
                            .requestCode(CorrectHomeworkPresenter.IANDV_SELECT_IMAGE)
                            .toolBarColor(0xff2eb880)
                            .statusBarColor(0xff2eb880)
                            .navigationBarColor(0xff2eb880)
                            .title("选择图片")
                            .selectCount(maxSelectCount)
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

    /**
     * Kept as a field because the capture result arrives later in onActivityResult; UCrop writes
     * the cropped image back into this same file.
     */
    File cameraPicFile = null;
    private final int POST_IMAGE_OPEN_CAMERA = 102;

    private void openPostImageCamera() {
        try {
            cameraPicFile = new File(TeaBaseContents.getRecordImagePath(), System.currentTimeMillis() + ".jpg");
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            if (App.getInstance().getCurrentApiVersion() < Build.VERSION_CODES.N) {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPicFile));
                startActivityForResult(getImageByCamera, POST_IMAGE_OPEN_CAMERA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraPicFile);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(getImageByCamera, POST_IMAGE_OPEN_CAMERA);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The pending image or video batch. It is null between sessions and created on demand by
     * onActivityResult.
     */
    private List<String> paths;

    /**
     * Opens the composition screen for one image from the image-plus-voice dialog. An index past
     * the list or an empty path does nothing. The file name without its extension keys the temp
     * files: "/x/123.jpg" gives "123", then "123_background.jpg" and "123_foreground.png".
     */
    @Override
    public void editPostImage(int editPostion) {
        ArrayList<String> imagePaths = mImageAndVoiceDialog.getImagePath();
        if (null == imagePaths || imagePaths.size() <= editPostion) {
            return;
        }
        String imagepath = imagePaths.get(editPostion);
        if (TextUtils.isEmpty(imagepath)) {
            return;
        }
        //  跳转到编辑详情界面
        Intent intent = new Intent(this, ComposeImgCommentActivity.class);
        File file = new File(imagepath);
        String fileName = file.getName();
        String name = fileName.substring(0, fileName.lastIndexOf(".")); //不带后缀

        intent.putExtra("extra_compose_new", false);
        File backFile = new File(TeaBaseContents.getComposeImageTempPath(), name + "_background.jpg");
        // With no usable background, the original image is sent as a new composition. Otherwise
        // the saved background is reused, with an empty string when no foreground exists.
        if (!backFile.exists() || backFile.length() <= 0) {//如果背景不存在,重新生成
            intent.putExtra("extra_compose_needheader", false);
            intent.putExtra("extra_compose_new", true);
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(imagepath);
            intent.putExtra("extra_compose_img_list", imageList);
        } else {
            //从拼图文件中读取
            intent.putExtra("extra_compose_background", backFile.getAbsolutePath());
            File foreimgFile = new File(TeaBaseContents.getComposeImageTempPath(), name + "_foreground.png");
            if (!foreimgFile.exists() || foreimgFile.length() <= 0) {
                intent.putExtra("extra_compose_foreground", "");
            } else {
                intent.putExtra("extra_compose_foreground", foreimgFile.getAbsolutePath());
            }
        }

        intent.putExtra("extra_compose_picname", name);
        intent.putExtra("extra_compose_edit", true);
        intent.putExtra("extra_compose_edit_position", editPostion);
        startActivity(intent);
    }

    /**
     * Appends the composed image only if the file exists, but refreshes the dialog in either case.
     */
    @Override
    public void onPicComposeSuccess(String filePath) {
        ArrayList<String> imagePaths = mImageAndVoiceDialog.getImagePath();
        if (null != imagePaths) {
            File newFile = new File(filePath);
            if (newFile.exists()) {
                imagePaths.add(filePath);
            }
        }
        mImageAndVoiceDialog.update(1);
    }

    /**
     * Replaces the image at editPostion, which must be inside the list because ArrayList.set
     * throws otherwise.
     */
    @Override
    public void onPicComposeEditSuccess(String filePath, int editPostion) {
        ArrayList<String> imagePaths = mImageAndVoiceDialog.getImagePath();
        if (null != imagePaths) {
            File newFile = new File(filePath);
            if (newFile.exists()) {
                imagePaths.set(editPostion, filePath);
            }
        }
        mImageAndVoiceDialog.updateItem(1, editPostion);
    }

    /**
     * Dispatches on the request code. Each branch requires RESULT_OK, so cancelled pickers and
     * recorders change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 25 appends the path the presenter recorded before launching. It then
        // creates the list and dialog if needed, shows the dialog and refreshes the grid.
        if (requestCode == 25 && resultCode == RESULT_OK) {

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
            List<String> result = Album.parseResult(data);
            if (null != result && result.size() > 0) {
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

        } else if (requestCode == CorrectHomeworkPresenter.OPEN_SELECT_VIDEO && resultCode == RESULT_OK) {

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

        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            String outDir = data.getStringExtra("output_directory");
            String videoPath = data.getStringExtra("video_uri");
            String picPath = data.getStringExtra("video_screenshot");
            Logger.d("Recorder over", "outDir -- " + outDir + ", videoPath -- " + videoPath + ", picPath -- " + picPath);
            //进去预览界面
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

        } else if (requestCode == ExamReviewDetailPresenter.IANDV_SELECT_IMAGE && resultCode == RESULT_OK) {
            List<String> imagePaths = Album.parseResult(data);
            if (null != imagePaths && imagePaths.size() > 0) {
                ArrayList<String> localImagePaths = mImageAndVoiceDialog.getImagePath();
                int editPosition = presenter.getImageAndVoicePosition();
                if (-1 == editPosition) {
                    localImagePaths.addAll(imagePaths);
                } else {
                    localImagePaths.set(editPosition, imagePaths.get(0));
                    presenter.setImageAndVoicePosition(-1);
                }
                mImageAndVoiceDialog.update(1);
            }
        } else if (requestCode == POST_IMAGE_OPEN_CAMERA && resultCode == RESULT_OK) {
            if (null == cameraPicFile || !cameraPicFile.exists()) {
                return;
            }
            //  进入截图界面
            Uri sourceUri = Uri.fromFile(cameraPicFile);
            UCrop.Options options = new UCrop.Options();
            options.setAllowedGestures(3, 3, 3);
            options.setFreeStyleCropEnabled(true);
            options.setFreeStyleCropEnabled(true);
            options.setHideBottomControls(false);
            options.setToolbarColor(0xff2eb880);
            options.setStatusBarColor(0xff2eb880);
            //设置图片质量
            options.setCompressionQuality(50);
            UCrop.of(sourceUri, sourceUri)
                    .withOptions(options)
                    .start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            //  返回结果
            ArrayList<String> getaddImagePaths = mImageAndVoiceDialog.getImagePath();
            if (null == getaddImagePaths) {
                return;
            }
            if (null != cameraPicFile && cameraPicFile.exists()) {
                int editPosition = presenter.getImageAndVoicePosition();
                if (-1 == editPosition) {
                    getaddImagePaths.add(cameraPicFile.getAbsolutePath());
                } else {
                    getaddImagePaths.set(editPosition, cameraPicFile.getAbsolutePath());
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

    /**
     * Stops audio in both fragments that play it, so nothing keeps sounding after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ExamReviewCommentFragment) mFragmentFactory.create(CENTER)).pauseAudio();
        ((ExamReviewMessageFragment) mFragmentFactory.create(RIGHT)).pauseAudio();
    }
}
