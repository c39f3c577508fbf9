/*
 * Loads the teacher's raw digital-pen correction records. For a chosen record it can also fetch
 * the classes its homework was published to, fetch that class's recent homework, or download the
 * record's data file. The view calls requestDigitalData first. Later selections arrive as
 * DigitalPenDataEvent objects: the type picks the action and pos indexes mDigitalPenData, so these
 * events only do work once that list has an entry at pos. Each request clears its target list and
 * refills it from a reply whose title is "Success" in any case. The view then reads the lists back
 * through the getters.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ProgressDownloader;
import com.android.looedu.homework_lib.netBase.ProgressResponseBody;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.DigitalPenDataEvent;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.DigitalPenData;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.view.DigitalPenDataViewInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class DigitalPenDataPresenter extends BasePresenter {

	/**
	 * The view receives dialog, toast and list-refresh callbacks. downloadPenData also casts it to
	 * Activity, so it must be one.
	 */
	private DigitalPenDataViewInterface view;

	private List<DigitalPenData> mDigitalPenData;
	private List<ClassPojo> mClassList;
	private List<HomeworkModel> mHomeworkList;

	/**
	 * These are set only by type-3 events and are read when the download-complete toast runs, not
	 * when the download starts.
	 */
	private String mClassId;
	private String mHomeworkClassId;
	private String mHomeworkId;

	public DigitalPenDataPresenter(DigitalPenDataViewInterface view) {
		this.view = view;

		mDigitalPenData = new ArrayList<>();
		mClassList = new ArrayList<>();
		mHomeworkList = new ArrayList<>();

		// Type 1 loads classes and type 2 loads recent homework for the record at pos. Type 3
		// downloads the event's data URL. Any other type is ignored.
		registerEvent(DigitalPenDataEvent.class, new Subscriber<DigitalPenDataEvent>() {

			public void onCompleted() {}

			public void onError(Throwable e) {}

			public void onNext(DigitalPenDataEvent event) {
				if (event == null) {
					return;
				}
				int type = event.getType();
				int pos = event.getPos();
				switch (type) {
				case 1:
					getAllClasses(pos);
					break;
				case 2:
					getRecentlyHomework(pos);
					break;
				case 3:
					String dataUrl = event.getDataUrl();
					// These are stored before downloadPenData so the completion toast can show
					// which class and homework the file belongs to.
					mClassId = event.getClassId();
					mHomeworkClassId = event.getHomeworkClassId();
					mHomeworkId = event.getHomeworkId();
					downloadPenData(dataUrl);
					break;
				}
			}
		});
	}

	private void downloadPenData(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Every download writes to the same fixed file name in the pen-data directory. Deleting it
		// first means the file holds only the newest download's bytes.
		final File file = new File(TeaBaseContents.getDigitalPenDataDir(), "digitalPenDataFile.txt");
		if (file.exists()) {
			file.delete();
		}
		Map<String, String> map = new HashMap<>();
		// The map passed to the downloader carries the logged-in user's token.
		map.put("token", App.userModel.getToken());
		ProgressDownloader downloader = new ProgressDownloader(map, url, file, new ProgressResponseBody.ProgressListener() {

			public void onPreExecute(long contentLength) {

			}

			// update may be called many times as bytes arrive; only the call with done set shows
			// the toast.
			public void update(long bytesRead, boolean done) {
				if (done) {
					Window window = ((Activity) view).getWindow();
					View decorView = window.getDecorView();
					// Progress is reported from the downloader's callback, so the toast is posted
					// to the decor view, which runs it on the UI thread.
					decorView.post(new Runnable() {

						public void run() {
							view.showToast("下载完成----" + "\n" + "classId:" + mClassId + "\n" + "homeworkClassId:" + mHomeworkClassId + "\n" + "homeworkId:" + mHomeworkId + "\n"
									+ "filePath:" + file.getAbsolutePath(), 1);
						}
					});
					
				}
			}
		});
		downloader.download(0, null);
	}

	public void requestDigitalData() {
		view.showDialog();
		// Cleared before the request. showDigitalData is called from both onCompleted and onError,
		// so after a failure the view redraws an empty list.
		mDigitalPenData.clear();
		addSubscription(HomeworkCorrectService.getInstance().getDigitalPenData(new Subscriber<EditResult<List<DigitalPenData>>>() {

			public void onCompleted() {
				view.dismissDialog();
				view.showDigitalData();
			}

			public void onError(Throwable e) {
				view.dismissDialog();
				view.showToast("获取数码笔原始批改数据失败");
				view.showDigitalData();
			}

			public void onNext(EditResult<List<DigitalPenData>> editResult) {
				if (editResult != null) {
					String title = editResult.getTitle();
					String result = editResult.getResult();
					// A reply counts as successful only when its title equals "Success" ignoring
					// case. A null or empty resultData leaves the list empty without a message. A
					// failure title shows the server's result text, or a fixed message when that
					// text is empty.
					if ("Success".equalsIgnoreCase(title)) {
						List<DigitalPenData> resultData = editResult.getResultData();
						if (resultData != null && resultData.size() > 0) {
							mDigitalPenData.addAll(resultData);
						}
					} else {
						result = TextUtils.isEmpty(result) ? "获取数码笔原始批改数据失败" : result;
						view.showToast(result);
					}
				} else {
					view.showToast("获取数码笔原始批改数据失败");
				}
			}
		}));
	}

	public List<DigitalPenData> getDigitalPenData() {
		return mDigitalPenData;
	}

	public void getAllClasses(final int pos) {
		mClassList.clear();
		// The list is cleared before the bounds check. So a pos at or past the end (for example
		// pos 3 with three records) leaves an empty class list and makes no callback to the view.
		if (mDigitalPenData == null || mDigitalPenData.size() <= pos) {
			return;
		}

		DigitalPenData data = mDigitalPenData.get(pos);
		String homeworkIdRequest = data.getHomeworkIdRequest();
		// The request-specific homework id takes precedence. When it is null or empty, the
		// record's plain homework id is used.
		String homeworkId = TextUtils.isEmpty(homeworkIdRequest) ? data.getHomeworkId() : homeworkIdRequest;
		view.showDialog();
		addSubscription(HomeworkCorrectService.getInstance().getHomeworkPublishedClass(homeworkId, new Subscriber<EditResult<List<ClassPojo>>>() {

			public void onCompleted() {
				view.dismissDialog();
				// changeClass runs only on normal completion, after onNext has filled mClassList;
				// onError skips it.
				view.changeClass(pos);
			}

			public void onError(Throwable e) {
				view.dismissDialog();
				view.showToast("获取班级失败");
			}

			public void onNext(EditResult<List<ClassPojo>> editResult) {
				if (editResult != null) {
					String title = editResult.getTitle();
					String result = editResult.getResult();
					if ("Success".equalsIgnoreCase(title)) {
						List<ClassPojo> resultData = editResult.getResultData();
						if (resultData != null && resultData.size() > 0) {
							mClassList.addAll(resultData);
						}
					} else {
						result = TextUtils.isEmpty(result) ? "获取班级失败" : result;
						view.showToast(result);
					}
				} else {
					view.showToast("获取班级失败");
				}
			}
		}));
	}

	public List<ClassPojo> getClassList() {
		return mClassList;
	}

	private void getRecentlyHomework(final int pos) {
		mHomeworkList.clear();
		// Same guard as getAllClasses: an out-of-range pos leaves mHomeworkList empty and the view
		// untouched.
		if (mDigitalPenData == null || mDigitalPenData.size() <= pos) {
			return;
		}
		DigitalPenData data = mDigitalPenData.get(pos);
		String classIdNew = data.getClassIdNew();
		// classIdNew takes precedence over classId whenever it is non-empty.
		String classId = TextUtils.isEmpty(classIdNew) ? data.getClassId() : classIdNew;
		view.showDialog();
		addSubscription(HomeworkCorrectService.getInstance().getTeacherRecentHomework(classId, new Subscriber<EditResult<List<HomeworkModel>>>() {

			public void onCompleted() {
				view.dismissDialog();
				// changeHomework is called only after a completed request, with the same pos that
				// selected the record.
				view.changeHomework(pos);
			}

			public void onError(Throwable e) {
				view.dismissDialog();
				view.showToast("获取作业失败");
			}

			public void onNext(EditResult<List<HomeworkModel>> editResult) {
				if (editResult != null) {
					String title = editResult.getTitle();
					String result = editResult.getResult();
					if ("Success".equalsIgnoreCase(title)) {
						List<HomeworkModel> resultData = editResult.getResultData();
						if (resultData != null && resultData.size() > 0) {
							mHomeworkList.addAll(resultData);
						}
					} else {
						result = TextUtils.isEmpty(result) ? "获取作业失败" : result;
						view.showToast(result);
					}
				} else {
					view.showToast("获取作业失败");
				}
			}
		}));
	}

	public List<HomeworkModel> getHomeworkList() {
		return mHomeworkList;
	}

}
