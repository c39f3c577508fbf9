/*
 * Lets the user pick an academic year, a term and a subject, and reports the choice through
 * OnActionListener. At construction it defaults to the year flagged as current (otherwise the
 * first) and that year's term. It defaults to the subject marked selected (otherwise the first),
 * then reports once. Picking a year clears the subject list and reloads it from HomeworkService,
 * rebuilding the subject adapter when the request ends. Each dismiss reports again: sure gets the
 * term's date range and subject id, show gets the display names. destroy releases the bindings and
 * pending requests.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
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
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.IncSelecterAdapter;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class IncreaseTrainingPaperSelectPop extends PopupWindow {

    @BindView(R.id.rcv_year)
    RecyclerView mRcvYear;
    @BindView(R.id.rb_first_term)
    RadioButton mRbFirstTerm;
    @BindView(R.id.rb_second_term)
    RadioButton mRbSecondTerm;
    @BindView(R.id.rg_term)
    RadioGroup mRgTerm;
    @BindView(R.id.rcv_subject)
    RecyclerView mRcvSubject;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    private final Unbinder unbinder;
    private final View mView;
    /**
     * Created on first use by addSubscription and unsubscribed in destroy.
     */
    private CompositeSubscription mCompositeSubscription;
    private List<AcademicYear> academicYears;

    private List<SubjectPojo> subjects;
    private Context context;

    private IncSelecterAdapter<AcademicYear> mYearAdapter;
    private IncSelecterAdapter<SubjectPojo> mSubjectAdapter;

    /**
     * Term numbers compared against selectTermInt and AcademicYear.getCurrentTerm.
     */
    private static interface DefaultTerm {
        int FIRST = 1;
        int SECOND = 2;
    }

    /**
     * defaultYear and defaultSubject are list indexes; defaultTerm is a term number.
     */
    private int defaultYear;
    private int defaultTerm;
    private int defaultSubject;
    private String selectYearId;
    private String selectTerm;
    private String selectSubjectId;
    private String selectYearName;
    /**
     * Decides which date range sure reports; selectTerm holds only the label passed to show.
     */
    private int selectTermInt;
    private String selectSubjectName;
    private boolean first = true;
    private OnActionListener mActionListener;
    /**
     * The subject request in flight, kept so a newer year choice can cancel it.
     */
    private Subscription mSubjectSubscription;

    public IncreaseTrainingPaperSelectPop(Context activity, List<AcademicYear> academicYears, List<SubjectPojo> subjects, OnActionListener actionListener) {
        super(activity);
        this.context = activity;
        this.academicYears = academicYears;
        // Copied into a list this class owns, because a year change clears and refills it.
        this.subjects = new ArrayList<>();
        this.subjects.addAll(subjects);
        this.mActionListener = actionListener;
        mView = LayoutInflater.from(activity).inflate(R.layout.inc_select_pop, null);
        unbinder = ButterKnife.bind(this, mView);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a tap outside close the
        // popup through the overridden dismiss, which also reports the selection.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.select_dialog_anim_style);
        // 刷新状态
        update();
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        setBackgroundDrawable(dw);
        // Runs inside the constructor, so the listener's first sure and show calls arrive before
        // the constructor returns.
        init();
    }

    /**
     * Called when a subject request ends either way: preselects index 0 when subjects arrived, or
     * reports empty strings when none did. The layout manager is created only once; the adapter is
     * rebuilt each time.
     */
    private void updateSubject() {
        if (subjects.size() == 0) {
            selectSubjectName = "";
            selectSubjectId = "";
        } else {
            defaultSubject = 0;
            selectSubjectName = subjects.get(0).getSubject_name();
            selectSubjectId = subjects.get(0).getSubject_id();
        }

        if (mRcvSubject.getLayoutManager() == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            mRcvSubject.setLayoutManager(layoutManager);
        }
        mSubjectAdapter = new IncSelecterAdapter<SubjectPojo>(subjects, defaultSubject, subjectChangeListener);
        mRcvSubject.setAdapter(mSubjectAdapter);
    }

    private void init() {

        // With a null or empty year list, the year and term setup is skipped and no term button is
        // checked.
        if (academicYears != null && academicYears.size() > 0) {
            defaultYear = 0;
            defaultTerm = DefaultTerm.FIRST;
            selectTermInt = DefaultTerm.FIRST;
            // The first year flagged current wins; for example, years [A, B current with term 2]
            // give defaultYear 1 and term 2.
            for (int i = 0; i < academicYears.size(); i++) {
                AcademicYear yearItem = academicYears.get(i);
                if (yearItem.isCurrentYear()) {
                    defaultYear = i;
                    defaultTerm = yearItem.getCurrentTerm();// 默认选择当前学期
                    selectTermInt = defaultTerm;
                    break;
                }
            }

            selectYearId = academicYears.get(defaultYear).getAcademicYearId();
            FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(context);
            layoutManager2.setFlexWrap(FlexWrap.WRAP);
            layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
            mRcvYear.setLayoutManager(layoutManager2);
            mYearAdapter = new IncSelecterAdapter<AcademicYear>(academicYears, defaultYear, yearChangeListener);
            mRcvYear.setAdapter(mYearAdapter);
            // The listener is attached before genTerm checks a button, so that check also sets
            // selectTermInt and selectTerm.
            mRgTerm.setOnCheckedChangeListener(termListener);
            genTerm();
        }

        if (subjects != null && subjects.size() > 0) {
            defaultSubject = 0;
            for (int i = 0; i < subjects.size(); i++) {
                // A subject whose getSelected is 1 becomes the preselected one; the first such
                // subject wins.
                if (1 == subjects.get(i).getSelected()) {
                    defaultSubject = i;
                    break;

                }

            }
            selectSubjectId = subjects.get(defaultSubject).getSubject_id();
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            mRcvSubject.setLayoutManager(layoutManager);

            mSubjectAdapter = new IncSelecterAdapter<SubjectPojo>(subjects, defaultSubject, subjectChangeListener);
            mRcvSubject.setAdapter(mSubjectAdapter);

        }


        // The size check guards the lookup; with no years, selectYearName stays null.
        if (academicYears != null && academicYears.size() > defaultYear) {
            selectYearId = academicYears.get(defaultYear).getAcademicYearId();
            selectYearName = academicYears.get(defaultYear).getAcademicYearName();
        }

        if (subjects != null && subjects.size() > defaultSubject) {
            selectSubjectId = subjects.get(defaultSubject).getSubject_id();
            selectSubjectName = subjects.get(defaultSubject).getSubject_name();
        }
        // Reports the initial selection.
        sure();
    }

    private void genTerm() {
        // Any term other than 1, for example 0 or 3, checks the second-term button.
        if (defaultTerm == 1) {
            mRbFirstTerm.setChecked(true);
            selectTerm = "\u4e0a\u5b66\u671f";
        } else {
            mRbSecondTerm.setChecked(true);
            selectTerm = "\u4e0b\u5b66\u671f";
        }

    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        // Reporting happens inside the overridden dismiss, not here.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Reports before the window closes, so every dismissal path delivers the current
        // selection.
        sure();
        super.dismiss();
    }

    /**
     * Keeps the label and the term number in step for each of the two buttons.
     */
    private RadioGroup.OnCheckedChangeListener termListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_first_term:
                    selectTerm = "\u4e0a\u5b66\u671f";
                    selectTermInt = DefaultTerm.FIRST;
                    break;
                case R.id.rb_second_term:
                    selectTerm = "\u4e0b\u5b66\u671f";
                    selectTermInt = DefaultTerm.SECOND;
                    break;
            }
        }
    };


    /**
     * Looks up the selected year by id, falling back to defaultYear if no id matches. The first
     * term runs from getLastTermStartDate to getNextTermStartDate; any other term runs from
     * getNextTermStartDate to getEndDate. With no years, both dates are empty strings.
     */
    private void sure() {
        if (mActionListener != null) {
            String startDate = "";
            String endDate = "";
            if (academicYears != null && academicYears.size() > defaultYear) {
                int yearIndex = defaultYear;
                for (int i = 0; i < academicYears.size(); i++) {
                    if (academicYears.get(i).getAcademicYearId().equals(selectYearId)) {
                        yearIndex = i;
                        break;
                    }
                }
                if (selectTermInt == DefaultTerm.FIRST) {
                    startDate = academicYears.get(yearIndex).getLastTermStartDate();
                    endDate = academicYears.get(yearIndex).getNextTermStartDate();
                } else {
                    startDate = academicYears.get(yearIndex).getNextTermStartDate();
                    endDate = academicYears.get(yearIndex).getEndDate();
                }
            }

            // sure is called before show, both with the same snapshot of the selection.
            mActionListener.sure(startDate, endDate, selectSubjectId);
            mActionListener.show(selectYearName, selectTerm, selectSubjectName);
        }

    }

    private IncSelecterAdapter.OnSelectChangedListener yearChangeListener = new IncSelecterAdapter.OnSelectChangedListener() {
        @Override
        public void onSelectChanged(String name, String id) {
            selectYearName = name;
            selectYearId = id;
            // The list is emptied before the request. RxJava calls either onError or onCompleted,
            // never both, so the adapter is rebuilt once whichever way the request ends.
            if (mSubjectSubscription != null && mCompositeSubscription != null) {
                // CompositeSubscription.remove also unsubscribes, so a late reply for the previous
                // year cannot add subjects.
                mCompositeSubscription.remove(mSubjectSubscription);
            }
            // Emptying the list and notifying the adapter hides the previous year's subjects while
            // the new ones load.
            subjects.clear();
            if (mSubjectAdapter != null) {
                mSubjectAdapter.notifyDataSetChanged();
            }
            addSubscription(mSubjectSubscription = HomeworkService.getInstance().getUserSubjectWithClass(selectYearId, new Subscriber<EditResult<List<SubjectPojo>>>() {
                @Override
                public void onCompleted() {
                    updateSubject();
                }

                @Override
                public void onNext(EditResult<List<SubjectPojo>> listEditResult) {
                    // Subjects are appended only for a non-null result whose title reports success
                    // and whose data is non-empty; otherwise the list stays empty.
                    if (listEditResult != null) {
                        String resultTitle = listEditResult.getTitle();
                        listEditResult.getResult();
                        if (EditResult.isSuccess(resultTitle)) {
                            List<SubjectPojo> subjectList = listEditResult.getResultData();
                            if (subjectList != null && subjectList.size() > 0) {
                                subjects.addAll(subjectList);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    updateSubject();
                }
            }));
        }
    };

    /**
     * Records the picked subject; it is reported at the next dismiss.
     */
    private IncSelecterAdapter.OnSelectChangedListener subjectChangeListener = new IncSelecterAdapter.OnSelectChangedListener() {
        @Override
        public void onSelectChanged(String name, String id) {
            selectSubjectId = id;
            selectSubjectName = name;
        }
    };

    /**
     * 添加订阅请求
     */
    private void addSubscription(Subscription s) {
        // Created lazily; after destroy has unsubscribed it, RxJava unsubscribes anything added to
        // it straight away.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    /**
     * Unbinding twice throws, so destroy must run at most once per popup.
     */
    public void destroy() {
        unbinder.unbind();
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Both methods are called together by sure: at construction and on every dismiss.
     */
    public interface OnActionListener {
        void show(String year, String term, String subject);

        void sure(String startDate, String endDate, String subjectId);

    }
}
