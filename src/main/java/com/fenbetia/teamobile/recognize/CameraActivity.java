/*
 * Shooting screen for answer sheets. It reads the homework and class ids from the intent,
 * downloads through the presenter, and on each shot saves the fragment's picture to a file.
 * Recognition then runs on an io thread, and the screen returns to the main thread to crop
 * questions without answers. Crop results, or a direct call when nothing needs cropping, reach the
 * presenter through onActivityResult, and the upload button sends everything once shooting is
 * done.
 */
package com.fenbetia.teamobile.recognize;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.zxing.ZxingUtil;
import com.fenbetia.teamobile.EventType.PaperParseEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.StuPaperHomeActivity;
import com.fenbetia.teamobile.presenter.CameraViewPresenter;
import com.fenbetia.teamobile.recognize.crop.Crop;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.recognize.paper.AnswersheetQuestion;
import com.fenbetia.teamobile.recognize.paper.parser.AnswersheetResultFileParser;
import com.fenbetia.teamobile.view.CameraViewInterface;
import com.google.zxing.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 拍照页面，取景和拍摄由 Camera2BasicFragment 完成。以 "extra_homework_id" 打开：每拍一页，按页面二维码
 * （"作业ID_页码"）识别答题卡，发出 PaperParseEventType，未识别出答案的题目经裁剪页面切成图片，结果交给
 * CameraViewPresenter；全部拍完后上传。
 */
public class CameraActivity extends BaseActivity<CameraViewPresenter> implements CameraViewInterface {

    public static final String ERROR_HOMEWORK_ID = "该答题卡不是本次作业使用的答题卡，请使用正确的答题卡重新拍照";

