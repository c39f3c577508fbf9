/*
 * Builds a student's correction list from the answer sheet and the local greenDAO table, and turns
 * live pen strokes into recognized correction records. initParams fills the shared state from the
 * incoming Bundle: answer sheet, digital-correction root, recognizer, student list, class id and
 * the current student id. queryQuesByStudentId and dealPath both read that state, so initParams or
 * the setters must run first. Pen dots arrive through dealDot and are buffered from pen-down to
 * pen-up. Each finished stroke is recognized and pushed to the view, and a stroke written on
 * another student's page opens that student's detail page.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.DigitalCorrectRoot;
import com.android.looedu.homework_lib.model.FloatPoint;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.listener.DotDealListener;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.N2PenQuestionDetailBean;
import com.fenbetia.teamobile.model.N2PenQuestionDetailItemBean;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.utils.TensorFlowRecognize;
import com.fenbetia.teamobile.utils.TensorFlowRecognizeUtils;
import com.fenbetia.teamobile.view.N2PenCorrectStuDetailViewInterface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/***
 * Description: N2笔批改学生详情的业务逻辑处理类
 * <p>
 */
public class N2PenCorrectStuDetailPresenter extends BasePresenter implements DotDealListener {
    private static final String TAG = "N2PenCorrectStuDetailPresenter";

    /**
     * Cast to Context in dealPath for toasts and recognition, so the implementing view must also
     * be a Context.
     */
    private N2PenCorrectStuDetailViewInterface view;

    //用来缓存path的点的集合
    private List<FloatPoint> pathCache = new LinkedList<>();
    //  识别解析初始参数
    private AnswerSheet mAnswerSheet;
    /**
     * Passed unchanged to TensorFlowRecognizeUtils.dealDigitalPath with every finished stroke.
     */
    private DigitalCorrectRoot mDigitalRoot;
    /**
     * Created in initParams from the context, only when the bundle carries an answer sheet.
     */
    private TensorFlowRecognize mTensorFlowRecognize;

    /**
     * Students whose sheets can be written on; dealPath uses it to find the student who owns a pen
     * page.
     */
    private ArrayList<StuPdfCodeInfo> mStuPdfCodeInfoList;
    private Bundle mBundle;//      从上个页面传递过来的值

    private String mHomeworkClassId;//   课程班级id
    private String mAnswersheetFlag;//  答题卡标示

    /**
     * Student whose detail is currently shown; while it is empty, strokes never trigger navigation
     * to another student.
     */
    private String mStudentId;

    public N2PenCorrectStuDetailPresenter(N2PenCorrectStuDetailViewInterface view) {
        this.view = view;
    }

