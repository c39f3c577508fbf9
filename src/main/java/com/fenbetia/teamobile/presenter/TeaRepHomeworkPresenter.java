/*
 * Loads a homework's class submission status and splits the students into two lists held by the
 * presenter. Students who submitted or whose work was corrected go into one list, those who did
 * not submit into the other. The submission statistics are kept alongside. After each load the
 * view is told to refresh and reads the data through the three getters. callNotice asks the server
 * to remind unsubmitted students and reports the outcome in a toast.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkClassSubmitStatusApp;
import com.android.looedu.homework_lib.model.HomeworkStuSubmitStatusApp;
import com.android.looedu.homework_lib.model.StudentSubmitAnalysisPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.netService.TeaLoadHomeworkCommitService;
import com.fenbetia.teamobile.view.TeaRepHomeworkViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 查看作业提交，未提交学生名单Presenter对象
 */
public class TeaRepHomeworkPresenter extends BasePresenter {

	private String TAG = "TeaRepHomeworkPresenter";

	private TeaRepHomeworkViewInterface view;
	private List<HomeworkStuSubmitStatusApp> submitedList;
	private List<HomeworkStuSubmitStatusApp> unSubmitedList;

	private StudentSubmitAnalysisPojo mStudentSubmitAnalysisPojo; // 作业提交分析

	public TeaRepHomeworkPresenter(TeaRepHomeworkViewInterface teaRepHomeworkViewInterface) {
		view = teaRepHomeworkViewInterface;
		submitedList = new ArrayList<HomeworkStuSubmitStatusApp>();
		unSubmitedList = new ArrayList<HomeworkStuSubmitStatusApp>();
	}

	public void loadIsorNoCommitData(String homeworkId) {
		// An empty or null id sends no request: the view shows a toast and closes its activity.
		if (!TextUtils.isEmpty(homeworkId)) {
			view.showDialog();
			addSubscription(TeaLoadHomeworkCommitService.getInstance().getHomeworkSubmitList(getSubmitListSubscriber(), homeworkId));
		} else {

			view.showToast("交卷情况获取失败，请稍后再试！", Toast.LENGTH_SHORT);
			view.finishActivity();
		}
	}

	private Subscriber<HomeworkClassSubmitStatusApp> getSubmitListSubscriber() {
		return new Subscriber<HomeworkClassSubmitStatusApp>() {

			@Override
			public void onCompleted() {
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				view.dismissDialog();
				// The lists keep whatever the previous load left in them; the view shows its
				// no-data state.
				view.showNoData();
			}

			@Override
			public void onNext(HomeworkClassSubmitStatusApp t) {
				// Both lists are cleared before the null check, so a null response empties them
				// without notifying the view.
				submitedList.clear();
				unSubmitedList.clear();
				if (t != null) {
					// Stored even when null; getStudentSubmitAnalysisPojo then returns null.
					mStudentSubmitAnalysisPojo = t.getStudentHomeworkSubmitStatistics();
					List<HomeworkStuSubmitStatusApp> temSubmited = t.getSubmitted();
					List<HomeworkStuSubmitStatusApp> temCorrected = t.getCorrected();
					if (temSubmited != null) {
						submitedList.addAll(temSubmited);
					}
					if (temCorrected != null) {
						// Corrected entries follow submitted ones: 3 submitted and 2 corrected
						// give 5 entries.
						submitedList.addAll(temCorrected);
					}

					List<HomeworkStuSubmitStatusApp> temUnSubmited = t.getUnSubmitted();
					if (temUnSubmited != null) {
						unSubmitedList.addAll(temUnSubmited);
					}
					// The view is notified only after both lists are filled, so its getter calls
					// see the new data.
					view.showUnSubmitStuList();
					view.showSubmitStuList();
					view.colse();
				}
			}
		};
	}

	/**
	 * 一键提醒
	 * 
	 * @param homeworkId
	 */
	public void callNotice(String homeworkId) {
		view.showDialog();
		addSubscription(TeaLoadHomeworkCommitService.getInstance().callUnSubmitStu(homeworkId, new Subscriber<EditResult<String>>() {

			@Override
			public void onCompleted() {
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				view.dismissDialog();
				// Uses the same failure text as a null result in onNext.
				view.showToast("一键提醒失败，请稍后再试！");
			}

			@Override
			public void onNext(EditResult<String> result) {
				if (result != null) {
					String title = result.getTitle();
					String resultMessage = result.getResult();
					if ("Success".equalsIgnoreCase(title)) {
						// A server message takes precedence; the default success text is used only
						// when that message is empty.
						view.showToast(TextUtils.isEmpty(resultMessage) ? "一键提醒成功，请稍后刷新查看提醒结果！" : resultMessage);
					} else {
						// Any title other than "Success" counts as failure.
						view.showToast(TextUtils.isEmpty(resultMessage) ? "一键提醒失败，请稍后再试！" : resultMessage);
					}
				} else {
					view.showToast("一键提醒失败，请稍后再试！");
				}
			}
		}));
	}

	public List<HomeworkStuSubmitStatusApp> getSubmitedList() {
		return submitedList;
	}

	public List<HomeworkStuSubmitStatusApp> getUnSubmitedList() {
		return unSubmitedList;
	}

	public StudentSubmitAnalysisPojo getStudentSubmitAnalysisPojo() {
		return mStudentSubmitAnalysisPojo;

	}
}
