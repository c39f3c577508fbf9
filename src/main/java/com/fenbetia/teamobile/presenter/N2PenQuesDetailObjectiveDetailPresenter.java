/*
 * Returns the correction records for one sub-question, given by question id and order, in one
 * homework class, filtered by the right flag. In the student detail presenter, a right flag of 0
 * counts as a wrong answer. The list is emitted once and then completes.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Context;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.view.N2PenQuesDetailObjectiveDetailViewInterface;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;

/***
 * Description: N2笔最新批改批改数据概括界面业务逻辑处理类
 * <p>
 */
public class N2PenQuesDetailObjectiveDetailPresenter extends BasePresenter {

    N2PenQuesDetailObjectiveDetailViewInterface mView;

    public N2PenQuesDetailObjectiveDetailPresenter(N2PenQuesDetailObjectiveDetailViewInterface n2PenQuesDetailObjectiveDetailViewInterface) {
        this.mView = n2PenQuesDetailObjectiveDetailViewInterface;
    }

    /***
     * 查询当前最新批改数据
     * @param context
     * @param question_id
     */
    public Observable<List<N2DataBaseInfo>> queryQuesStuDetailResultlist(final Context context, final String question_id, final String order, final int hasRight, final String homeworkClassId) {
        // No subscribeOn is applied, so the database query runs on whatever thread subscribes; the
        // caller must choose the scheduler.
        return Observable.create(
                new Observable.OnSubscribe<List<N2DataBaseInfo>>() {
                    @Override
                    public void call(Subscriber<? super List<N2DataBaseInfo>> subscriber) {
                        N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(context, homeworkClassId).getDaoSession().getN2DataBaseInfoDao();
                        // Conditions passed together to where() are combined with AND, so a record
                        // must match all four to be returned.
                        QueryBuilder<N2DataBaseInfo> builder = n2DataBaseInfoDao.queryBuilder().where(
                                N2DataBaseInfoDao.Properties.QuestionId.eq(question_id),
                                N2DataBaseInfoDao.Properties.Order.eq(order),
                                N2DataBaseInfoDao.Properties.Right.eq(hasRight),
                                N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId)
                        );

                        // An empty list is emitted when nothing matches.
                        List<N2DataBaseInfo> result = builder.list();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }
        );
    }
}
