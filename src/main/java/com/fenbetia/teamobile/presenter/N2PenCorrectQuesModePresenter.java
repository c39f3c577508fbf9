/*
 * Builds the rows of a per-question statistics list for one homework class from the local
 * pen-correction database, on an IO thread. queryQuesMode returns an Observable that does nothing
 * until it is subscribed and runs the whole query again for each subscription. Each run emits the
 * complete list once and then completes. For each distinct question it adds a title row and a
 * header row, then one row per sub-question order. Each such row holds counts of right, half-right
 * and wrong answers and the share of right ones.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Context;
import android.database.Cursor;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.N2PenQuestionModeBean;
import com.fenbetia.teamobile.model.N2PenQuestionModeQuestionBean;
import com.fenbetia.teamobile.utils.MapSortUtil;
import com.fenbetia.teamobile.view.N2PenCorrectQuesModeViewInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class N2PenCorrectQuesModePresenter extends BasePresenter {

    private final String TAG = "N2PenCorrectStuModePres";
    private N2PenCorrectQuesModeViewInterface mView;

    public N2PenCorrectQuesModePresenter(N2PenCorrectQuesModeViewInterface view) {
        mView = view;
    }

    public Observable<List<N2PenQuestionModeBean>> queryQuesMode(final Context context, final String homeworkClassId) {
        return Observable.create(new Observable.OnSubscribe<List<N2PenQuestionModeBean>>() {
            @Override
            public void call(Subscriber<? super List<N2PenQuestionModeBean>> subscriber) {
                List<N2PenQuestionModeBean> data = new ArrayList<>();
                N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(context, homeworkClassId).getDaoSession()
                        .getN2DataBaseInfoDao();
                // One cursor row per distinct pair of question id, title and type in the class;
                // the class id is bound as a query parameter.
                Cursor cursor = n2DataBaseInfoDao.getDatabase().rawQuery("SELECT DISTINCT "
                        + N2DataBaseInfoDao.Properties.QuestionId.columnName + ", "
                        + N2DataBaseInfoDao.Properties.QuestionTitle.columnName + ", "
                        + N2DataBaseInfoDao.Properties.QuestionType.columnName + " FROM "
                        + "N2_DATA_BASE_INFO" + " WHERE "
                        + N2DataBaseInfoDao.Properties.HomeworkClassId.columnName + " = ?", new String[]{homeworkClassId});
                // 游标移动到第一条记录。
                if (cursor.moveToFirst()) {
                    do {
                        String questionTitle = cursor.getString(cursor.getColumnIndex(N2DataBaseInfoDao.Properties.QuestionTitle.columnName));
                        String questionId = cursor.getString(cursor.getColumnIndex(N2DataBaseInfoDao.Properties.QuestionId.columnName));
                        String questionType = cursor.getString(cursor.getColumnIndex(N2DataBaseInfoDao.Properties.QuestionType.columnName));

                        // Types for a question always follow the order 0 for the title, then 1 or
                        // 3, then 2 or 4 for each sub-question. Objective questions use 1 and 2,
                        // the others 3 and 4.
                        N2PenQuestionModeBean titleBean = new N2PenQuestionModeBean();
                        titleBean.setType(0);
                        titleBean.setTitle(questionTitle);
                        data.add(titleBean);

                        N2PenQuestionModeBean titleBeanTT = new N2PenQuestionModeBean();
                        if (BaseContents.isObjectQuestion(questionType)) { //选择题
                            titleBeanTT.setType(1);
                        }else { //主观题
                            titleBeanTT.setType(3);
                        }
                        titleBeanTT.setTitle(questionTitle);
                        data.add(titleBeanTT);

                        List<N2DataBaseInfo> n2DataBaseInfos = n2DataBaseInfoDao.queryBuilder()
                                .where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId), N2DataBaseInfoDao.Properties.QuestionId.eq(questionId))
                                .list();
                        // 1、sum 2、sumRight 3、sumFault 4、sumHalfRight 5、correctRatio

                        Map<String, QuestionTypeSum> subQuestionMap = new TreeMap<>();//重复的小题汇总
                        for (N2DataBaseInfo dataBaseInfo : n2DataBaseInfos) {//循环小题
                            QuestionTypeSum typeSum;
                            if (subQuestionMap.containsKey(dataBaseInfo.getOrder())){ //每一小题汇总
                                typeSum = subQuestionMap.get(dataBaseInfo.getOrder());
                            }else {
                                typeSum = new QuestionTypeSum();
                                // A new tally takes the total score from the first row seen for
                                // its order, and later rows leave it unchanged.
                                typeSum.totalScore = dataBaseInfo.getTotalScore();
                            }

                            // Right values 0, 1 and 2 count as wrong, right and half right. Any
                            // other value is counted nowhere, which also keeps that student out of
                            // the total.
                            if (dataBaseInfo.getRight() == 0) { typeSum.faultSum++; }
                            else if (dataBaseInfo.getRight() == 1) { typeSum.rightSum++; }
                            else if (dataBaseInfo.getRight() == 2) { typeSum.halfRightSum++; }

                            subQuestionMap.put(dataBaseInfo.getOrder(), typeSum);//存入
                        }

                        Map<String, QuestionTypeSum> modeSort = MapSortUtil.sortMapByKey(subQuestionMap);
                        for (Map.Entry<String, QuestionTypeSum> stringIntegerEntry : modeSort.entrySet()) {
                            N2PenQuestionModeBean modeBean = new N2PenQuestionModeBean();

                            if (BaseContents.isObjectQuestion(questionType)) { //选择题
                                modeBean.setType(2);
                            }else { //主观题
                                modeBean.setType(4);
                            }

                            modeBean.setTitle(questionTitle);
                            N2PenQuestionModeQuestionBean questionModeBean = new N2PenQuestionModeQuestionBean();

                            int countStuEntry = stringIntegerEntry.getValue().faultSum
                                    + stringIntegerEntry.getValue().rightSum
                                    + stringIntegerEntry.getValue().halfRightSum;

                            questionModeBean.setOder(stringIntegerEntry.getKey()); //小题号
                            questionModeBean.setQuestionId(questionId);
                            questionModeBean.setQuestionType(questionType);
                            questionModeBean.setTotalScore(stringIntegerEntry.getValue().totalScore);
                            questionModeBean.setRightNum(stringIntegerEntry.getValue().rightSum + "");
                            questionModeBean.setFaultNum(stringIntegerEntry.getValue().faultSum + "");
                            questionModeBean.setHalfRightNum(stringIntegerEntry.getValue().halfRightSum+"");
                            questionModeBean.setSumStudent(countStuEntry + "");
                            // A float percentage: 3 right, 1 half right and 0 wrong give 3 * 100 /
                            // 4 = 75.0. A total of zero gives NaN rather than an exception.
                            questionModeBean.setCorrectRatio(stringIntegerEntry.getValue().rightSum * 100F / countStuEntry);
                            modeBean.setQuestionBean(questionModeBean);
                            data.add(modeBean);
                        }
                    } while (cursor.moveToNext());
                }
                // The cursor is closed only after every row has been read; the whole list then
                // goes out in one onNext.
                cursor.close();
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Running counts for one sub-question order, plus its total score.
     */
    class QuestionTypeSum{
        public int rightSum = 0;
        public int halfRightSum = 0;
        public int faultSum = 0;
        public float totalScore = 0;
    }
}
