/*
 * Requests the chapter tree of a material's book. The server returns it as a JSON string, which
 * Gson parses into a MaterialTreeNode for the view. A loading dialog covers the request and is
 * dismissed on completion or error.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.android.looedu.homework_lib.model.MaterialTreeNode;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.CenterServiceServer;
import com.fenbetia.teamobile.view.TRsMaterialChapterViewInterface;
import com.google.gson.Gson;

import rx.Subscriber;

public class TRsMaterialChapterPresenter extends BasePresenter {

	private TRsMaterialChapterViewInterface view;

	public TRsMaterialChapterPresenter(TRsMaterialChapterViewInterface tRsMaterialChapterViewInterface) {
		this.view = tRsMaterialChapterViewInterface;
	}

	/**
	 * 
	 * @param pojo
	 *            MaterialSimplePojo 资源对象
	 */
	public void requestChapter(MaterialSimplePojo pojo) {
		view.showDialog();
		// Only the book id of the pojo is sent, and pojo must not be null.
		addSubscription(CenterServiceServer.getInstance().requestBookChapter(pojo.getBookId(), chapterSubscriber()));
	}

	private Subscriber<EditResult<String>> chapterSubscriber() {
		return new Subscriber<EditResult<String>>() {
			@Override
			public void onCompleted() {
				Logger.i(TAG, "chapterSubscriber onCompleted!");
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				// Errors only log and close the dialog; the view gets no tree.
				Logger.e(TAG, "chapterSubscriber onError! -- MSG : " + e.getMessage());
				e.printStackTrace();
				view.dismissDialog();
			}

			@Override
			public void onNext(EditResult<String> editResult) {
				if (editResult != null) {
					String data = editResult.getResultData();
					// Null or empty data leaves the view unchanged apart from the dismissed
					// dialog.
					if (!TextUtils.isEmpty(data)) {
						Gson gson = new Gson();
						// The JSON must match the fields of MaterialTreeNode.
						MaterialTreeNode treeNode = gson.fromJson(data, MaterialTreeNode.class);
						view.showMaterialTree(treeNode);
					}
				}
			}
		};
	}
}
