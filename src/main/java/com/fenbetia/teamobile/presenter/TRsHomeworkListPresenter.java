/*
 * Loads the homework list for a book chapter into homeworkList and reacts to homework click
 * events. Each load clears the list first and fills it in onNext, but only for a "Success" title.
 * The view is then told to show the list, on both completion and error, and reads it through
 * getHomeworkList. Click type 1 fetches full details and passes them to assembleHomework. Type 2
 * opens the detail screen directly with the clicked item.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.Page;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.EventType.TRsHomeworkEventType;
import com.fenbetia.teamobile.model.TRsHomeworkPojo;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.TRsHomeworkListViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TRsHomeworkListPresenter extends BasePresenter {

	private TRsHomeworkListViewInterface view;
	private List<TRsHomeworkPojo> homeworkList;
	/**
	 * Sent as the page number and page size of every list request; neither changes in the code
	 * here.
	 */
	private int curentPage = 1;
	private int PAGECOUNT = 10000;

	public TRsHomeworkListPresenter(TRsHomeworkListViewInterface tRsHomeworkListViewInterface) {
		view = tRsHomeworkListViewInterface;
		homeworkList = new ArrayList<TRsHomeworkPojo>();
		// Click events are handled from construction onward.
		registerEvent(TRsHomeworkEventType.class, clickSubscriber());
	}

	private Subscriber<TRsHomeworkEventType> clickSubscriber() {
		return new Subscriber<TRsHomeworkEventType>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(TRsHomeworkEventType event) {
				if (event != null) {
					int type = event.getType();

					TRsHomeworkPojo homeworkPojo = event.getTRsHomeworkPojo();
					switch (type) {
					case 1:
						// Type 1 needs a network round trip; the result arrives in
						// homeworkDetailSubscriber.
						getHomeworkDetail(homeworkPojo.getHomeworkId());
						break;

					case 2:
						view.gotoHomeworkDetail(homeworkPojo);
						break;
					default:
						break;
					}
				}
			}
		};
	}

	public void getChapterHomeworkList(String bookId, String chapterId) {
		view.showDialog();
		// Clearing first means the list holds only this chapter's results. The view keeps reading
		// the same list instance.
		homeworkList.clear();
		addSubscription(ResourceCenterService.getInstance().getTeachingResoureHomework(bookId, chapterId, curentPage,PAGECOUNT, homewrokSubscriber()));
	}

	private Subscriber<EditResult<Page<TRsHomeworkPojo>>> homewrokSubscriber() {
		return new Subscriber<EditResult<Page<TRsHomeworkPojo>>>() {

			@Override
			public void onCompleted() {
				view.dismissDialog();
				// Called on both completion and error. After an error the list stays empty,
				// because it was cleared before the request.
				view.showHomeworkList();
			}

			@Override
			public void onError(Throwable e) {
				view.dismissDialog();
				e.printStackTrace();
				view.showHomeworkList();
			}

			@Override
			public void onNext(EditResult<Page<TRsHomeworkPojo>> t) {
				if (t != null) {
					String title = t.getTitle();
					// Compared case-insensitively. Any other title, a null page or an empty result
					// leaves the list empty.
					if ("Success".equalsIgnoreCase(title)) {
						Page<TRsHomeworkPojo> page = t.getResultData();
						if (page != null) {
							List<TRsHomeworkPojo> temList = page.getResult();
							if (temList != null && temList.size() > 0) {
								homeworkList.addAll(temList);
							}
						}
					}
				}
			}
		};
	}

	/**
	 * 获取作业详情
	 * 
	 * @param homeworkId
	 *            作业Id
	 */
	public void getHomeworkDetail(String homeworkId) {
		view.showDialog();
		addSubscription(ResourceCenterService.getInstance().getHomeworkDetail(homeworkId, homeworkDetailSubscriber()));
	}

	private Subscriber<HomeworkPojo> homeworkDetailSubscriber() {
		return new Subscriber<HomeworkPojo>() {
			@Override
			public void onCompleted() {
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				view.dismissDialog();
				e.printStackTrace();
			}

			@Override
			public void onNext(HomeworkPojo homeworkPojo) {
				if (homeworkPojo != null) {
					// Null details are dropped, so assembleHomework is only called with a real
					// object.
					view.assembleHomework(homeworkPojo);
				}
			}
		};
	}

	public List<TRsHomeworkPojo> getHomeworkList() {
		return homeworkList;
	}

}
