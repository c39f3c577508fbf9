/*
 * A popup for picking an academic year, a term and a class. After each change of year or term it
 * reloads the class list from HomeworkService, and it reports the chosen values through
 * OnActionListener. The constructor inflates and binds the layout and sets up the window. It then
 * calls init, which picks the current year and term as defaults and starts the first class query.
 * The first class result reports through sure(true, ...), and each later dismissal except cancel
 * reports through sure(false, ...). Call destroy when done, so the views are unbound and pending
 * queries are cancelled.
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
 * weight： 班级、学年、学期选择
 */

public class HomeworkSelectPopu extends PopupWindow{
    private static final String TAG = "HomeworkSelectPopu" ;
    private final View mView;
    private Context context;
    private SelectYearAdapter mSelectYearAdapter;
    /**
     * May be null or empty; init then keeps list position 0 and a null year id.
     */
    private final List<AcademicYear> academicYears;
    private final String subjectId;
    /**
     * Stays true until the first class query finishes. That first result reports the default
     * selection with first=true, and every later report comes from dismiss() with first=false.
     */
    private boolean first=true;
    private OnActionListener actionListener;
    private CompositeSubscription mCompositeSubscription;
    private List<ClassPojo> mClassPojoList;
    private String selectClassId;
    private String selectClassName;
    private String selectYearId;
    private String selectYearName;
    /**
     * The term picked in the radio group. Queries use it straight away, but it becomes selectTerm
     * only in dismiss.
     */
    private String tempSelectTerm;
    /**
     * The term that was last reported to the listener.
     */
    private String selectTerm;
    Unbinder unbinder;
    @BindView(R.id.rcv_year)
    RecyclerView mRcvYear;
    @BindView(R.id.rg_term)
    RadioGroup mRgTerm;
    @BindView(R.id.rb_term_one)
    RadioButton mRbTermOne;
    @BindView(R.id.rb_term_two)
    RadioButton mRbTermTwo;
    @BindView(R.id.class_selecter)
    ClassSelecter mClassSelecter;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    public HomeworkSelectPopu(Context context, List<AcademicYear> academicYears,String subjectId ) {
        super(context);
        this.context = context;
        this.academicYears = academicYears;
        this.subjectId = subjectId;
        mClassPojoList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.homework_select_pop, null);
        unbinder = ButterKnife.bind(this, mView);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The context must be an Activity; the cast below throws ClassCastException for any other
        // context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h = Math.min(dm.widthPixels, dm.heightPixels);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // With this set, a touch outside the popup closes it through the overridden dismiss, so
        // that touch also reports the selection.
        this.setOutsideTouchable(true);

