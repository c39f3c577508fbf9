/*
 * Summarises, for one homework class, each student's total score from the local correction table.
 * Every distinct student id recorded for the class yields one bean. That bean holds the sum of the
 * student's scores and full marks, the accuracy as a percentage rounded to two decimals, and the
 * name, number, time and status of the student's first record. The work runs on the io scheduler
 * when subscribed and emits the whole list once.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Context;
import android.database.Cursor;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.N2PenStuModeBean;
import com.fenbetia.teamobile.view.N2PenCorrectStuModeViewInterface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/***
 * Description: N2笔学生批改的正确模式业务逻辑处理类
 * <p>
 */
public class N2PenCorrectStuModePresenter extends BasePresenter {
    private final String TAG = "N2PenCorrectStuModePres";
    private N2PenCorrectStuModeViewInterface mView;

    public N2PenCorrectStuModePresenter(N2PenCorrectStuModeViewInterface penCorrectStuDetailView) {
        this.mView = penCorrectStuDetailView;
    }

    /***
     * 查询当前最新批改数据
     * @param context 上下文
     * @param homeworkClassId  课程班级id
     */
    public Observable<List<N2PenStuModeBean>> queryStuMode(final Context context, final String homeworkClassId) {
        // Cold observable: the queries run on the io scheduler each time it is subscribed.
        return Observable.create(
                new Observable.OnSubscribe<List<N2PenStuModeBean>>() {
                    @Override
                    public void call(Subscriber<? super List<N2PenStuModeBean>> subscriber) {

                        List<N2PenStuModeBean> list = new ArrayList<>();
                        N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(context, homeworkClassId).getDaoSession().getN2DataBaseInfoDao();

                        // Raw SQL lists each student id once for the class; the class id is bound
                        // as a parameter rather than concatenated.
                        Cursor c = n2DataBaseInfoDao.getDatabase().rawQuery("SELECT DISTINCT " + N2DataBaseInfoDao.Properties.StudentId.columnName + " FROM N2_DATA_BASE_INFO WHERE " + N2DataBaseInfoDao.Properties.HomeworkClassId.columnName + " = ?",//查询条件
                                new String[]{homeworkClassId});

                        if (c.moveToFirst()) {
                            do {
                                N2PenStuModeBean n2PenStuModeBean = new N2PenStuModeBean();
                                String stuId = c.getString(c.getColumnIndex(N2DataBaseInfoDao.Properties.StudentId.columnName));

                                // Loads all of this student's records for the class; their scores
                                // are summed below.
                                List<N2DataBaseInfo> n2DataBaseInfos = n2DataBaseInfoDao.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId), N2DataBaseInfoDao.Properties.StudentId.eq(stuId)).list();

                                if (n2DataBaseInfos != null && n2DataBaseInfos.size() > 0) {
                                    n2PenStuModeBean.setStuNum(n2DataBaseInfos.get(0).getStudentNum());
                                }

                                // Name, number, correction time and submit status come from the
                                // first record in query order; no sort order is given.
                                N2DataBaseInfo mN2DataBaseInfo = n2DataBaseInfos.get(0);

                                float myScore = 0.0f;
                                float totalScore = 0.0f;

                                for (N2DataBaseInfo item : n2DataBaseInfos) {
                                    myScore += item.getScore();
                                    totalScore += item.getTotalScore();
                                }

                                n2PenStuModeBean.setMyScore(myScore);
                                n2PenStuModeBean.setTotalScore(totalScore);
                                n2PenStuModeBean.setStuNum(mN2DataBaseInfo.getStudentNum());
                                n2PenStuModeBean.setCorrectTime(mN2DataBaseInfo.getCorrectTime());
                                n2PenStuModeBean.setSubmitStatus(mN2DataBaseInfo.getSubmitStatus());
                                n2PenStuModeBean.setStuId(mN2DataBaseInfo.getStudentId());
                                n2PenStuModeBean.setStuName(mN2DataBaseInfo.getStudentName());

                                // Locale.US fixes '.' as the decimal separator so Float.parseFloat
                                // can read the formatted text back. Example: 2 of 3 points gives
                                // 66.666…, formatted "66.67", stored as 66.67f; 17 of 20 gives 85.
                                DecimalFormat df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
                                n2PenStuModeBean.setScoreAccuracy(Float.parseFloat(df.format(myScore / totalScore * 100)));

                                list.add(n2PenStuModeBean);
                            } while (c.moveToNext());
                        }

                        // The cursor is closed after the last row and before the list is emitted.
                        c.close();

                        subscriber.onNext(list);//Observer.onNext()方法用于发射事件，它就是我们写代码的地方，在订阅时触发。
                        subscriber.onCompleted();//调用此方法后，如果再调用Observer.onNext()方法将会被忽略。

                    }
                }
        )
                .subscribeOn(Schedulers.io());

    }
}
