/*
 * Shows a popup where the user picks an academic year, a term and a class, and reports the pick to
 * an OnActionListener. The constructor inflates and binds the layout, then init preselects the
 * year flagged as current and its term, wires the year, term and class listeners, and loads
 * classes. Each year or term change reloads the class list through getUserClass, and only the
 * first load reports itself, as sure(true, ...). The overridden dismiss commits the pending term
 * and reports sure(false, ...), while cancel bypasses it. destroy unbinds the views and stops
 * pending requests.
 */
package com.fenbetia.teamobile.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SelectYearAdapter;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能：知识点选择器
 */

public class KnowledgePointSelectPopu extends PopupWindow {
    private static final String TAG = "KnowledgePointSelectPopu";
    /**
     * The two term labels; the chosen one goes to the class service and to the listener as the
     * term value.
     */
    private static final String TERM_ONE = "\u4e0a\u5b66\u671f";
    private static final String TERM_TWO = "\u4e0b\u5b66\u671f";
    private Context context;
    @BindView(R.id.rcv_year)
    RecyclerView mRcvYear;
    @BindView(R.id.rb_term_one)
    RadioButton mRbTermOne;
    @BindView(R.id.rb_term_two)
    RadioButton mRbTermTwo;
    @BindView(R.id.rg_term)
    RadioGroup mRgTerm;
    @BindView(R.id.class_selecter)
    ClassSelecter mClassSelecter;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    Unbinder unbinder;
    private List<AcademicYear> academicYears;
    private SelectYearAdapter mSelectYearAdapter;
    private List<ClassPojo> mClassPojoList;

    private View mView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Stays null if no year is flagged current and the user has not picked one, and getUserClass
     * then sends null as the year.
     */
    private String selectYearId;
    private String selectYearName;
    private String selectTerm;
    /**
     * Pending term from the radio group, used for loading classes; selectTerm only takes its value
     * in dismiss, so cancelling leaves the committed term unchanged.
     */
    private String tempSelectTerm;
    private String selectClassId;
    private String selectClassName;
    private OnActionListener actionListener;
    /**
     * True until the first class list arrives, so only that first load reports to the listener
     * without a confirm click.
     */
    private boolean first = true;

    public KnowledgePointSelectPopu(Context context, List<AcademicYear> academicYears) {
        super(context);
        this.context = context;
        this.academicYears = academicYears;
        mClassPojoList = new ArrayList<>();
        mView = LayoutInflater.from(context).inflate(R.layout.knowledge_select_pop, null);
        // Binding has to happen before init, because init uses the bound views.
        unbinder = ButterKnife.bind(this, mView);
        this.setContentView(mView); // 设置视图
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置弹出窗体的宽
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Together with setFocusable, this lets a touch outside the popup close it.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.select_dialog_anim_style);
        this.update();
        // Fully transparent colour, so the popup's own layout is the only thing drawn.
        ColorDrawable drawable = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(drawable); // 实例化一个ColorDrawable颜色为透明
        init();
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Picks the first year whose isCurrentYear is true. If the list is null, empty or has no
     * current year, the index stays 0, the term stays 1 and the year id stays null. Example: [2019
     * (not current), 2020 (current, term 2)] gives selectIndex 1 and TERM_TWO.
     */
    private void init() {
        String currentYearId = null;
        String currentYearName = null;
        int cTerm = 1;
        int selectIndex = 0;
        if (academicYears != null && academicYears.size() > 0) {
            for (int i = 0; i < academicYears.size(); i++) {
                AcademicYear academicYear = academicYears.get(i);
                if (academicYear.isCurrentYear()) {
                    selectIndex = i;
                    currentYearId = academicYear.getAcademicYearId();
                    currentYearName = academicYear.getAcademicYearName();
                    cTerm = academicYear.getCurrentTerm();
                    selectYearId = currentYearId;
                    selectYearName = currentYearName;
                    break;
                }
            }
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvYear.setLayoutManager(flexboxLayoutManager);
        mSelectYearAdapter = new SelectYearAdapter(context, academicYears, yearChangeListener, selectIndex);
        mRcvYear.setAdapter(mSelectYearAdapter);

        // Any term value other than 1 (for example 0 or 3) selects the second term.
        if (1 == cTerm) {
            tempSelectTerm = TERM_ONE;
            selectTerm = TERM_ONE;
            mRbTermOne.setChecked(true);
        } else {
            tempSelectTerm = TERM_TWO;
            selectTerm = TERM_TWO;
            mRbTermTwo.setChecked(true);
        }
        // The listener is attached after setChecked, so the preselection does not fire it and
        // start an extra class load.
        mRgTerm.setOnCheckedChangeListener(termChangeListener);
        mClassSelecter.setClassChangeListener(classChangeListener);
        getUserClass();
    }

    /**
     * Unbinding a second time throws IllegalStateException, so this must run only once.
     * Unsubscribing stops class requests that are still in flight.
     */
    public void destroy() {
        unbinder.unbind();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Cancel closes the popup without reporting the selection through sure().
                if (actionListener != null) {
                    actionListener.cancle();
                }
                // super.dismiss skips the override, so the pending term is not committed, the
                // adapter's sure is not called and no sure or showMsg is sent.
                super.dismiss();
                break;
            case R.id.tv_sure:
                // This runs the overridden dismiss, which commits the selection and reports it
                // before closing.
                this.dismiss();
                break;
        }
    }