        this.setAnimationStyle(R.style.select_dialog_anim_style);
        this.update();

        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        init();
    }

    public void setActionListener(OnActionListener actionListener){
        this.actionListener = actionListener;
    }


    /**
     * Picking a class only updates the local selection; the listener hears of it on the next
     * dismiss.
     */
    private ClassSelecter.ClassChangeListener classChangeListener = new ClassSelecter.ClassChangeListener() {
        @Override
        public void onClassChanged(String classId, String className, String gradeId, String gradeName) {
            selectClassId = classId;
            selectClassName = className;
        }
    };

    /**
     * A new year makes the current class list out of date, so classes are queried again for that
     * year and the pending term.
     */
    private SelectYearAdapter.AcademicChangeListener yearChangeListener = new SelectYearAdapter.AcademicChangeListener() {
        @Override
        public void onAcademicChanged(String yearId, String yearName) {
            selectYearId = yearId;
            selectYearName = yearName;
            getUserClass();
        }
    };

    private RadioGroup.OnCheckedChangeListener termChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checked ids other than the two term buttons leave tempSelectTerm as it was, but
            // classes are still reloaded.
            switch (checkedId){
                case R.id.rb_term_one:
                    tempSelectTerm = "上学期";
                    break;
                case R.id.rb_term_two:
                    tempSelectTerm = "下学期";
                    break;
            }
            getUserClass();

        }
    };

    /**
     * Takes the first year flagged as current. Example: with years [A not current, B current with
     * term 2], the position is 1 and the term is "下学期". With no current year, the position is 0,
     * the term is "上学期" and the year id stays null. A currentTerm of 1 means the first term; any
     * other value means the second.
     */
    private void init() {
        int selectPosition = 0;
        boolean isUpTerm = true;
        if(academicYears!=null&&academicYears.size()>0){
            AcademicYear selectAcademic;
            for(int i=0;i<academicYears.size();i++) {
                selectAcademic = academicYears.get(i);
                if (selectAcademic.isCurrentYear()) {
                    selectYearId = selectAcademic.getAcademicYearId();
                    selectYearName = selectAcademic.getAcademicYearName();
                    selectPosition = i;
                    int currentTerm= selectAcademic.getCurrentTerm();
                    if(1==currentTerm){
                        isUpTerm = true;
                    }else{
                        isUpTerm = false;
                    }
                    break;
                }
            }
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvYear.setLayoutManager(flexboxLayoutManager);
        mSelectYearAdapter = new SelectYearAdapter(context, academicYears, yearChangeListener,selectPosition);
        mRcvYear.setAdapter(mSelectYearAdapter);
        // The default radio button is checked before the term listener is attached below, so this
        // check does not start a second class query.
        if(isUpTerm){
            tempSelectTerm = "上学期";
            selectTerm = "上学期";
            mRbTermOne.setChecked(true);
        }else{
            tempSelectTerm = "下学期";
            selectTerm = "下学期";
            mRbTermTwo.setChecked(true);
        }
        mRgTerm.setOnCheckedChangeListener(termChangeListener);
        mClassSelecter.setClassChangeListener(classChangeListener);
        // Starts the first query; its result makes the first=true report.
        getUserClass();
    }

    /**
     * Call this only once, because the ButterKnife unbinder throws on a second unbind. Cancelling
     * the subscriptions stops late results from touching the cleared views.
     */
    public void destroy(){
        unbinder.unbind();
        if(mCompositeSubscription!=null)
            mCompositeSubscription.unsubscribe();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                if(actionListener !=null)
                    actionListener.cancle();
                // Cancel closes the popup without reporting the selection through sure().
                super.dismiss();
                break;
            case R.id.tv_sure:
                // Goes through the overridden dismiss, which commits the term and reports it.
                // Cancel above instead calls the superclass method directly.
                dismiss();
                break;
        }
    }

    public interface OnActionListener{
        void sure(boolean first,String academicYearId,String term,String classId);
        void cancle();
        void showMsg(String class_name,String yearName,String semesterNmae);
    }

    /**
     * Creates the composite on first use. Every query subscription is collected here so destroy
     * can cancel them together.
     */
    private void addSubscription(Subscription s) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    /**
     * Earlier queries are not cancelled when a new one starts, so whichever result arrives last
     * sets the class list and the selected class.
     */
    private void getUserClass() {
        Subscription mClassSubscription = HomeworkService.getInstance().getUserClasses(selectYearId,
                subjectId, tempSelectTerm, new Subscriber<List<ClassPojo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getclass failed: " + e);
                // Treated like an empty result so no stale classes stay selectable.
                onNext(null);
            }

            @Override
            public void onNext(List<ClassPojo> classPOJOS) {
                Logger.i(TAG,"getclass");
                // The same list instance is cleared and refilled, then handed to ClassSelecter
                // each time.
                mClassPojoList.clear();
                if (classPOJOS != null) {
                    mClassPojoList.addAll(classPOJOS);
                }
                mClassSelecter.setClassList(mClassPojoList);
                // The selected class is read back from ClassSelecter after it has the new list, so
                // the selection always matches the current list.
                selectClassId = mClassSelecter.getSelectClassId();
                selectClassName = mClassSelecter.getSelectClassName();
                // A listener set after the first result has arrived never receives the first=true
                // report, because first is cleared here even when no listener was present.
                if(first) {
                    if(actionListener!=null) {
                        actionListener.sure(true,selectYearId,selectTerm,selectClassId);
                        actionListener.showMsg(selectClassName,selectYearName,selectTerm);
                    }
                    first = false;
                }
            }
        });
        addSubscription(mClassSubscription);
    }

    /**
     * Every dismissal except cancel, including outside touches, commits the pending term and reports
     * the selection with first=false.
     */
    @Override
    public void dismiss() {
        mSelectYearAdapter.sure();
        // Until this line, a term change only affected which classes were loaded.
        selectTerm =tempSelectTerm;
        if(actionListener!=null){
            actionListener.sure(false,selectYearId,selectTerm,selectClassId);
            actionListener.showMsg(selectClassName,selectYearName,selectTerm);
        }
        // The superclass call closes the window only after the listener has been told.
        super.dismiss();
    }
}
