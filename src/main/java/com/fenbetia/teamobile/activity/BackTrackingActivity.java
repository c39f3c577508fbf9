/*
 * Runs the screen where a teacher records one student's photographed answer-sheet pages for one
 * homework, with a BackTrackingPresenter doing the work. setPresenter reads the student id and a
 * HomeworkModel from the launching Intent and copies the model's path, id, name and class id into
 * a new presenter. initView then starts the presenter's download. The view-interface methods build
 * the page grid, refresh the shot-pages count, unlock the upload button and swap the camera area
 * for the page list. Upload clicks and activity results are passed to the presenter, and the crop
 * directory is deleted when the activity is destroyed.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.StuPageAdapter;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.presenter.BackTrackingPresenter;
import com.fenbetia.teamobile.recognize.Camera2BasicFragment;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.view.BackTrackingViewInterface;

import java.io.File;

public class BackTrackingActivity extends BaseActivity<BackTrackingPresenter> implements BackTrackingViewInterface {
	@BindView(R.id.id_back_img)
	ImageView backImg;
	@BindView(R.id.id_title_txt)
	TextView mIdTitleTxt;
	@BindView(R.id.id_title_right_desc)
	TextView mIdrightTitleTxt;
	/**
	 * Null until initPaperData runs, so updateView depends on that call coming first.
	 */
	private StuPageAdapter pageAdapter;
	@BindView(R.id.id_paper_title_txt)
	TextView idPaperTitleTxt;
	@BindView(R.id.id_paper_page_txt)
	TextView idPaperPageTxt;
	@BindView(R.id.id_page_grid)
	RecyclerView idPageGrid;
	@BindView(R.id.id_page_layout)
	LinearLayout idPageLayout;
	@BindView(R.id.id_camera_view)
	FrameLayout idCameraView;
	@BindView(R.id.id_upload_btn)
	TextView idUploadBtn;
	@BindView(R.id.id_cancel_btn)
	ImageButton idCancelBtn;
	@BindView(R.id.id_photo_btn)
	ImageButton idPhotoBtn;
	@BindView(R.id.id_photo_layout)
	LinearLayout idPhotoLayout;
	/**
	 * Null when the Intent carries no model; setPresenter then leaves presenter unset and finishes
	 * the activity.
	 */
	private HomeworkModel mHomeworkModel;
	private String mStuId;
	private Camera2BasicFragment fragment;
	
	static{
		// Runs once, when the class is first initialized, so the native library is loaded before
		// any instance exists.
		try {
			Logger.e("jni", "load library");
			System.loadLibrary("homework_shooting_apis");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void setPresenter() {
		Intent intent = getIntent();
		mStuId = intent.getStringExtra("extra_student_id");
		mHomeworkModel = (HomeworkModel) intent.getSerializableExtra("extra_homework_model");
		// Without a model there is nothing to download, so the activity shows an error toast and
		// closes instead of creating a presenter.
		if (null != mHomeworkModel) {
			presenter = new BackTrackingPresenter(this);
			String xmlPath = mHomeworkModel.getXmlPath();
			String homework_id = mHomeworkModel.getHomework_id();
			String homework_name = mHomeworkModel.getHomework_name();
			String homework_class_id = mHomeworkModel.getHomework_class_id();
			// This writes to a bound view, so the bindings must already be in place when
			// setPresenter runs.
			idPaperTitleTxt.setText(homework_name);
			presenter.setXmlPath(xmlPath);
			presenter.setHomeworkId(homework_id);
			presenter.setHomeworkName(homework_name);
			presenter.setHomeworkClassId(homework_class_id);
			presenter.setStuId(mStuId);
		} else {
			Toast.makeText(BackTrackingActivity.this, "获取作业失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	@Override
	public void initView() {
		inittitle();
		// Two columns, filled top to bottom, for the page thumbnails.
		idPageGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		// Guards the case where setPresenter found no model and left presenter null.
		if (null != presenter) {
			presenter.download();
		}
	}
	
	@Override
	public void initPaperData() {
		// The grid gets one cell per page from presenter.getTotalPages(), so the presenter must
		// already know the page count.
		pageAdapter = new StuPageAdapter(this, presenter.getTotalPages(), mStuId);
		idPageGrid.setAdapter(pageAdapter);
		setPageTxt();
	}
	
	private void inittitle() {
		mIdTitleTxt.setText("拍照答题");
		mIdrightTitleTxt.setVisibility(View.VISIBLE);
		mIdrightTitleTxt.setText("教师补录");
	}
	
	@OnClick(R.id.id_back_img)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_back_img:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public int getLayout() {
		return R.layout.activity_backtracking;
	}
	
	@Override
	public void updateView(int index, AnswersheetPaper paper) {
		// Marks the page at index as captured, with its recognized paper.
		pageAdapter.addOkPage(index, paper);
	}
	
	@Override
	public void setPageTxt() {
		// With 4 pages in total and 1 captured, the text reads "本次作业共有答题卡4页，已经拍摄1页".
		String totalTxt = "本次作业共有答题卡" + presenter.getTotalPages() + "页，已经拍摄" + presenter.getOkPagesCount() + "页";
		idPaperPageTxt.setText(totalTxt);
	}
	
	@Override
	public void enableUpload() {
		idUploadBtn.setEnabled(true);
		// ARGB value with a full alpha byte, so the colour is fully opaque.
		idUploadBtn.setTextColor(0xFFF9AA55);
	}
	
	@Override
	public void dismissCameraView() {
		idPageLayout.setVisibility(View.VISIBLE);
		idUploadBtn.setVisibility(View.VISIBLE);
		idCameraView.setVisibility(View.GONE);
		idPhotoLayout.setVisibility(View.GONE);
	}
	
	@OnClick(R.id.id_upload_btn)
	public void uploadClick() {
		presenter.toJson();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The presenter handles the result before the base class sees it.
		presenter.doActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		// Crop files are removed only if the directory exists, so closing the screen leaves none
		// behind.
		String cropDir = BaseContents.getCropDir();
		File file = new File(cropDir);
		if (file.exists()) {
			FileUtil.getInstance();
			FileUtil.deleteFile(file);
		}
		super.onDestroy();
	}
	
}