    /***
     * 查询当前学生所有的批改记录
     * @param context
     * @param studentId 学生id
     * @param homeworkClassId 课程班级id
     */
    public Observable<List<N2PenQuestionDetailBean>> queryQuesByStudentId(final Context context, final String studentId, final String homeworkClassId) {
        // Nothing runs until subscription, and the body then runs on the io scheduler, so the
        // subscriber must switch threads before touching views. It emits one flattened list for
        // objective and subjective questions, and other question types are skipped. Each question
        // contributes a type-0 header carrying the title and right/fault counts, then a type-1
        // row, then one type-2 row per sub-question built from its database record.
        return Observable.create(
                new Observable.OnSubscribe<List<N2PenQuestionDetailBean>>() {
                    @Override
                    public void call(Subscriber<? super List<N2PenQuestionDetailBean>> subscriber) {
                        N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(context, homeworkClassId).getDaoSession().getN2DataBaseInfoDao();
                        n2DataBaseInfoDao.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId), N2DataBaseInfoDao.Properties.StudentId.eq(studentId)).list();

                        List<N2PenQuestionDetailBean> list = new ArrayList<>();
                        // Reads the shared answer sheet, so this observable must be subscribed
                        // only after initParams or setAnswerSheet has set it.
                        List<Question> questionList = mAnswerSheet.getQuestion();
                        for (Question item : questionList) {

                            if (BaseContents.isObjectQuestion(item.getType_str()) || BaseContents.isSubjectQuestion(item.getType_str())) {
                                N2PenQuestionDetailBean dataBean1 = new N2PenQuestionDetailBean();
                                dataBean1.setType(0);
                                dataBean1.setQuestionId(item.getId());
                                dataBean1.setQuestionTitle(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                                dataBean1.setTitle(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                                list.add(dataBean1);

                                N2PenQuestionDetailBean dataBean2 = new N2PenQuestionDetailBean();
                                dataBean2.setType(1);
                                dataBean2.setQuestionId(item.getId());
                                list.add(dataBean2);

                                int count = 0;
                                for (SubQuestion subQuestion : item.getSub_questions()) {
                                    // Each sub-question row comes from the record matching class,
                                    // student, question id and sub-question order; unique()
                                    // expects at most one such record.
                                    N2DataBaseInfo n2DataBaseInfo = n2DataBaseInfoDao.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId), N2DataBaseInfoDao.Properties.StudentId.eq(studentId), N2DataBaseInfoDao.Properties.QuestionId.eq(item.getId()), N2DataBaseInfoDao.Properties.Order.eq(subQuestion.getOrder())).build().unique();
                                    // A right flag of 0 counts the sub-question as wrong; any
                                    // other value counts it as right.
                                    if (n2DataBaseInfo.getRight() == 0) {
                                        count++;
                                    }
                                    N2PenQuestionDetailBean n2PenQuestionDetailBean = convertN2PenDetailBean(n2DataBaseInfo, item.getId());
                                    list.add(n2PenQuestionDetailBean);
                                }
                                // The header is already in the list, so setting the counts here
                                // still changes the emitted row. Example: 5 sub-questions, 2 with
                                // right == 0, gives sumFault "2" and sumRight "3".
                                dataBean1.setSumFault("" + count);
                                dataBean1.setSumRight("" + (item.getSub_questions().size() - count));
                            }
                        }
                        subscriber.onNext(list);//Observer.onNext()方法用于发射事件，它就是我们写代码的地方，在订阅时触发。
                        subscriber.onCompleted();//调用此方法后，如果再调用Observer.onNext()方法将会被忽略。
                    }
                }
        )
                .subscribeOn(Schedulers.io());

    }

    /**
     * Builds a type-2 row. The question id comes from the answer-sheet question, not from the
     * record, while the nested item bean takes the record's sub-question id. An empty title
     * becomes "" on both beans.
     */
    private N2PenQuestionDetailBean convertN2PenDetailBean(N2DataBaseInfo n2DataBaseInfo, String questionId) {
        N2PenQuestionDetailBean dataBean = new N2PenQuestionDetailBean();
        dataBean.setTitle(n2DataBaseInfo.getQuestionTitle());
        dataBean.setType(2);

        dataBean.setId(n2DataBaseInfo.getId());
        //  问题id
        dataBean.setQuestionId(questionId);
        //  子问题序号
        dataBean.setOrder(n2DataBaseInfo.getOrder());
        dataBean.setQuestionTitle(TextUtils.isEmpty(n2DataBaseInfo.getQuestionTitle()) ? "" : n2DataBaseInfo.getQuestionTitle());

        N2PenQuestionDetailItemBean itemBean = new N2PenQuestionDetailItemBean();
        itemBean.setQuestionId(n2DataBaseInfo.getSubQuestionId());
        itemBean.setRemarks(n2DataBaseInfo.getRemarks());
        itemBean.setQuestionTitle(TextUtils.isEmpty(n2DataBaseInfo.getQuestionTitle()) ? "" : n2DataBaseInfo.getQuestionTitle());
        itemBean.setOder(n2DataBaseInfo.getOrder());

        itemBean.setIsRight(n2DataBaseInfo.getRight());
        itemBean.setScore(n2DataBaseInfo.getScore());

        dataBean.setQuestionDetailBean(itemBean);

        return dataBean;
    }

    /***
     * 处理笔迹点的解析
     * @param sectionId 区域id
     * @param ownerId 机构点id
     * @param noteId 本子id
     * @param pageId 本子页码
     * @param x  点移动当前坐标
     * @param y  点移动当前坐标
     * @param penType 点的类型
     * @param time   点的操作时间
     * @param action  点的动作（17 落笔，20 抬笔）
     * @param force  压力
     */
    @Override
    public void dealDot(int sectionId, int ownerId, int noteId, int pageId, float x, float y, int penType, long time, int action, int force) {
        // 17 marks pen-down: the buffer is cleared so each stroke starts with no points from the
        // previous one.
        if (17 == action) {
            Logger.i("PEN2\u00a0====> ", "Down : sectionId => " + sectionId + ", ownerId => " + ownerId + ", noteId => " + noteId + ", pageId => " + pageId);
            Logger.i("PEN2\u00a0====> ", "X ===> " + x + ", Y ===> " + y);
            pathCache.clear();
        }
        Logger.i("PEN2\u00a0====> ", "Move : X ===> " + x + ", Y ===> " + y);
        // Every dot, including the down and up dots themselves, is appended to the current stroke.
        pathCache.add(new FloatPoint(x, y));
        // On 20 (pen-up) the whole buffer is handed over by reference; it stays intact until the
        // next pen-down clears it.
        if (20 == action) {
            Logger.i("PEN2\u00a0====> ", "UpUp : sectionId => " + sectionId + ", ownerId => " + ownerId + ", noteId => " + noteId + ", pageId => " + pageId);
            Logger.i("PEN2\u00a0====> ", "X ===> " + x + ", Y ===> " + y);
            dealPath(pageId, pathCache, time);
        }
    }

    /***
     * 规范笔迹点的使用进行解析保存
     * @param pageId 本子页码
     * @param pathCache 缓存的点坐标
     * @param time 点的操作时间
     */
    private void dealPath(int pageId, List<FloatPoint> pathCache, long time) {
        // Strokes are dropped silently until an answer sheet has been loaded.
        if (mAnswerSheet == null) {
            return;
        }

        // The page count is stored as a string on the answer sheet; a non-numeric value makes
        // Integer.valueOf throw.
        int pages = Integer.valueOf(mAnswerSheet.getPages());
        final int pageNum = TensorFlowRecognizeUtils.getPageNum(pageId, pages);
        // A negative page number is treated as a pen page that cannot be placed on this sheet.
        if (pageNum < 0) {
            Toast.makeText(((Context) view), "页码获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // Finds the student who owns the written page from the pen page id, the page count and the
        // student list.
        final StuPdfCodeInfo mStuPdfCodeInfo = TensorFlowRecognizeUtils.getStuPdfCodeInfo(pageId, pages, mStuPdfCodeInfoList);
        if (mStuPdfCodeInfo == null) {
            Toast.makeText(((Context) view), "无法获取学生信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // Recognition and saving are delegated; a null result leaves the adapter unchanged.
        N2DataBaseInfo n2DataBaseInfo = TensorFlowRecognizeUtils.dealDigitalPath((Context) view, pageNum, time, mHomeworkClassId, pathCache, mDigitalRoot, mTensorFlowRecognize, mStuPdfCodeInfo);
        if (n2DataBaseInfo != null) {
            //  更新adapter
            view.updateAdapter(n2DataBaseInfo);
        }

        // Navigation needs a saved bundle and a current student, and happens only when the
        // stroke's student differs. The recognized result has already been applied by then. The
        // bundle from initParams is modified in place, so the next page receives the original
        // extras with the student entries replaced.
        if (mBundle != null && !TextUtils.isEmpty(mStudentId) && !mStudentId.equals(mStuPdfCodeInfo.getStudentId())) {
            mBundle.putSerializable("extra_student", mStuPdfCodeInfo);
            mBundle.putString("student_detail_stu_name", mStuPdfCodeInfo.getStudentName());
            mBundle.putString("student_detail_stu_id", mStuPdfCodeInfo.getStudentId());
            //  跳转学生详情页面
            view.gotoStudetailAty(mBundle);
        }
    }

    /***
     * 初始化参数
     * @param context
     * @param bundle
     */
    public void initParams(Context context, Bundle bundle) {

        // With no bundle all state stays unset, and dealPath then returns at its first check.
        if (bundle == null) {
            return;
        }
        //  答题卡分析
        if (bundle.containsKey("extra_homework_answer_sheet")) {
            // Every field is loaded only when the answer-sheet key is present; otherwise the
            // presenter keeps its earlier values.
            mTensorFlowRecognize = new TensorFlowRecognize(context);

            mHomeworkClassId = bundle.getString("extra_homework_class_id");
            mAnswersheetFlag = bundle.getString("extra_homework_answer_sheet_flag");

            mAnswerSheet = (AnswerSheet) bundle.getSerializable("extra_homework_answer_sheet");
            mDigitalRoot = (DigitalCorrectRoot) bundle.getSerializable("extra_homework_kind");

            mStuPdfCodeInfoList = (ArrayList<StuPdfCodeInfo>) bundle.getSerializable("extra_student_list");
            mBundle = bundle;

            // The current student id is optional; without it a stroke on any student's page never
            // redirects.
            if (bundle.containsKey("student_detail_stu_id")) {
                mStudentId = bundle.getString("student_detail_stu_id");
            }

        }

    }

    public AnswerSheet getAnswerSheet() {
        return mAnswerSheet;
    }

    public void setAnswerSheet(AnswerSheet answerSheet) {
        this.mAnswerSheet = answerSheet;
    }

    public DigitalCorrectRoot getDigitalRoot() {
        return mDigitalRoot;
    }

    public void setDigitalRoot(DigitalCorrectRoot digitalRoot) {
        this.mDigitalRoot = digitalRoot;
    }

    public TensorFlowRecognize getTensorFlowRecognize() {
        return mTensorFlowRecognize;
    }

    public void setTensorFlowRecognize(TensorFlowRecognize tensorFlowRecognize) {
        this.mTensorFlowRecognize = tensorFlowRecognize;
    }

    public ArrayList<StuPdfCodeInfo> getStuPdfCodeInfoList() {
        return mStuPdfCodeInfoList;
    }

    public void setStuPdfCodeInfoList(ArrayList<StuPdfCodeInfo> stuPdfCodeInfoList) {
        this.mStuPdfCodeInfoList = stuPdfCodeInfoList;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.mHomeworkClassId = homeworkClassId;
    }

    public String getAnswersheetFlag() {
        return mAnswersheetFlag;
    }

    public void setAnswersheetFlag(String answersheetFlag) {
        this.mAnswersheetFlag = answersheetFlag;
    }
}
