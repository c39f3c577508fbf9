/*
 * Loads all academic-year terms into academicYears and tells the view when the load completes. It
 * also requests a teacher's remarks for a given term and user. In addition it listens for remark
 * click events, where type 1 opens a class's detail screen.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.EventType.TeacherRemarkEventType;
import com.fenbetia.teamobile.model.remark.ClassInfo;
import com.fenbetia.teamobile.model.remark.TeacherRemarkPojo;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.TeacherRemarkViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 老师评语Presenter对象
 */
public class TeacherRemarkPresenter extends BasePresenter {
	private TeacherRemarkViewInterface view;
	private List<AcademicYear> academicYears;

	public TeacherRemarkPresenter(TeacherRemarkViewInterface teacherRemarkViewInterface) {
		view = teacherRemarkViewInterface;
		academicYears = new ArrayList<AcademicYear>();
		// Click events are handled from construction onward.
		registerEvent(TeacherRemarkEventType.class, clickSubscriber());
	}

	private Subscriber<TeacherRemarkEventType> clickSubscriber() {
		return new Subscriber<TeacherRemarkEventType>() {

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(TeacherRemarkEventType t) {
				if (t != null) {
					int type = t.getType();
					if (1 == type) {
						ClassInfo info = t.getClassInfo();
						// When the event carries no class info, the view is still called, with
						// classId left empty.
						String classId = "";
						if (info != null) {
							classId = info.getClassId();
						}
						view.gotoClassDetail(classId);
					}
				}
			}
		};
	}

	/**
	 * 获取所有学年学期集合
	 */
	public void getAllAcademicYearCalendar() {

		view.showDialog();
		addSubscription(HomeworkService.getInstance().getAllAcademicYearCalendar(yearSubscriber()));
	}

	private Subscriber<EditResult<List<AcademicYear>>> yearSubscriber() {
		return new Subscriber<EditResult<List<AcademicYear>>>() {

			@Override
			public void onCompleted() {
				view.dismissDialog();
				// getYearFinish runs only on completion, not on error. The view reads the loaded
				// terms through getAcademicYears.
				view.getYearFinish();
			}

			@Override
			public void onError(Throwable e) {
				view.dismissDialog();
			}

			@Override
			public void onNext(EditResult<List<AcademicYear>> t) {
				// Cleared first, so a null response or a non-"Success" title leaves the list
				// empty.
				academicYears.clear();
				if (t != null) {
					String title = t.getTitle();
					String result = t.getResult();
					if ("Success".equalsIgnoreCase(title)) {
						List<AcademicYear> years = t.getResultData();
						if (years != null) {
							academicYears.addAll(years);
						}
					}
				}
			}
		};
	}

	/**
	 * 请求老师对该学生的老师评语
	 * 
	 * @param calendarId
	 *            学年
	 * @param userId
	 *            用户id
	 * */
	public void requestTeacherRemark(String calendarId,String userId) {
		view.showDialog();
		addSubscription(HomeworkService.getInstance().getTeacherRemarks(calendarId, userId, getRemarksSubscriber()));

	}

	private Subscriber<TeacherRemarkPojo> getRemarksSubscriber() {
		return new Subscriber<TeacherRemarkPojo>() {

			@Override
			public void onCompleted() {
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				view.dismissDialog();
				e.printStackTrace();
				// On failure the view receives null. onNext forwards the result without a null
				// check, so the view must accept null on either path.
				view.showTeacherRemark(null);
			}

			@Override
			public void onNext(TeacherRemarkPojo t) {
				view.showTeacherRemark(t);
			}
		};
	}

	public List<AcademicYear> getAcademicYears() {
		return academicYears;
	}

}
