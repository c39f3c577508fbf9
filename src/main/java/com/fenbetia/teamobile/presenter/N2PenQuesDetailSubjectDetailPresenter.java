/*
 * Returns the correction records for one sub-question, given by question id and order, in one
 * homework class, whose score lies in an inclusive range. With lowScore 3 and heightScore 5,
 * scores of 3, 4.5 and 5 are returned and 5.5 is not. The view reference uses the objective-detail
 * interface type.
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
 * Description: N2笔主观题批改数据概括界面业务逻辑处理类
 * <p>
 */
public class N2PenQuesDetailSubjectDetailPresenter extends BasePresenter {

    N2PenQuesDetailObjectiveDetailViewInterface mView;

    public N2PenQuesDetailSubjectDetailPresenter(N2PenQuesDetailObjectiveDetailViewInterface n2PenQuesDetailObjectiveDetailViewInterface) {
        this.mView = n2PenQuesDetailObjectiveDetailViewInterface;
    }

    /***
     * 查询当前最新批改数据
     * @param context
     * @param question_id
     */
    public Observable<List<N2DataBaseInfo>> queryQuesStuDetailResultlist(final Context context, final String question_id, final String order, final float lowScore, final float heightScore, final String homeworkClassId) {
        // No subscribeOn is applied, so the query runs on the subscribing thread; the caller picks
        // the scheduler.
        return Observable.create(
                new Observable.OnSubscribe<List<N2DataBaseInfo>>() {
                    @Override
                    public void call(Subscriber<? super List<N2DataBaseInfo>> subscriber) {
                        N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(context, homeworkClassId).getDaoSession().getN2DataBaseInfoDao();
                        // ge and le make both bounds inclusive; if lowScore is greater than
                        // heightScore, nothing can match.
                        QueryBuilder<N2DataBaseInfo> builder = n2DataBaseInfoDao.queryBuilder().where(
                                N2DataBaseInfoDao.Properties.QuestionId.eq(question_id),
                                N2DataBaseInfoDao.Properties.Order.eq(order),
                                N2DataBaseInfoDao.Properties.Score.ge(lowScore),
                                N2DataBaseInfoDao.Properties.Score.le(heightScore),
                                N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId)
                        );

                        // An empty list is emitted when no score falls in range.
                        List<N2DataBaseInfo> result = builder.list();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }
        );
    }
}
