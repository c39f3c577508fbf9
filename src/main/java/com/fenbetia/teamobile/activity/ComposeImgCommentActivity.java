/*
 * Lets the teacher draw annotations over a tall image and save the result. A new session composes
 * the photo list from the intent into one bitmap, with or without a header, and saves that bitmap
 * as a background JPEG; a resumed session loads earlier background and foreground files instead.
 * The up and down bars scroll the canvas by a fixed step on a tap, and after a 600 ms hold a
 * CountDownTimer starts a Handler loop that keeps scrolling until release. Confirming writes the
 * composite JPEG and the foreground PNG on a worker thread, then on the UI thread posts a
 * ComposeImgEventType through RxBus, returns RESULT_OK and closes.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.widget.longdrawview.ImageComposeUtils;
import com.android.looedu.homework_lib.widget.longdrawview.LongDrawView;
import com.fenbetia.teamobile.EventType.ComposeImgEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.presenter.ComposeImgCommentPresenter;
import com.fenbetia.teamobile.view.ComposeImgCommentViewInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 合成批注页面
 */

public class ComposeImgCommentActivity extends BaseActivity<ComposeImgCommentPresenter> implements ComposeImgCommentViewInterface {

    @BindView(R.id.ldv_draw_view)
    LongDrawView mLdvDrawView;
    @BindView(R.id.rg_paint_style)
    RadioGroup mRgPaintStyle;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.iv_undo)
    ImageView mIvUndo;
    @BindView(R.id.iv_redo)
    ImageView mIvRedo;
    @BindView(R.id.ll_up)
    LinearLayout mLlUp;
    @BindView(R.id.ll_down)
    LinearLayout mLlDown;
    @BindView(R.id.tv_function_desc)
    TextView mTvFunctionDesc;
    /**
     * 画图片过程的变量
     */
    private String picName;
    /**
     * Set only when extra_compose_new is true; otherwise mBackground and mForeground are used.
     */
    private ArrayList<String> mPhotoList;

    /**
     * 合成长图片，需要的变量
     */
    private boolean mComposeNew;// 是否是第一次拍照
    private boolean mNeedHeader; //是否需要头
    private String mBackground;// 之前合成的背景图片路径
    private String mForeground;// 之前合成的前景图片路径
    private boolean mIsEdit;  //编辑之前的图片

    //编辑图片所在的位置
    private int mEditPosition;

    /**
     * onFinish sends the literal 1, which equals TRANS, so that message starts this loop.
     */
    private final int TRANS = 1;

    /**
     * Each TRANS message schedules the next one TRANSINV ms later and scrolls by mAutoDy, so
     * scrolling continues until removeMessages(TRANS) is called on release or in onDestroy.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRANS) {
                mHandler.sendEmptyMessageDelayed(TRANS, TRANSINV);
                mLdvDrawView.translateBy(0, mAutoDy);
            }
        }
    };

    /**
     * 20 ms serves both as the timer's tick interval and as the delay between auto-scroll steps.
     */
    private int TRANSINV = 20;
    private int mDy;
    private int mAutoDy;
    private boolean isLongPress;
    private final int longPress = 600; //长按监听时间
    private CountDownTimer mCountDownTimer = null;

    private View.OnTouchListener downTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN:
                    if (view.getId() == R.id.ll_down) {
                        // Down moves by -10 and up by +10 per tap.
                        mDy = -10;
                    } else if (view.getId() == R.id.ll_up) {
                        mDy = 10;
                    }
                    // Integer division gives ±3 (e.g. -10 / 3 = -3), so a held bar moves 3 px
                    // every 20 ms, about 150 px per second.
                    mAutoDy = mDy / 3;
                    isLongPress = false;
                    mCountDownTimer.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On a tap released before 600 ms the timer is cancelled and one jump of mDy
                    // is applied; after a long press no jump is added.
                    if (!isLongPress) {
                        mCountDownTimer.cancel();
                        mLdvDrawView.translateBy(0, mDy);
                    }
                    if (mHandler != null) {
                        mHandler.removeMessages(TRANS);
                    }
                    break;
            }
            // Returning true consumes the whole gesture, so the bar receives the ACTION_UP that
            // ends the scroll.
            return true;
        }
    };

    @Override
    public void setPresenter() {
        presenter = new ComposeImgCommentPresenter(this);
        Intent intent = getIntent();
        picName = intent.getStringExtra("extra_compose_picname");
        // With no extras this is a new composition with a header, not an edit.
        mComposeNew = intent.getBooleanExtra("extra_compose_new", true);
        mNeedHeader = intent.getBooleanExtra("extra_compose_needheader", true);
        mIsEdit = intent.getBooleanExtra("extra_compose_edit", false);
        mEditPosition = intent.getIntExtra("extra_compose_edit_position", -1);
        if (mComposeNew) {
            mPhotoList = (ArrayList<String>) intent.getSerializableExtra("extra_compose_img_list");
        } else {
            mBackground = intent.getStringExtra("extra_compose_background");
            mForeground = intent.getStringExtra("extra_compose_foreground");
        }
        // onTick does nothing; only onFinish matters, and it marks the press as long and starts
        // the loop.
        mCountDownTimer = new CountDownTimer(longPress, TRANSINV) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isLongPress = true;
                mHandler.sendEmptyMessage(1);
            }
        };
        // Both bars share one listener, which tells them apart by view id; mLlDown and mLlUp must
        // already be bound when this runs.
        mLlDown.setOnTouchListener(downTouchListener);
        mLlUp.setOnTouchListener(downTouchListener);
    }

    @Override
    public void initView() {
        initTitle();
        mRgPaintStyle.setOnCheckedChangeListener(paintChangedListener);
        if (mComposeNew) {
            if (mNeedHeader) {
                // Composition reports through composeListener, which shows the progress dialog and
                // then binds the result.
                ImageComposeUtils.composeImagesWidthHeader(this, mPhotoList, composeListener);
            } else {
                ImageComposeUtils.composeImages(this, mPhotoList, composeListener);
            }

        } else {
            // Restoring a session skips composition and reuses the two files saved by an earlier
            // confirm.
            mLdvDrawView.setBackAndForegroung(mBackground, mForeground);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_compose_img_comment;
    }

    private void initTitle() {
        mIdTitleTxt.setText("试题评讲");
        mIdTitleRightDesc.setText("确定");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
        mTvFunctionDesc.setEnabled(true);
    }

    private RadioGroup.OnCheckedChangeListener paintChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_red:
                    // Red, blue and eraser buttons map to paint codes 0, 1 and 2.
                    mLdvDrawView.setPaintColor(0);
                    break;
                case R.id.rb_blue:
                    mLdvDrawView.setPaintColor(1);
                    break;
                case R.id.rb_rubber:
                    mLdvDrawView.setPaintColor(2);
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Stops any pending auto-scroll message; the touch listener checks for the null
            // handler afterwards.
            mHandler.removeMessages(1);
            mHandler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_desc, R.id.iv_undo, R.id.iv_redo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_desc:
                //判断是否编辑
                showDialog();
                // Writing the files runs off the UI thread, and the dialog shown just before stays
                // up until the UI-thread block below dismisses it.
                new Thread() {
                    @Override
                    public void run() {
                        // The composite goes under the record image path, and the foreground alone
                        // goes to the temp path as picName_foreground.png, so a later session can
                        // load it again.
                        mLdvDrawView.composeBitmapToFile(TeaBaseContents.getRecordImagePath()+picName + ".jpg");
                        mLdvDrawView.composeForegroundToFile(TeaBaseContents.getComposeImageTempPath()+picName + "_foreground"+".png");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ComposeImgEventType eventType;
                                // Event code 1 reports a new image and code 2 an edited one, which
                                // also carries mEditPosition; both carry the composite's path.
                                if (!mIsEdit) {
                                    eventType = new ComposeImgEventType(1, TeaBaseContents.getRecordImagePath()+picName + ".jpg");

                                } else {
                                    eventType = new ComposeImgEventType(2, TeaBaseContents.getRecordImagePath()+picName + ".jpg");
                                    eventType.setPosition(mEditPosition);
                                }
                                RxBus.getInstance().post(eventType);
                                dismissDialog();
                                // RESULT_OK is set only here, after the files are written and the
                                // event is posted.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }
                }.start();

                break;
            case R.id.iv_undo:
                mLdvDrawView.undo();

                break;
            case R.id.iv_redo:
                mLdvDrawView.redo();
                break;
        }
    }

    ImageComposeUtils.ComposeListener composeListener = new ImageComposeUtils.ComposeListener() {

        @Override
        public void onPreExecute() {
            showDialog();
            Logger.i(TAG, "开始合成：" + System.currentTimeMillis());
        }

        @Override
        public void onPostExecute(Bitmap result) {
            //完成合成，绑定bitmap

            mLdvDrawView.setBitmap(result);

            //存到本地
            try {
                // The composed bitmap is saved as picName_background.jpg at JPEG quality 80; a
                // failed write is only printed, and the bitmap stays on screen with the dialog
                // still dismissed.
                FileOutputStream bos = new FileOutputStream(new File(TeaBaseContents.getComposeImageTempPath(), picName + "_background.jpg"));
                result.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i(TAG, "合成完成：" + System.currentTimeMillis());
            dismissDialog();

        }
    };

    @Override
    public void onBackPressed() {
        // Leaving by the back image or the system back key reports RESULT_CANCELED and posts no
        // event.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
