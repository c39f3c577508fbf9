/*
 * Shows a two-step progress screen that first compresses a list of scanned pages and then uploads
 * them. The list and a scan-time string arrive as intent extras. initView checks the list, draws
 * step 0, starts a seconds counter and asks the presenter to compress. Presenter callbacks then
 * move the shared step field from 0 to 1 to 2, and changeStep repaints the screen each time, while
 * mHandler counts seconds for whichever phase is running. finishZip must run before
 * uploadOssSuccess, because it stores the fileSize value that the server upload reads. Back
 * presses are refused until isFinishUpload is set.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.WeChartHomeActivity;
import com.fenbetia.teamobile.presenter.scorecard.ScannerUploadPresenter;
import com.fenbetia.teamobile.view.scorecard.ScannerUploadViewInterface;

import java.util.ArrayList;

public class ScannerUploadActivity extends BaseActivity<ScannerUploadPresenter> implements ScannerUploadViewInterface {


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
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_step1)
    ImageView mIvStep1;
    @BindView(R.id.step1_title)
    TextView mStep1Title;
    @BindView(R.id.step1_status)
    TextView mStep1Status;
    @BindView(R.id.step2_use_time_txt)
    TextView mStep2UseTimeTxt;
    @BindView(R.id.step2_use_time)
    TextView mStep2UseTime;
    @BindView(R.id.step1_loading)
    ImageView mStep1Loading;
    @BindView(R.id.step1_container)
    LinearLayout mStep1Container;
    @BindView(R.id.step1_time)
    TextView mStep1Time;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.iv_step2)
    ImageView mIvStep2;
    @BindView(R.id.step2_title)
    TextView mStep2Title;
    @BindView(R.id.step2_status)
    TextView mStep2Status;
    @BindView(R.id.step2_loading)
    ImageView mStep2Loading;
    @BindView(R.id.step2_container)
    LinearLayout mStep2Container;
    @BindView(R.id.step2_desc)
    TextView mStep2Desc;
    @BindView(R.id.step2_progress)
    TextView mStep2Progress;
    @BindView(R.id.history)
    Button mHistory;
    @BindView(R.id.back)
    Button mBack;
    @BindView(R.id.btn_group)
    Group mBtnGroup;
    @BindView(R.id.step1_desc_group)
    Group mStep1DescGroup;
    @BindView(R.id.step2_desc_group)
    Group mStep2DescGroup;


    /**
     * Page list from the intent; its size feeds the title text and the page count sent to the
     * server.
     */
    private ArrayList<String> paperList;
    private int blue;
    private int sortGray;
    private int gray;
    /**
     * Phase index: 0 while compressing, 1 while uploading, 2 when done; changeStep is the only
     * reader.
     */
    private int step = 0;
    /**
     * Gates onBackPressed. It is set by uploadSuccess and also by onOssUploadError, so a failed
     * upload still lets the user leave.
     */
    private boolean isFinishUpload = false;
    private String stpe1Status0 = "压缩中...";
    private String stpe1Status1 = "数据压缩已完成";
    private String stpe2Status0 = "上传中...";
    private String stpe2Status1 = "上传已完成";
    /**
     * Formatted size set in finishZip and later passed to uploadToServer.
     */
    private String fileSize;
    private String fileUrl;
    /**
     * Comma-separated string whose first two parts go to uploadToServer; the empty default leads
     * to two empty parts.
     */
    private String scanUseTime = "";

    @Override
    public void setPresenter() {
        // initView reads paperList, so it relies on the extras being read here first.
        presenter = new ScannerUploadPresenter(this);
        Intent intent = getIntent();
        paperList = (ArrayList<String>) intent.getSerializableExtra("extra_should_upload_paper");
        scanUseTime = intent.getStringExtra("extra_scan_time");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scanner_upload;
    }

    @Override
    public void initView() {
        // Colours are resolved once to colour ints, which changeStep passes on to showUI.
        blue = ContextCompat.getColor(this, R.color.scorecard_upload_blue);
        sortGray = ContextCompat.getColor(this,R.color.sort_gray);
        gray = ContextCompat.getColor(this,R.color.gray);
        mIdTitleTxt.setText("上传统分卡");
        // A null or empty list shows a toast and closes the screen, returning before any timer or
        // compression starts.
        if (paperList == null || paperList.size() == 0) {
            showToast("上传失败，请重新扫描后上传！");
            finish();
            return;
        }
        mTitle.setText(String.format("共需上传%d页统分卡", paperList.size()));
        changeStep();
        // The first tick comes after 900 ms; after that, handleMessage reschedules itself every
        // 1000 ms until finishZip removes the message.
        mHandler.sendEmptyMessageDelayed(ZIP_UPDATE_TIME,900);
        presenter.toZip(paperList);
    }

    private void changeStep() {
        // Turns step into one full set of showUI arguments; any other step value leaves the views
        // unchanged.
        if (step == 0) {
            showUI(blue, sortGray, stpe1Status0, "",
                    true, false,
                    true, false,
                    R.drawable.scanner_step_ing, R.drawable.scanner_step_wait,
                    gray
            );
        } else if (step == 1) {
            showUI(blue, blue, stpe1Status1, stpe2Status0,
                    false, true,
                    true, true,
                    R.drawable.scanner_step_end, R.drawable.scanner_step_ing,
                    blue
            );
        } else if (step == 2) {
            showUI(blue, blue, stpe1Status1, stpe2Status1,
                    false, false,
                    true, true,
                    R.drawable.scanner_step_end, R.drawable.scanner_step_end,
                    blue
            );
        }
    }

    /**
     * Arguments come in step-1 and step-2 pairs; colour arguments are resolved colour ints, not
     * resource ids.
     */
    private void showUI(@IdRes int titleColor1, @IdRes int titleColor2,
                        String status1,String Status2,
                        boolean loading1,boolean loading2,
                        boolean descGroup1,boolean descGroup2,
                        @DrawableRes int imageRes1,@DrawableRes int imageRes2,
                        @IdRes int dividerColor
                        ) {
        mStep1Title.setTextColor(titleColor1);
        mStep2Title.setTextColor(titleColor2);
        mStep1Status.setText(status1);
        mStep2Status.setText(Status2);
        mStep1Loading.setVisibility(loading1 ? View.VISIBLE : View.GONE);
        mStep2Loading.setVisibility(loading2 ? View.VISIBLE : View.GONE);
        mStep1DescGroup.setVisibility(descGroup1 ? View.VISIBLE:View.GONE);
        mStep2DescGroup.setVisibility(descGroup2 ? View.VISIBLE:View.GONE);
        mIvStep1.setImageResource(imageRes1);
        mIvStep2.setImageResource(imageRes2);
        mDivider.setBackgroundColor(dividerColor);
    }

    @OnClick({R.id.id_back_img, R.id.history, R.id.back})
    public void onViewClicked(View view) {
        // Both buttons in mBtnGroup, which is shown only after uploadSuccess, open another screen
        // through startOtherActivity.
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.history:
                startOtherActivity(ScoreCardHistoryActivity.class, true);
                break;
            case R.id.back:
                startOtherActivity(WeChartHomeActivity.class, true);
                break;
        }
    }

    @Override
    public void finishZip(final long length) {
        // Posts to the UI thread so the views can be changed whichever thread the presenter calls
        // from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                step = 1;
                changeStep();
                // Example: 1,310,720 bytes / 1024 / 1024 = 1.25, shown as "1.25M".
                fileSize = formateFileSize(length);
                mStep2Desc.setText(String.format("共%s 进度 ", fileSize));
                if (mHandler != null) {
                    // Stops the compression ticker; mStep1Time keeps its last count.
                    mHandler.removeMessages(ZIP_UPDATE_TIME);
                }
            }
        });
    }

    // Size in megabytes with two decimals, e.g. "1.25M"
    private String formateFileSize(long length) {
        return String.format("%.2fM", (float) (length * 1.0 / 1024 / 1024));
    }

    @Override
    public void uploadSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Step 2 marks both phases finished and reveals the history and home buttons.
                isFinishUpload = true;
                step = 2;
                changeStep();
                mBtnGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onUploadProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A progress of 42 is shown as "42%"; "%%" prints a literal percent sign.
                mStep2Progress.setText(String.format("%d%%", progress));
            }
        });
    }

    @Override
    public void startUploadToOss() {
        // Starts the upload ticker. Its ticks are handled on the looper that mHandler was created
        // with.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(UPLOAD_UPDATE_TIME,900);
        }
    }

    @Override
    public void onOssUploadError() {
        // step stays at 1, so the screen keeps its uploading look, but back now closes it.
        isFinishUpload = true;
        if (mHandler != null) {
            mHandler.removeMessages(UPLOAD_UPDATE_TIME);
        }
    }

    @Override
    public void uploadOssSuccess(String fileName) {
        String[] split;
        // For example, "12,30" splits into split[0] = "12" and split[1] = "30".
        if(!TextUtils.isEmpty(scanUseTime)){
             split= scanUseTime.split(",");
        }else{
             split = new String[]{"", ""};
        }
        fileUrl = "http://oss.upload.example/"+fileName;
        // fileSize was set by finishZip, and paperList.size() gives the page count.
        presenter.uploadToServer(fileUrl,fileSize,paperList.size(),split[0],split[1]);
        if (mHandler != null) {
            mHandler.removeMessages(UPLOAD_UPDATE_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message stops the tickers from writing to views after destroy,
        // and the null makes the later null checks skip their handler calls.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while an upload is still in progress.
        if (isFinishUpload) {
            finish();
        } else {
            showToast("正在上传统分卡，请稍后！");
        }
    }

    /**
     * Seconds counted by the two tickers; each tick adds one.
     */
    int zipUseTime = 0;
    int uploadUseTime = 0;
    private final int ZIP_UPDATE_TIME = 0;
    private final int UPLOAD_UPDATE_TIME = 1;
    // Ticks once per second to show the elapsed zip / upload time
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message schedules the next one, so a phase keeps counting until its message
            // type is removed.
            if (msg.what == ZIP_UPDATE_TIME) {
                zipUseTime++;
                mStep1Time.setText(String.format("%dS", zipUseTime));
                sendEmptyMessageDelayed(ZIP_UPDATE_TIME,1000);
            }else if (msg.what == UPLOAD_UPDATE_TIME) {
                uploadUseTime++;
                mStep2UseTime.setText(String.format("%dS",uploadUseTime));
                sendEmptyMessageDelayed(UPLOAD_UPDATE_TIME,1000);
            }
        }
    };
}