    private Camera2BasicFragment cameraFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    public void setPresenter() {
        // The presenter is built before the ids are set on it; a missing extra leaves that id
        // null.
        presenter = new CameraViewPresenter(this);
        presenter.setHomeworkId(getIntent().getStringExtra("extra_homework_id"));
        presenter.setHomeworkClassId(getIntent().getStringExtra("extra_homework_class_id"));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.id_title_txt)).setText("拍照");
        findViewById(R.id.id_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        findViewById(R.id.tv_camera_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadingDialog("正在上传作业，请稍后...").show();
                presenter.uploadAnswer();
            }
        });
        // A new fragment replaces the preview container each time initView runs; the commit runs
        // asynchronously.
        cameraFragment = new Camera2BasicFragment();
        getFragmentManager().beginTransaction().replace(R.id.fl_camera_preview, cameraFragment).commit();
    }

    @Override
    public void initData() {
        // Opens a loading dialog before the download starts; this class does not close it itself.
        getLoadingDialog("请稍后......").show();
        presenter.download();
    }

    private void takePicture() {
        try {
            // A millisecond timestamp keeps each shot's file name distinct within the crop
            // directory.
            final File photo = new File(BaseContents.getCropDir() + "camera_" + System.currentTimeMillis() + ".jpg");
            // Closed in finally so the file is flushed and released whether takePicture returns or
            // throws.
            OutputStream out = new FileOutputStream(photo);
            boolean taken;
            try {
                taken = cameraFragment.takePicture(out);
            } finally {
                out.close();
            }
            // A false result means the fragment had no picture, so the user is asked to shoot
            // again and recognition is skipped.
            if (!taken) {
                showToast("拍照失败，请重新拍摄", Toast.LENGTH_SHORT);
                return;
            }
            getLoadingDialog("请稍候......").show();
            // Recognition is file and image work, so it runs on an io worker to keep the main
            // thread free.
            Schedulers.io().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    recognize(photo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("拍照失败，请重新拍摄", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 读页面二维码得到作业ID和页码，再识别该页答题卡；识别结果以 PaperParseEventType 发出。
     */
    private void recognize(File photo) {
        String homeworkId = presenter.getHomeworkId();
        // Decodes the QR code from the saved photo; a null result leaves split empty, so
        // recognition is skipped.
        Result qr = ZxingUtil.handleQRCodeFormPhoto(photo.getAbsolutePath());
        // The code text is split on underscores; for example, "abc_2" gives ["abc", "2"], so the
        // page is 2.
        String[] split = qr == null ? new String[0] : qr.getText().split("_");
        int page = -1;
        AnswersheetPaper paper = null;
        // At least two parts are needed. A non-numeric page makes parseInt throw, and the catch
        // leaves paper null.
        if (split.length >= 2) {
            try {
                page = Integer.parseInt(split[1]);
                // The output files are named by page, so shooting the same page again overwrites
                // that page's result and output XML.
                String resultTxt = BaseContents.getCropDir() + "result_" + page + ".txt";
                String xmlIn = BaseContents.getHomeworkDir() + homeworkId + "/" + homeworkId + ".xml";
                String xmlOut = BaseContents.getCropDir() + "outXml_" + page + ".xml";
                // Only a return of 0 from the page processor is taken as success and leads to
                // parsing the result file.
                if (StuPaperHomeActivity.processAnswersheetPageV2(photo.getAbsolutePath(), resultTxt, xmlIn, xmlOut, page) == 0) {
                    paper = new AnswersheetResultFileParser(new File(resultTxt)).parse();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted from the io thread on every shot, with the success flag set only when a paper was
        // parsed.
        RxBus.getInstance().post(new PaperParseEventType(paper != null, paper));
        // Empty when no QR code was read; it is only used further on when a paper exists.
        final String qrHomeworkId = split.length >= 2 ? split[0] : "";
        // Copied into finals so the main-thread task below can capture them.
        final int currentPage = page;
        final AnswersheetPaper currentPaper = paper;
        final Uri source = Uri.fromFile(photo);
        // Switches back to the main thread because dialogs and starting activities need it.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                // No parsed paper, for any reason above, ends here with the loading dialog closed
                // and an error dialog shown.
                if (currentPaper == null) {
                    dismissLoading();
                    getErrorDialog("答卷内容识别有误，请确保答题区域边框及黑色标记符完整且未被涂改！").show();
                    return;
                }
                cropQuestions(source, qrHomeworkId, currentPage, currentPaper);
            }
        });
    }

    /**
     * 未识别出答案的题目裁成 "<页码>_<序号>.jpg"（序号按该页全部题目计），与 CameraViewPresenter 的命名一致。
     */
    private void cropQuestions(Uri source, String homeworkId, int page, AnswersheetPaper paper) {
        // The outputs and rects lists are filled in step, so index k of each describes the same
        // question.
        List<Uri> outputs = new ArrayList<>();
        List<RectF> rects = new ArrayList<>();
        List<AnswersheetQuestion> questions = paper.getAnswersheetQuestionList();
        // Index i counts every question on the page, so file names keep their full-page position;
        // for example, page 2 with an unanswered question at index 5 gives "2_5.jpg".
        for (int i = 0; i < questions.size(); i++) {
            AnswersheetQuestion question = questions.get(i);
            // Only questions with no recognised answer and a known rectangle are cropped; the
            // others keep their recognised answers in paper.
            if (question.getAnswersheetAnswers().isEmpty() && question.getRectPosition() != null) {
                rects.add(new RectF(question.getRectPosition()));
                outputs.add(Uri.fromFile(new File(BaseContents.getCropedDir() + page + "_" + i + ".jpg")));
            }
        }
        Intent intent = Crop.of(source, outputs, rects, homeworkId, paper, null).getIntent(this);
        // The page rides on the intent so the presenter learns it on both paths below.
        intent.putExtra("extra_current_page", page);
        if (rects.isEmpty()) {
            // 没有要裁剪的题目，直接交给 presenter
            dismissLoading();
            // With nothing to crop, the same intent goes straight to onActivityResult as
            // RESULT_OK, so the presenter handles both cases through one path.
            onActivityResult(Crop.REQUEST_CROP, RESULT_OK, intent);
        } else {
            startActivityForResult(intent, Crop.REQUEST_CROP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop request is acted on, so other results only reach the base class.
        if (requestCode == Crop.REQUEST_CROP) {
            // Closes the loading dialog on every crop result, including a cancel, before the
            // presenter handles it.
            dismissLoading();
            presenter.doActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showAnswer(String pictureName) {
        showToast(pictureName, Toast.LENGTH_SHORT);
    }

    @Override
    public void uploadResult(boolean isSuccess) {
        showToast(isSuccess ? "上传成功！" : "上传失败，重新上传！", Toast.LENGTH_SHORT);
        // The screen closes only after a successful upload, so a failed one can be retried from
        // the same screen.
        if (isSuccess) {
            finish();
        }
    }
}