    /**
     * Created lazily; every request added here is cancelled together in destroy.
     */
    private void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    /**
     * 获取我的班级
     */
    private void getUserClass() {
        // Requests classes for the current year id and the pending term, not the committed one.
        // Results arrive in onNext, and errors are dropped silently.
        addSubscription(HomeworkService.getInstance().getUserClasses(
                selectYearId, null, tempSelectTerm, new Subscriber<List<ClassPojo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ClassPojo> listCPojo) {
                        Logger.i(TAG, "getclass");
                        // The list is replaced wholesale; a null result leaves it empty.
                        mClassPojoList.clear();
                        if (listCPojo != null) {
                            mClassPojoList.addAll(listCPojo);
                        }
                        mClassSelecter.setClassList(mClassPojoList);
                        // The class fields are read back from the selector after the new list is
                        // set, so they follow whatever it now selects.
                        selectClassId = mClassSelecter.getSelectClassId();
                        selectClassName = mClassSelecter.getSelectClassName();
                        // On the first load, selectTerm still equals the initial term, so the
                        // automatic report matches what init preselected.
                        if (first) {
                            if (actionListener != null) {
                                actionListener.sure(true, selectYearId, selectTerm, selectClassId);
                                actionListener.showMsg(selectClassName, selectYearName, selectTerm);
                            }
                            first = false;
                        }
                    }
                }));
    }

    /**
     * A class change only updates the fields; nothing is reported until dismiss.
     */
    private ClassSelecter.ClassChangeListener classChangeListener = new ClassSelecter.ClassChangeListener() {
        @Override
        public void onClassChanged(String classId, String className, String grade, String subject) {
            selectClassId = classId;
            selectClassName = className;
        }
    };

    /**
     * Unlike the term, a new year id is used at once and triggers an immediate class reload.
     */
    private SelectYearAdapter.AcademicChangeListener yearChangeListener = new SelectYearAdapter.AcademicChangeListener() {
        @Override
        public void onAcademicChanged(String yearId, String yearName) {
            selectYearId = yearId;
            selectYearName = yearName;
            getUserClass();
        }
    };

    /**
     * Only the pending term changes here. An unknown id keeps the previous term but still reloads
     * the classes.
     */
    private RadioGroup.OnCheckedChangeListener termChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_term_one:
                    tempSelectTerm = TERM_ONE;
                    break;
                case R.id.rb_term_two:
                    tempSelectTerm = TERM_TWO;
                    break;
                default:
                    break;
            }
            getUserClass();
        }
    };

    /**
     * Order matters: the adapter's sure runs first, then the term is committed, then the listener
     * is told, and only then does the window close. The class id reported is whatever was last
     * set, which may come from the previous list if a reload has not returned yet.
     */
    @Override
    public void dismiss() {
        mSelectYearAdapter.sure();
        selectTerm = tempSelectTerm;
        if (actionListener != null) {
            actionListener.sure(false, selectYearId, selectTerm, selectClassId);
            actionListener.showMsg(selectClassName, selectYearName, selectTerm);
        }
        super.dismiss();
    }

    /**
     * cancle fires on cancel. sure gets multiple=true only for the automatic first report and
     * false on confirm. showMsg carries the display names.
     */
    public interface OnActionListener {
        void cancle();

        void sure(boolean multiple, String yearId, String term, String classId);

        void showMsg(String className, String yearName, String term);
    }
}
