/*
 * Runs a live handwriting-recognition practice screen for a digital pen. The activity registers
 * itself as the dot listener of the pen instance chosen by the homework model's comment type. It
 * collects each stroke's dots in pathCache, and when a stroke ends it renders the points to a
 * bitmap and classifies the bitmap with TensorFlowRecognize. The label and confidence go to the
 * result views, the drawing is shown, and the highlighted frame is reset 600 ms later.
 * Registration is made in initView and onResume and removed in onPause, so dots are handled only
 * while the screen is resumed.
 */
package com.fenbetia.teamobile.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.FloatPoint;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.listener.DotDealListener;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.utils.Classification;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.utils.TensorFlowRecognize;

import java.util.LinkedList;
import java.util.List;

public class N2PenShowRecogniseActivity extends BaseActivity implements DotDealListener {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tvHandWrittenTitle)
    TextView mTvHandWrittenTitle;
    @BindView(R.id.ivHandWrittenView)
    ImageView mIvHandWrittenView;
    @BindView(R.id.rlHandWrittenFrame)
    RelativeLayout mRlHandWrittenFrame;
    @BindView(R.id.rlHandWritten)
    RelativeLayout mRlHandWritten;
    @BindView(R.id.tvResultTitle)
    TextView mTvResultTitle;
    @BindView(R.id.tvResultRatioTitle)
    TextView mTvResultRatioTitle;
    @BindView(R.id.tvResult)
    TextView mTvResult;
    @BindView(R.id.tvResultRatio)
    TextView mTvResultRatio;
    private static final String TAG = "N2PenShowRecogniseActivity";
    private HomeworkModel mHomeworkModel;
    private Bundle mBundle;
    TensorFlowRecognize tensorFlowRecognize;
    /**
     * Points of the current stroke in arrival order, held as ratio coordinates; the list is
     * emptied only when a start dot arrives, not after recognition.
     */
    private List<FloatPoint> pathCache = new LinkedList<>();
    /**
     * Stored by initView so that onResume and onPause look up the same pen instance.
     */
    private DigitalPenType mPenType;

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on resume restores the dot delivery that onPause turned off.
        DigitalPenFactory.getInstance(mPenType).setDotDealListener(this);
    }

    @Override
    protected void onPause() {
        // The listener is removed before super.onPause, so incoming dots stop updating the views
        // of a paused screen.
        DigitalPenFactory.getInstance(mPenType).setDotDealListener(null);
        super.onPause();
    }


    @Override
    public void initView() {
        mBundle = getIntent().getExtras();
        // The starting intent must carry extra_homework_model, because its comment type selects
        // which pen instance to listen to.
        mHomeworkModel = (HomeworkModel) mBundle
                .getSerializable("extra_homework_model");
        DigitalPenType type = DigitalPenType.getType(mHomeworkModel.getCommentType());
        mPenType = type;
        DigitalPenFactory.getInstance(type).setDotDealListener(this);
        tensorFlowRecognize = new TensorFlowRecognize(this);
        mIdTitleTxt.setText("手写训练");
        // Clears the preference store named n2pen_recognize_practise, the same name that dealDot
        // later passes to tensorflowRecognizeBitmap.
        SharedPreferencesUtil.clearShareValue(getApplicationContext(), "n2pen_recognize_practise");
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_show_recognise_result;
    }

    @OnClick(R.id.id_back_img)
    public void onClick(View view){
        int viewId = view.getId();
        if (viewId == R.id.id_back_img) {
            this.finish();
        }
    }

    @Override
    public void dealDot(int pageIndex, int rgb, int dotIndex, int marker, final float ratioX, final float ratioY, int width, long timestamp, int type, int datatime) {
        Logger.i(TAG, "type : " + type + ", x : " + ratioX + ", y : " + ratioY);
        // The frame is marked selected on every dot, so it stays highlighted while the pen writes;
        // only the delayed task below clears it.
        mRlHandWrittenFrame.setSelected(true);
        // 17 starts a stroke, 20 ends it
        if (17 == type) {
            pathCache.clear();
        }
        // Every dot is appended, including the start and end dots, so a stroke made of a start
        // dot, three middle dots and an end dot yields five points.
        pathCache.add(new FloatPoint(ratioX, ratioY));
        if (20 == type) {
            // Rendering and classification run on the calling thread over the whole cached path;
            // the returned bitmap is both classified and displayed.
            Bitmap bitmap = tensorFlowRecognize.tensorflowRecognizeBitmap(tensorFlowRecognize,
                    getApplicationContext(), pathCache, "n2pen_recognize_practise", "stroke_path");
            Classification classification = tensorFlowRecognize.getRecognizeResult(bitmap);
            // A null classification shows an error label with confidence 0, rather than leaving
            // the previous result on screen.
            if (null != classification) {
                mTvResult.setText(classification.getLabel());
                // The confidence is turned into text by string concatenation, so a value of 0.87
                // shows as 0.87.
                mTvResultRatio.setText(classification.getConf() + "");
            } else {
                mTvResult.setText("识别错误");
                mTvResultRatio.setText("0");
            }
            mIvHandWrittenView.setImageBitmap(null);
            mIvHandWrittenView.setImageBitmap(bitmap);
            // After 600 ms on the main thread, the practice store is cleared and the highlight
            // removed; a new stroke begun within that time can lose its highlight to this task.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferencesUtil.clearShareValue(getApplicationContext(), "n2pen_recognize_practise");
                    mRlHandWrittenFrame.setSelected(false);
                }
            }, 600);
        }
    }
}
