/*
 * Drives the screen where a student's answer-sheet pages are photographed and uploaded.
 * setPresenter reads the homework details from the launching Intent, clears old files on disk and
 * configures StuPaperHomePresenter. initView then calls presenter.download(), and the presenter
 * calls back into the view methods here to build the page grid, refresh the page count, switch
 * between the page list and the camera panel, mark shot pages and enable upload. setPresenter must
 * run after the views are bound and before initView, because it writes paperTitleTxt and initView
 * uses the presenter.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.StuPageAdapter;
import com.fenbetia.teamobile.presenter.StuPaperHomePresenter;
import com.fenbetia.teamobile.recognize.Camera2BasicFragment;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.view.StuPaperHomeViewInterface;

import java.io.File;

/**
 * 作答
 */
public class StuPaperHomeActivity extends BaseActivity<StuPaperHomePresenter> implements StuPaperHomeViewInterface {
    @BindView(R.id.id_title_txt)
    TextView titleTxt;
    @BindView(R.id.id_page_grid)
    RecyclerView pageGrid;
    @BindView(R.id.id_camera_view)
    FrameLayout cameraView;
    @BindView(R.id.id_upload_btn)
    TextView uploadBtn;
    @BindView(R.id.id_photo_btn)
    ImageButton photoBtn;
    @BindView(R.id.id_photo_layout)
    LinearLayout photoLayout;
    @BindView(R.id.id_page_layout)
    LinearLayout paperLayout;
    @BindView(R.id.id_paper_title_txt)
    TextView paperTitleTxt;
    @BindView(R.id.id_paper_page_txt)
    TextView paperPageTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.id_cancel_btn)
    ImageButton mIdCancelBtn;
    private StuPageAdapter pageAdapter;
    private Camera2BasicFragment fragment;
    private String homeworkId;
    private String studentId;

    /**
     * Set to false when the native library fails to load. initView checks it and closes the screen
     * with a toast instead of offering capture.
     */
    private static boolean isSoAvaliable = true;
    static {
        Logger.e("jni", "load library");
        // Both UnsatisfiedLinkError and ordinary exceptions are caught, so a device without a
        // loadable copy of the library still loads this class. The failure is only recorded in
        // isSoAvaliable.
        try {
            System.loadLibrary("homework_shooting_apis");
        } catch (UnsatisfiedLinkError | Exception ex) {
            ex.printStackTrace();
            isSoAvaliable = false;
        }
    }

    /**
     * These entry points are implemented in homework_shooting_apis. Each takes file paths, some
     * also take an int camera argument, and each returns an int. Calling any of them while
     * isSoAvaliable is false throws UnsatisfiedLinkError, because the library was never linked.
     */
    public static native int processAnswersheetPageV2(String startImgPath, String xmlPath, String jsonPath, String imageOutPath, int camera);
    public static native int processAnswersheetPageV3(String startImgPath, String xmlPath, String jsonPath, String imageOutPath, String QRPath, int camera);
    public static native int processAnswersheetPageV4(String startImgPath, String xmlPath, String jsonPath, String imageOutPath, String QRPath, String lastPage, int camera);
    public static native int processAnswersheetPage(String startImgPath, String xmlPath, String jsonPath, String imageOutPath, int camera);
    public static native int processQR(String startImgPath, String qrJsonPath, String imageOutPath);

    public static native int processQR2(String startImgPath, String qrJsonPath);
    public static native int processQR3(String startImgPath, String qrJsonPath);

    public static native int processGesture(String jsonPath);

    public static native int releaseXml();

    @Override
    public int getLayout() {
        return R.layout.stu_paper_home_layout;
    }

    @Override
    public void setPresenter() {
        Intent intent = getIntent();
        // Extras are read by fixed keys. A missing string extra yields null, and a missing
        // extra_homework_need_correct yields false, which selects the plain answering mode.
        String xmlPath = intent.getStringExtra("extra_homework_xml_path");

        homeworkId = intent.getStringExtra("extra_homework_id");
        String homeworkClassId = intent.getStringExtra("extra_homework_class_id");
        String paperTitle = intent.getStringExtra("extra_homework_name");
        boolean needCorrect = intent.getBooleanExtra("extra_homework_need_correct", false);

        paperTitleTxt.setText(paperTitle);

        studentId = intent.getStringExtra("extra_student_id");

        // The crop directory is wiped at start so crops from an earlier session are not mixed into
        // this one. onDestroy wipes it again.
        String path = BaseContents.getCropDir();

        File f = new File(path);
        if(f.exists()) {
            FileUtil.getInstance().deleteFile(f);
        }

        // The path is built by string concatenation, so a null homeworkId produces a path segment
        // of "null" rather than an error.
        File file = new File(TeaBaseContents.getHomeworkDir() + homeworkId + "/attach.zip");

        if(file.exists()) {
            file.delete();
        }


        // The presenter is created only after the disk cleanup, and it receives every Intent value
        // before initView calls download on it.
        presenter = new StuPaperHomePresenter(this);
        presenter.setXmlPath(xmlPath);
        presenter.setHomeworkId(homeworkId);
        presenter.setHomeworkName(paperTitle);
        presenter.setHomeworkClassId(homeworkClassId);
        presenter.setNeedCorrect(needCorrect);
        presenter.setStudentId(studentId);

    }

    @Override
    public void initView() {
        if (!isSoAvaliable) {
            Toast.makeText(this, "暂不支持你的手机", Toast.LENGTH_SHORT).show();
            finish();
        }

        pageGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        titleTxt.setText("拍照答题");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
        mIdTitleRightDesc.setText("教师补录");
        // Starts the presenter's work. The grid gets its adapter later, when the presenter calls
        // initPaperData.
        presenter.download();

    }

    @OnClick({R.id.id_back_img})
    public void backClick() {
        onBackPressed();
    }

    @OnClick({R.id.id_upload_btn})
    public void uploadClick() {
        presenter.toJson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.doActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initPaperData() {
        // Both branches build the same adapter and differ only in the correction flag and in the
        // list of pages that need correction, which is null outside correction mode. updateView
        // uses this adapter, so it must not be called before this method runs.
        if (presenter.isNeedCorrect()) {
            pageAdapter = new StuPageAdapter(StuPaperHomeActivity.this, presenter.getTotalPages(),
                    true,
                    presenter.getNeedCorrectPages(), presenter.getHaveQuestionsPages(), presenter.getNoQuestionsPages(), presenter.getCorrectType(), studentId);
            pageGrid.setAdapter(pageAdapter);
            setPageTxt();
        } else {
            pageAdapter = new StuPageAdapter(StuPaperHomeActivity.this, presenter.getTotalPages(),
                    false,
                    null, presenter.getHaveQuestionsPages(), presenter.getNoQuestionsPages(), presenter.getCorrectType(), studentId);
            pageGrid.setAdapter(pageAdapter);
            setPageTxt();
        }

    }

    @Override
    public void setPageTxt() {
        // With 4 total pages and 2 shot, the plain-mode text reads "本次作业共有答题卡4页，已经拍摄2页".
        // Correction mode counts getNeedCorrectPages() instead, so that list must be non-null
        // then.
        if (!presenter.isNeedCorrect()) {
            String s = "本次作业共有答题卡" + presenter.getTotalPages() + "页，已经拍摄" + presenter.getOkPagesCount() + "页";
            paperPageTxt.setText(s);
        } else {
            String s = "本次作业共有" + presenter.getNeedCorrectPages().size() + "页需要订正，已经拍摄" + presenter.getOkPagesCount() + "页";
            paperPageTxt.setText(s);
        }
    }

    @Override
    public void enableUpload() {
        uploadBtn.setEnabled(true);
        uploadBtn.setTextColor(getResources().getColor(R.color.orange));
    }

    @Override
    public void showCameraView() {
        // Hides the page list and upload button and shows the camera frame and shutter row.
        // dismissCameraView sets exactly the opposite visibilities.
        paperLayout.setVisibility(View.GONE);
        uploadBtn.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);
        photoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissCameraView() {
        paperLayout.setVisibility(View.VISIBLE);
        uploadBtn.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.GONE);
        photoLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateView(int index, AnswersheetPaper squarePaper) {
        // Hands the recognized page to the adapter at the given index. pageAdapter stays null
        // until initPaperData has run.
        pageAdapter.addOkPage(index, squarePaper);
    }

    @Override
    protected void onDestroy() {

        String path = BaseContents.getCropDir();

        File f = new File(path);
        if(f.exists()) {
            FileUtil.getInstance().deleteFile(f);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when at least one page has been shot, because leaving
        // discards the shots. With zero shots it finishes at once. Only the confirm button has a
        // listener, which dismisses the dialog and then finishes the activity. backClick also goes
        // through this method, so the title back arrow and the system back key behave the same.
        if (presenter.getOkPagesCount() > 0) {

            SweetAlertDialog dialog = new SweetAlertDialog(StuPaperHomeActivity.this, SweetAlertDialog.NORMAL_TYPE);
            dialog.setTitleText("提示");
            dialog.setContentText("你尚未完成作答，退出后将不保留拍摄内容，是否退出？");
            dialog.setCancelText("取消");
            dialog.setConfirmText("退出");

            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    StuPaperHomeActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            StuPaperHomeActivity.this.finish();
        }
    }
}
