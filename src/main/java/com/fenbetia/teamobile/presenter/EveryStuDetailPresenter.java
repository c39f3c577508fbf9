/*
 * Requests either the correction result for one student's homework or the notes correction result,
 * and passes each reply straight to the view. Neither load method shows a loading dialog. The
 * first subscriber only dismisses the dialog, and the notes subscriber touches neither dialog nor
 * toast.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkCorrectResult;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.EveryStuDetailViewInterface;

import rx.Subscriber;

public class EveryStuDetailPresenter extends BasePresenter {
	private static final String TAG = "EveryStuDetailPresenter";


	EveryStuDetailViewInterface view;

	public EveryStuDetailPresenter(EveryStuDetailViewInterface view) {
		this.view = view;
	}

	/**
	 * 加载批改结果
	 * 
	 * @param homeworkId
	 * @param studentId
	 */
	public void loadPager(String homeworkId, String studentId) {

		addSubscription(CorrectedResultService.getInstance().getpagerData(
				homeworkId, studentId, getPagerContentSubcriber()));

	}

	private Subscriber<HomeworkCorrectResult> getPagerContentSubcriber() {
		return new Subscriber<HomeworkCorrectResult>() {

			@Override
			public void onCompleted() {
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				view.dismissDialog();
			}

			@Override
			public void onNext(HomeworkCorrectResult abstractResult) {
				// The result is handed over as received, null included, before the dialog is
				// dismissed; onCompleted dismisses it again.
				view.showHomeworkCorrectResult(abstractResult);

				view.dismissDialog();
			}

		};
	}

	
	/**
	 * 加载笔记的批改结果
	 * 
	 * @param homeworkId
	 * @param studentId
	 */
	public void loadbijiPager(String homeworkId, String studentId, String submitNo, String correctType) {

		addSubscription(CorrectedResultService.getInstance().getBijipagerData(
				homeworkId, studentId, "0", correctType, getBijiPagerContentSubcriber()));

	}

	
	private Subscriber<EditResult> getBijiPagerContentSubcriber() {
		return new Subscriber<EditResult>() {

			// Completion and errors are ignored here, so a failed notes request leaves the view
			// unchanged.
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(EditResult abstractResult) {
				if (abstractResult != null) {
					String title = abstractResult.getTitle();
					abstractResult.getResult();
					
					// Upper-casing the title makes the check case-insensitive. A null or empty
					// title, or any other text, returns without calling the view.
					if (TextUtils.isEmpty(title)
							|| !"SUCCESS".equals(title.toUpperCase())) {
						return;
					}
					
					// resultData is cast to String and passed on as is, possibly null.
					String resultData = (String) abstractResult.getResultData();
					
					view.showbijiResultData(resultData);
				}
			}

		};
	}
	
}
