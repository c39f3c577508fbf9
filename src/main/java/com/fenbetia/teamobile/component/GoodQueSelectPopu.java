/*
 * Shows a full-width popup where the user picks one grade and one subject from wrapping chip
 * lists, and reports the choice through OnActionListener.onSure. The constructor inflates and
 * binds the layout, then init builds both lists, takes each list's initial choice and reports it
 * once right away. The adapter callbacks update the four selection fields. Every dismissal,
 * whether through the sure button or a touch outside, reports the fields as they stand at that
 * moment.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SelectGradeAdapter;
import com.fenbetia.teamobile.adapter.SelectSubjectAdapter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class GoodQueSelectPopu extends PopupWindow {
    @BindView(R.id.rcv_grade)
    RecyclerView mRcvGrade;
    @BindView(R.id.rcv_subject)
    RecyclerView mRcvSubject;
    private final Unbinder mUnbinder;
    @BindView(R.id.sure)
    TextView mSure;
    private MicroVideoSelectPojo selectPojo;
    private final View mView;
    private OnActionListener listener;
    /**
     * The current selection; null until a non-empty list sets it, and passed to onSure as it is.
     */
    private String selectGradeId;
    private String selectGradeName;
    private String selectSubjectId;
    private String selectSubjectName;

    public GoodQueSelectPopu(Context context, MicroVideoSelectPojo selectPojo, OnActionListener listener) {
        super(context);
        this.selectPojo = selectPojo;
        this.listener = listener;
        mView = LayoutInflater.from(context).inflate(R.layout.good_que_select_pop, null);
        mUnbinder = ButterKnife.bind(this, mView);
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside close the popup through dismiss,
        // which still reports the selection.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.select_dialog_anim_style);
        update();
        // A transparent background drawable is set because outside-touch dismissal of PopupWindow
        // depends on a background being present on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        // init runs after the field initializers, so gradeListener and subjectListener are already
        // set when they are handed to the adapters.
        init(context);
    }

    private void init(Context context) {
        // Wrapping rows that start at the left let the chips flow onto as many lines as they need;
        // each RecyclerView gets its own manager.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // 是否允许换行 —— 单行 or 多行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // 主轴（水平轴）方向 —— 左边为起点，右边为终点
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvGrade.setLayoutManager(layoutManager);


        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(context);
        // 是否允许换行 —— 单行 or 多行
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        // 主轴（水平轴）方向 —— 左边为起点，右边为终点
        layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        mRcvSubject.setLayoutManager(layoutManager1);
        if (selectPojo != null) {
            List<GradePojo> grades = selectPojo.getGrades();
            // The first grade is the default, and the scan starts at index 1 and stops at the
            // first item flagged 1; with flags [0,0,1,1], index 2 wins.
            int selected = 0;
            if (grades != null && grades.size() > 0) {
                GradePojo gradePojo = grades.get(0);
                selectGradeId=gradePojo.getGradeId();
                selectGradeName=gradePojo.getGradeName();
                for (int i = 1; i < grades.size(); i++) {
                    GradePojo temp = grades.get(i);
                    if (1 == temp.getSelected()) {
                        selected = i;
                        selectGradeId=temp.getGradeId();
                        selectGradeName=temp.getGradeName();
                        break;
                    }
                }
                SelectGradeAdapter adapter = new SelectGradeAdapter(context, grades, gradeListener, selected);
                mRcvGrade.setAdapter(adapter);
            }

            // Subjects follow the same default-then-scan rule, independently of the grade choice.
            List<SubjectPojo> subjects = this.selectPojo.getSubjects();
            if (subjects != null && subjects.size() > 0) {

                int selected2 = 0;
                SubjectPojo gradePojo = subjects.get(0);
                selectSubjectId=gradePojo.getSubject_id();
                selectSubjectName=gradePojo.getSubject_name();
                for (int i = 1; i < subjects.size(); i++) {
                    SubjectPojo temp = subjects.get(i);
                    if (1 == temp.getSelected()) {
                        selectSubjectId=temp.getSubject_id();
                        selectSubjectName=temp.getSubject_name();
                        selected2 = i;
                        break;
                    }
                }
                SelectSubjectAdapter adapter = new SelectSubjectAdapter(context, subjects, subjectListener, selected2);
                mRcvSubject.setAdapter(adapter);
            }
            // Reports the initial selection during construction, before the popup is shown; this
            // call is skipped when selectPojo is null.
            if(listener!=null){
                listener.onSure(selectGradeId, selectGradeName,selectSubjectId,selectSubjectName);
            }
        }


    }

    /**
     * Adapter callbacks only record the choice, which reaches the caller at the next dismiss.
     */
    private SelectGradeAdapter.GradeChangeListener gradeListener = new SelectGradeAdapter.GradeChangeListener() {
        @Override
        public void onGradeChanged(String id, String name) {
            selectGradeId=id;
            selectGradeName=name;
        }
    };
    private SelectSubjectAdapter.SubjectChangeListener subjectListener = new SelectSubjectAdapter.SubjectChangeListener() {
        @Override
        public void onSubjectChanged(String id, String name) {
            selectSubjectId=id;
            selectSubjectName=name;
        }
    };
    @OnClick(R.id.sure)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if(listener!=null){
            listener.onSure(selectGradeId, selectGradeName,selectSubjectId,selectSubjectName);
        }
        super.dismiss();
    }

    /**
     * Receives the grade and subject ids and names; any of them may be null when the matching list
     * was empty or missing.
     */
    public interface OnActionListener {
        public void onSure(String gradeId, String gradeName,String subjectId, String subjectName);
    }
}
