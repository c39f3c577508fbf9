/*
 * The crop runs in three steps. setPresenter reads the extras and hands the outputs, the source
 * and the paper to CropPresenter. initView shows a loading dialog and subscribes to
 * SaveImageEventType on RxBus. initData runs cropAll on an io worker, and cropAll posts one event
 * per region. The subscription forwards each event to presenter.saveImage, so it must exist before
 * cropAll posts, because each piece is posted only once. The presenter reports back through
 * setResultData or setFinishResult, and fail() reports and closes on the UI thread when the photo
 * cannot be used.
 */
package com.fenbetia.teamobile.recognize.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.SaveImageEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.presenter.CropPresenter;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.view.CropViewInterface;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 裁剪页面（由 Crop.start 打开）：把整页照片按各选区裁开，每块作为 SaveImageEventType 发出，由 CropPresenter
 * 保存到对应的输出 Uri。全部保存后以 RESULT_OK 返回：传入的各项 extra 加上 "output_list"（输出 Uri 列表）；
 * 失败时返回 Crop.RESULT_ERROR 和 "error"。
 */
public class CropImageActivity extends BaseActivity<CropPresenter> implements CropViewInterface {

    private List<Uri> outputs;
    private List<RectF> cropRects;
    private Uri source;
    private Subscription saveSubscription;

    @Override
    public int getLayout() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void setPresenter() {
        Intent intent = getIntent();
        source = intent.getParcelableExtra(Crop.EXTRA_SOURCE);
        outputs = intent.getParcelableArrayListExtra(Crop.EXTRA_OUTPUTS);
        cropRects = intent.getParcelableArrayListExtra(Crop.EXTRA_RECTS);
        AnswersheetPaper paper = intent.getParcelableExtra("extra_answer_paper");
        presenter = new CropPresenter(this);
        // The first argument, false, is passed as given. The outputs list is the same instance
        // that cropAll indexes by region.
        presenter.init(false, outputs, source, paper);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.id_title_txt)).setText("裁剪答题区");
        getLoadingDialog("正在处理图片......").show();
        // 同步订阅，保证裁剪线程发出的每一块都能收到
        saveSubscription = RxBus.getInstance().tObservable(SaveImageEventType.class)
                .subscribe(new Action1<SaveImageEventType>() {
                    @Override
                    public void call(SaveImageEventType eventType) {
                        presenter.saveImage(eventType);
                    }
                });
    }

    @Override
    public void initData() {
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                cropAll();
            }
        });
    }

    /**
     * Runs off the main thread. Decoding or opening errors are only printed, and they leave src
     * null so the check below catches them.
     */
    private void cropAll() {
        Bitmap src = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(source);
            src = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CropUtil.closeSilently(in);
        }
        // The check also requires one output per rectangle, so outputs.get(i) in the loop always
        // has an entry for every index.
        if (src == null || outputs == null || cropRects == null || outputs.size() != cropRects.size() || outputs.isEmpty()) {
            fail(new IllegalArgumentException("无法读取要裁剪的图片"));
            return;
        }
        final Bitmap shown = src;
        // The decoded bitmap may only be set on the view from the UI thread, so it is posted
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findViewById(R.id.iv_crop_source)).setImageBitmap(shown);
            }
        });
        for (int i = 0; i < cropRects.size(); i++) {
            Rect r = new Rect();
            cropRects.get(i).round(r);
            // 选区超出照片时只取照片内的部分，至少保留 1 像素
            int left = Math.max(0, Math.min(r.left, src.getWidth() - 1));
            int top = Math.max(0, Math.min(r.top, src.getHeight() - 1));
            int width = Math.max(1, Math.min(r.right, src.getWidth()) - left);
            int height = Math.max(1, Math.min(r.bottom, src.getHeight()) - top);
            // createBitmap 对整张图会返回原图本身，而保存后会回收裁剪图，所以此时另复制一份
            Bitmap cropped = (left == 0 && top == 0 && width == src.getWidth() && height == src.getHeight())
                    ? src.copy(Bitmap.Config.ARGB_8888, false)
                    : Bitmap.createBitmap(src, left, top, width, height);
            // The third argument is true only for the last region, which tells the receiver this
            // is the final piece. i is the region's index, and it matches the output Uri.
            RxBus.getInstance().post(new SaveImageEventType(cropped, outputs.get(i), i == cropRects.size() - 1, i));
        }
    }

    /**
     * The result is set before finishActivity, so the caller receives RESULT_ERROR with the
     * Throwable under "error".
     */
    private void fail(final Throwable e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                setFinishResult(Crop.RESULT_ERROR, new Intent().putExtra("error", e));
                finishActivity();
            }
        });
    }

    @Override
    public void setResultData(List<Uri> mUri, AnswersheetPaper answersheetPaper) {
        Intent result = new Intent();
        // Every incoming extra is copied back: the source, the rects, the homework id and the
        // regions. "extra_answer_paper" is then replaced with the paper the presenter returns.
        result.putExtras(getIntent());
        result.putParcelableArrayListExtra("output_list", new ArrayList<>(mUri));
        result.putExtra("extra_answer_paper", answersheetPaper);
        setResult(RESULT_OK, result);
    }

    @Override
    public void setFinishResult(int position, Intent mIntent) {
        setResult(position, mIntent);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops later bus events from reaching the presenter after the activity is
        // gone.
        if (saveSubscription != null) {
            saveSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
