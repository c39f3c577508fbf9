/*
 * Shows a centred dialog with a list of student answers under a title picked by a type code of 0,
 * 1 or 2. onCreate inflates the layout, binds its views and sizes the window to the display. The
 * list comes from SpeakResultDialogAdapter, and the radio group asks that adapter to reorder the
 * list whenever a different button is checked.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SpeakResultDialogAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.List;

public class SpeakResultDialog extends AppCompatDialog implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.tv_que_model)
    TextView tvQueModel;
    @BindView(R.id.rb_num_model)
    RadioButton rbNumModel;
    @BindView(R.id.rb_score_model)
    RadioButton rbScoreModel;
    @BindView(R.id.rg_stu_model)
    RadioGroup rgStuModel;
    @BindView(R.id.lv_speak_result_type)
    ListView lvSpeakResultType;

    private Context mContext;
    private SpeakResultDialog.OnClickListener listener;

    /**
     * 0, 1 and 2 line up with SpeakResultHelper's GOOD, SOSO and BAD and pick the title text in
     * onCreate.
     */
    private int mType;

    List<QuestionExamPaperStuAnswer> mAnswerList;

    private SpeakResultDialogAdapter mSpeakResultDialogAdapter;

    /**
     * Only this constructor sets the answers and the type; the other two leave the list null and
     * the type 0.
     */
    public SpeakResultDialog(@NonNull Context context, OnClickListener listener, List<QuestionExamPaperStuAnswer> answerlList, int type) {
        super(context);

        mContext = context;
        this.listener = listener;
        this.mAnswerList = answerlList;
        this.mType = type;
        init();
    }

    public SpeakResultDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    public SpeakResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        this.mContext = context;
        init();
    }

    private void init() {
        // A window feature has to be requested before content is set, so this runs from the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.speak_result_dialog);
        // Binding must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        this.getWindow().setGravity(Gravity.CENTER);
        WindowManager m = this.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Example: on a 1080 by 1920 display the window becomes 1026 by 1152 pixels, because the
        // casts drop the fractions.
        p.width = (int) (d.getWidth() * 0.95);
        p.height = (int) (d.getHeight() * 0.60);
        this.getWindow().setAttributes(p);

        // Any other type leaves the title as the layout defines it.
        switch (mType) {
            case 0:
                tvQueModel.setText("好评同学");
                break;
            case 1:
                tvQueModel.setText("中评同学");
                break;
            case 2:
                tvQueModel.setText("差评同学");
                break;
        }

        // The adapter gets the same list reference that was passed to the constructor.
        mSpeakResultDialogAdapter = new SpeakResultDialogAdapter(mContext, mAnswerList);
        lvSpeakResultType.setAdapter(mSpeakResultDialogAdapter);

        rgStuModel.setOnCheckedChangeListener(this);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Passes 0 for the number button and 1 for the score button; how each mode orders the rows
        // is up to the adapter.
        switch (checkedId) {
            case R.id.rb_num_model:
                mSpeakResultDialogAdapter.reOrderlist(0);
                break;
            case R.id.rb_score_model:
                mSpeakResultDialogAdapter.reOrderlist(1);
                break;
        }
    }


    /**
     * Replaces the listener given to the constructor.
     */
    public void setOnclickListener(SpeakResultDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks that receive the view that was clicked.
     */
    public interface OnClickListener {
        void onChoiceGroup(View view);

        void onChoiceTime(View view);
    }

}
