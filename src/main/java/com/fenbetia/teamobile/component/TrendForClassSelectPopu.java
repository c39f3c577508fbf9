/*
 * Shows a popup where the user picks an academic year, a term, a subject, a class, an optional
 * student and a date range inside the chosen term. Changing the year or term recomputes the term
 * bounds and the default range. Changing the year, term or subject reloads the class list from
 * HomeworkService. Each class list that arrives takes the selecter's current class and reloads its
 * students from ClassTrendService for the chosen dates. The first completed student load pushes
 * the selection to the OnActionListener without user action; after that, the selection is reported
 * when the popup is dismissed with a valid range. Requests are collected in one
 * CompositeSubscription, which destroy() releases together with the view bindings.
 */
package com.fenbetia.teamobile.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SelectStudentAdapter;
import com.fenbetia.teamobile.adapter.SelectSubjectAdapter;
import com.fenbetia.teamobile.adapter.SelectYearAdapter;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.netService.ClassTrendService;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Needs a context that is an Activity for the display metrics, and a FragmentActivity to open the
 * date picker.
 */
public class TrendForClassSelectPopu extends PopupWindow {
    private static final String TAG = "TrendForClassSelectPopu";
    /**
     * Toast text shown when a picked date falls outside the current term's bounds.
     */
    private String OVER_DATE_MSG = "请选择本学期时间";
    /**
     * Toast text shown by dismiss() when the end date is not after the start date.
     */
    private String TIME_OVER_ERR = "开始时间应小于结束时间";
    /**
     * Every date string here is parsed and formatted with this pattern, including those sent with
     * student requests.
     */
    private static final String DATE_PARSEER = "yyyy-MM-dd";
    /**
     * Values for setTabType: class mode hides the student list and student mode shows it.
     */
    public static final int CLASS_TYPE = 1;
    public static final int STUDENT_TYPE = 2;
    @BindView(R.id.rcv_student)
    RecyclerView mRcvStudent;
    @BindView(R.id.class_selecter)
    ClassSelecter mClassSelecter;
    @BindView(R.id.tv_student_title)
    TextView mTvStudentTitle;
    @BindView(R.id.rb_term_one)
    RadioButton mRbTermOne;
    @BindView(R.id.rb_term_two)
    RadioButton mRbTermTwo;
    @BindView(R.id.rg_term)
    RadioGroup mRgTerm;
    @BindView(R.id.rcv_year)
    RecyclerView mRcvYear;
    @BindView(R.id.rcv_subject)
    RecyclerView mRcvSubject;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_starttime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endtime)
    TextView mTvEndTime;

    Unbinder unbinder;

    private String selectSubjectId;
    private String selectSubjectName;
    /**
     * Raw bounds of the chosen academic year: first-term start, year end and second-term start.
     * For the first term, midTime is overwritten with the day before the second term starts.
     */
    private String startTime;
    private String midTime;
    private String endTime;
    /**
     * Bounds of the currently chosen term, against which picked dates are validated.
     */
    private String currentTermStart;
    private String currentTermEnd;
    /**
     * Range sent with student requests and reported to the listener.
     */
    private String selectStartTime;
    private String selectEndTime;
    private String selectClassId;
    private String selectClassName;
    private String selectStudentId;
    private String selectStudentName;
    private String selectYearId;
    private String selectYearName;
    /**
     * selectTerm is the term committed at init and by dismiss(), and it is what showMsg receives.
     * tempSelectTerm follows the radio group at once and drives the term bounds and the class
     * requests.
     */
    private String selectTerm;
    private String tempSelectTerm;

    private List<ClassPojo> mClassPojoList;
    private List<StudentPojo> mStudentPojoList;
    private final List<AcademicYear> academicYears;
    private List<SubjectPojo> mSubjectPojos;

    private SelectYearAdapter mSelectYearAdapter;
    private SelectSubjectAdapter mSubjectAdapter;
    private SelectStudentAdapter mSelectStudentAdapter;

    private Context context;
    private final View mView;
    private DatePickerDialog mDatePickerDialog;
    private SimpleDateFormat mFormat;

    private CompositeSubscription mCompositeSubscription;
    /**
     * Tell the shared date listener which text view a picked date belongs to.
     */
    private final int START_TIME = 1;
    private final int END_TIME = 2;
    private int currentDateType = START_TIME;
    /**
     * firstStudent makes the constructor's getTermStartTime call skip the student request, because
     * the class load started by init requests students anyway. first makes only the first
     * completed student load report the selection automatically.
     */
    private boolean firstStudent = true;
    private boolean first = true;
    private int tabType = CLASS_TYPE;

    public TrendForClassSelectPopu(Context context, List<AcademicYear> academicYears) {
        super(context);
        this.context = context;
        this.academicYears = academicYears;
        mClassPojoList = new ArrayList<>();
        mStudentPojoList = new ArrayList<>();
        mView = LayoutInflater.from(context).inflate(R.layout.trend_4_class_select_pop, null);
        // Binding has to come before init(), which uses the bound views.
        unbinder = ButterKnife.bind(this, mView);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The height is the shorter screen side, so on a 1080 x 1920 display the popup is 1080
        // pixels tall.
        setHeight(Math.min(metrics.widthPixels, metrics.heightPixels));
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.select_dialog_anim_style);
        update();
        ColorDrawable dw = new ColorDrawable(0000000000);
        setBackgroundDrawable(dw);
        init();
        // Runs after init() because init() creates mFormat and chooses selectYearId; this call
        // fills the term bounds, the default range and the date text views.
        getTermStartTime(selectYearId);
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
        // Only visibility changes here; selectStudentId is still passed to sure() in class mode.
        if (CLASS_TYPE == tabType) {
            mTvStudentTitle.setVisibility(View.GONE);
            mRcvStudent.setVisibility(View.GONE);
        } else {
            mTvStudentTitle.setVisibility(View.VISIBLE);
            mRcvStudent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both bounds are exclusive, so the first and last days of the term are rejected. A null or
     * unparsable value also yields false.
     */
    private boolean checkDate(String date) {
        try {
            Date temp = mFormat.parse(date);
            Date date1 = mFormat.parse(currentTermStart);
            Date date2 = mFormat.parse(currentTermEnd);
            if (temp.after(date1) && temp.before(date2)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Equal dates fail, so a range of one day is refused; a null or unparsable value also fails.
     */
    private boolean checkAfterStart() {
        try {
            Date start = mFormat.parse(selectStartTime);
            Date end = mFormat.parse(selectEndTime);
            if (end.after(start)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Returns -1 when date1 is before date2 and 1 otherwise, equal dates included; 0 means a value
     * failed to parse.
     */
    private int compareDate(String date1, String date2) {
        try {
            Date date = mFormat.parse(date1);
            Date date_old = mFormat.parse(date2);
            if (date.before(date_old)) {
                return -1;
            } else return 1;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * sure carries the ids and the date range used to load data; showMsg carries display names
     * plus the year and the committed term; cancle is called only from the cancel button.
     */
    public interface OnActionListener {
        void sure(String subjectId, String classId, String startTime, String endTime, String studentId);

        void cancle();

        void showMsg(String subjectName, String className, String yearName, String term, String startTime, String endTime, String studentName);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private OnActionListener actionListener;

    /**
     * Finds yearId among the academic years and, for each match, derives the term bounds from
     * tempSelectTerm and a default range, then refreshes the date views. yearId must be non-null
     * whenever the list is non-empty.
     */
    private void getTermStartTime(String yearId) {
        if (academicYears != null && academicYears.size() > 0) {
            for (int i = 0; i < academicYears.size(); i++) {
                AcademicYear academicYear = academicYears.get(i);
                if (yearId.equals(academicYear.getAcademicYearId())) {
                    Calendar calendar = Calendar.getInstance();
                    startTime = academicYear.getLastTermStartDate();
                    endTime = academicYear.getEndDate();
                    midTime = academicYear.getNextTermStartDate();
                    // First term: from the year's first-term start to the day before the second
                    // term starts, so a second term starting on day D gives a first term ending on
                    // D minus one. Any other term value covers second-term start to year end.
                    if ("上学期".equals(tempSelectTerm)) {
                        currentTermStart = startTime;
                        try {
                            calendar.setTime(mFormat.parse(midTime));
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            midTime = mFormat.format(calendar.getTime());
                        } catch (Exception e) {
                            Logger.i(TAG, e.getMessage());
                        }
                        currentTermEnd = midTime;
                    } else {
                        currentTermStart = midTime;
                        currentTermEnd = endTime;
                    }
                    // When today lies strictly inside the term, the range ends today and starts
                    // one month earlier, but never before the term start; otherwise the whole term
                    // is used. For example, ten days into a term the start is clamped to the term
                    // start.
                    try {
                        Date date = new Date();
                        calendar.setTime(date);
                        calendar.add(Calendar.MONTH, -1);
                        Date startDate = calendar.getTime();
                        Date endDate = mFormat.parse(currentTermEnd);
                        // nowDate holds the term start, not the current time.
                        Date nowDate = mFormat.parse(currentTermStart);
                        if (date.before(endDate) && date.after(nowDate)) {
                            if (startDate.before(nowDate)) {
                                selectStartTime = currentTermStart;
                            } else {
                                selectStartTime = mFormat.format(startDate);
                            }
                            selectEndTime = mFormat.format(date);
                        } else {
                            selectStartTime = currentTermStart;
                            selectEndTime = currentTermEnd;
                        }
                    } catch (Exception e) {
                        // Any parse failure falls back to the whole term.
                        e.printStackTrace();
                        selectStartTime = currentTermStart;
                        selectEndTime = currentTermEnd;
                    }
                    mTvStartTime.setText(selectStartTime);
                    mTvEndTime.setText(selectEndTime);
                    // Later calls from year or term changes refetch students for the new range;
                    // those changes also reload classes, which requests students again.
                    if (firstStudent) {
                        firstStudent = false;
                    } else {
                        getStudents();
                    }
                }
            }
        }
    }

    /**
     * Must run before getTermStartTime, since it creates mFormat and picks the year and term the
     * bounds are computed from.
     */
    private void init() {
        mFormat = new SimpleDateFormat(DATE_PARSEER);
        int pos = 0;
        int selectTerm = 1;
        // Preselects the year flagged as current and its current term. Without one, the first year
        // is used with the first term, and pos stays 0 for the year adapter.
        if (academicYears != null && academicYears.size() > 0) {
            for (int i = 0; i < academicYears.size(); i++) {
                AcademicYear year = academicYears.get(i);
                if (year.isCurrentYear()) {
                    selectYearId = year.getAcademicYearId();
                    selectYearName = year.getAcademicYearName();
                    selectTerm = year.getCurrentTerm();
                    pos = i;
                    break;
                }
            }
            if (TextUtils.isEmpty(selectYearId)) {
                selectYearId = academicYears.get(0).getAcademicYearId();
                selectYearName = academicYears.get(0).getAcademicYearName();
            }
        }
        FlexboxLayoutManager layoutManager4Year = new FlexboxLayoutManager(context);
        layoutManager4Year.setFlexWrap(FlexWrap.WRAP);
        layoutManager4Year.setJustifyContent(JustifyContent.FLEX_START);
        mRcvYear.setLayoutManager(layoutManager4Year);
        mSelectYearAdapter = new SelectYearAdapter(context, academicYears, yearChangeListener, pos);
        mRcvYear.setAdapter(mSelectYearAdapter);

        //初始化学期
        if (1 == selectTerm) {
            tempSelectTerm = "上学期";
            this.selectTerm = "上学期";
            mRbTermOne.setChecked(true);
        } else {
            tempSelectTerm = "下学期";
            this.selectTerm = "下学期";
            mRbTermTwo.setChecked(true);
        }
        // The listener is attached after setChecked, so the initial check does not trigger a
        // reload.
        mRgTerm.setOnCheckedChangeListener(termChangeListener);

        // The user's first subject is preselected; an empty list leaves the subject unset.
        mSubjectPojos = App.getSelfSubjects();
        if (mSubjectPojos.size() > 0) {
            selectSubjectId = mSubjectPojos.get(0).getSubject_id();
            selectSubjectName = mSubjectPojos.get(0).getSubject_name();
        }

        FlexboxLayoutManager layoutManager4subject = new FlexboxLayoutManager(context);
        layoutManager4subject.setFlexWrap(FlexWrap.WRAP);
        layoutManager4subject.setJustifyContent(JustifyContent.FLEX_START);
        mRcvSubject.setLayoutManager(layoutManager4subject);
        mSubjectAdapter = new SelectSubjectAdapter(context, mSubjectPojos, subjectChangeListener);
        mRcvSubject.setAdapter(mSubjectAdapter);
        // currentTermStart and currentTermEnd are still null at this point; the constructor's
        // getTermStartTime call right after init() fills the range and the text views.
        selectStartTime = currentTermStart;
        selectEndTime = currentTermEnd;
        mTvStartTime.setText(selectStartTime);
        mTvEndTime.setText(selectEndTime);
        mClassSelecter.setClassChangeListener(classChangeListener);
        // Starts the first class load. Its result picks a class and requests students, and that
        // request's completion sends the first automatic report.
        getUserClass();

        FlexboxLayoutManager layoutManager4stu = new FlexboxLayoutManager(context);
        layoutManager4stu.setFlexWrap(FlexWrap.WRAP);
        layoutManager4stu.setJustifyContent(JustifyContent.FLEX_START);
        mRcvStudent.setLayoutManager(layoutManager4stu);
        mSelectStudentAdapter = new SelectStudentAdapter(context, new ArrayList<StudentPojo>(), studentChangeListener);
        mRcvStudent.setAdapter(mSelectStudentAdapter);
    }

    /**
     * Unbinds the views and cancels every request added through addSubscription.
     */
    public void destroy() {
        unbinder.unbind();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Only records the student; this listener sends no request.
     */
    private SelectStudentAdapter.StudentChangeListener studentChangeListener = new SelectStudentAdapter.StudentChangeListener() {
        @Override
        public void onStudentChanged(String studentId, String studentName) {
            Logger.i(TAG, "studentId : " + studentId + " , studentName : " + studentName);
            selectStudentId = studentId;
            selectStudentName = studentName;
        }
    };
    private DatePickerDialog.OnDateSetListener selectDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(com.fourmob.datetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            Logger.i(TAG, "year : " + year + " , month : " + monthOfYear + " , day : " + dayOfMonth);
            // monthOfYear is zero-based, so month 0 and day 5 become "-01-05", which matches the
            // yyyy-MM-dd pattern.
            String date = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            // Only the term bounds are checked here; whether the end follows the start is checked
            // in dismiss().
            if (checkDate(date)) {
                if (START_TIME == currentDateType) {
                    selectStartTime = date;
                    mTvStartTime.setText(date);
                } else {
                    selectEndTime = date;
                    mTvEndTime.setText(date);
                }
                // Students are refetched for the changed range.
                getStudents();
            } else {
                Toast.makeText(context, OVER_DATE_MSG, Toast.LENGTH_SHORT).show();
            }

        }
    };
    private ClassSelecter.ClassChangeListener classChangeListener = new ClassSelecter.ClassChangeListener() {

        @Override
        public void onClassChanged(String classId, String className, String gradeId, String gradeName) {
            selectClassId = classId;
            selectClassName = className;
            // An empty class id clears the student list instead of requesting it, since
            // getStudents would return early anyway.
            if (TextUtils.isEmpty(selectClassId)) {
                mStudentPojoList.clear();
                mSelectStudentAdapter.updata(mStudentPojoList);
            } else {
                getStudents();
            }
        }
    };
    private SelectYearAdapter.AcademicChangeListener yearChangeListener = new SelectYearAdapter.AcademicChangeListener() {

        @Override
        public void onAcademicChanged(String academicId, String academicName) {
            // A new year changes the term bounds and the class list, and the term radio choice is
            // kept.
            selectYearId = academicId;
            selectYearName = academicName;
            getTermStartTime(academicId);
            getUserClass();
        }
    };

    private SelectSubjectAdapter.SubjectChangeListener subjectChangeListener = new SelectSubjectAdapter.SubjectChangeListener() {
        @Override
        public void onSubjectChanged(String subjectId, String subjectName) {
            // The subject only affects which classes are offered, so the date range is left
            // unchanged.
            selectSubjectId = subjectId;
            selectSubjectName = subjectName;
            getUserClass();
        }
    };

    private RadioGroup.OnCheckedChangeListener termChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // The term is applied provisionally through tempSelectTerm; selectTerm changes only in
            // dismiss().
            switch (id) {
                case R.id.rb_term_one:
                    tempSelectTerm = "上学期";
                    break;
                case R.id.rb_term_two:
                    tempSelectTerm = "下学期";
                    break;
                default:
                    break;
            }
            getTermStartTime(selectYearId);
            getUserClass();
        }
    };

    @OnClick({R.id.tv_cancle, R.id.tv_starttime, R.id.tv_endtime, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Confirm goes through the overridden dismiss(), so the range check and the report run
        // there.
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
            // Cancel closes the popup without reporting the selection through sure().
            case R.id.tv_cancle:
                if (actionListener != null) {
                    actionListener.cancle();
                }
                super.dismiss();
                break;
            case R.id.tv_starttime:
                showSelectDateDialog(START_TIME);
                break;
            case R.id.tv_endtime:
                showSelectDateDialog(END_TIME);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the container lazily so that destroy() can cancel all pending requests together.
     */
    private void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    private void getUserClass() {
        // The class list depends on the year, the subject and the provisional term.
        addSubscription(HomeworkService.getInstance().getUserClasses(selectYearId, selectSubjectId, tempSelectTerm, getUserClassSubscriber()));
    }

    private Subscriber<List<ClassPojo>> getUserClassSubscriber() {
        return new Subscriber<List<ClassPojo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ClassPojo> classPojos) {
                Logger.i(TAG, "getclass");
                // Replaces the class list, then reads back whichever class the selecter now
                // reports as selected and loads that class's students.
                mClassPojoList.clear();
                if (classPojos != null)
                    mClassPojoList.addAll(classPojos);
                mClassSelecter.setClassList(mClassPojoList);
                selectClassId = mClassSelecter.getSelectClassId();
                selectClassName = mClassSelecter.getSelectClassName();
                getStudents();
            }
        };
    }

    private void getStudents() {
        // Without a selected class no request is sent, so the first automatic report also waits
        // until a class exists.
        if (TextUtils.isEmpty(selectClassId)) return;
        addSubscription(ClassTrendService.getInstance().getStudents(selectClassId, selectStartTime, selectEndTime, getStudentsSubscriber()));
    }

    private Subscriber<List<StudentPojo>> getStudentsSubscriber() {
        return new Subscriber<List<StudentPojo>>() {
            @Override
            public void onCompleted() {
                // Reports the initial selection once, after the first student load completes, so
                // the host can show data before the user confirms.
                if (first) {
                    if (actionListener != null) {
                        actionListener.sure(selectSubjectId, selectClassId, selectStartTime, selectEndTime, selectStudentId);
                        actionListener.showMsg(selectSubjectName, selectClassName, selectYearName, selectTerm, selectStartTime, selectEndTime, selectStudentName);
                    }
                    first = false;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<StudentPojo> studentPojos) {
                // The shared list is cleared and refilled, so the adapter always receives the same
                // list instance.
                mStudentPojoList.clear();
                if (studentPojos != null)
                    mStudentPojoList.addAll(studentPojos);
                mSelectStudentAdapter.updata(mStudentPojoList);
            }
        };
    }

    private void showSelectDateDialog(int dateType) {
        // Set first so the shared date listener knows which end of the range to fill.
        currentDateType = dateType;
        // Created once and initialised to today's date; later openings reuse the same dialog.
        if (null == mDatePickerDialog) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            mDatePickerDialog = DatePickerDialog.newInstance(
                    selectDateListener,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH),
                    false
            );
        }
        mDatePickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "SelectDateDialog");
    }

    /**
     * Every dismissal except cancel comes here, including confirm and outside touches. It refuses
     * to close while end is not after start. Otherwise it commits the term, reports the selection and
     * closes.
     */
    @Override
    public void dismiss() {
        if (!checkAfterStart()) {
            Toast.makeText(context, TIME_OVER_ERR, Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after the range check passes, so a refused dismissal leaves the adapters
        // untouched.
        mSelectYearAdapter.sure();
        mSubjectAdapter.sure();
        // From here on, showMsg reports the term that tempSelectTerm has held since the last radio
        // change.
        selectTerm = tempSelectTerm;
        if (actionListener != null) {
            actionListener.sure(selectSubjectId, selectClassId, selectStartTime, selectEndTime, selectStudentId);
            actionListener.showMsg(selectSubjectName, selectClassName, selectYearName, selectTerm, selectStartTime, selectEndTime, selectStudentName);
        }
        super.dismiss();
    }
}
