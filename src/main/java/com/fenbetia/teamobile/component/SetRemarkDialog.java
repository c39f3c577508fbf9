/*
 * A non-cancelable dialog fragment that lists a student's evaluation groups in a RecyclerView and
 * uploads the chosen entries. The caller sets the homework class id, the student id, the
 * evaluation list and optionally a success listener before showing it. onStart attaches the list
 * adapter. The sure button turns every evaluation with a positive count into an UpdateEvaluate,
 * serializes the list to JSON and sends it through HomeworkService. A "Success" reply notifies the
 * listener and dismisses the dialog, and any other reply shows a toast. Pending uploads are held
 * in a CompositeSubscription that onDestroyView unsubscribes.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.model.Evaluate;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SetRemarkOutAdapter;
import com.fenbetia.teamobile.model.StudentEvaluate;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SetRemarkDialog extends DialogFragment {


    /**
     * Taken from the inflater when not already set, and used for the layout manager, the divider
     * and the toasts.
     */
    private Context context;
    private OnSuccessListener onSuccessListener;

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    private Unbinder unbinder;

    @BindView(R.id.remark)
    RecyclerView mRemark;
    @BindView(R.id.cancle)
    TextView mCancle;
    @BindView(R.id.sure)
    TextView mSure;

    private CompositeSubscription mCompositeSubscription;

    /**
     * Created lazily. Because onDestroyView sets it to null, a later add starts a fresh composite.
     */
    private void addSubscription(Subscription subscription) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(subscription);
    }

    private String studentId;
    private String homeworkClassId;

    private List<StudentEvaluate> mStudentEvaluates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so only cancel or a successful
        // upload dismisses it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the window size is set later in onStart instead of by layout
        // params.
        View view = inflater.inflate(R.layout.dialog_set_remark, null);

        if (this.context == null) {
            this.context = inflater.getContext();
        }
        // Binding must follow inflation so that mRemark is non-null for the setup below. The
        // unbinder is kept for onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);


        LinearLayoutManager layout2 = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        mRemark.setLayoutManager(layout2);
        // Draws a 2-pixel gray divider between rows.
        HorizontalDividerItemDecoration itemDecoration2 = new HorizontalDividerItemDecoration.Builder(this.context)
                .size(2)
                .color(ContextCompat.getColor(this.context, R.color.gray))
                .build();
        mRemark.addItemDecoration(itemDecoration2);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Sets the width to 95% of the display width, for example 1080 px gives (int) 1026.0 =
            // 1026. The height wraps the content, and the transparent background lets the layout's
            // own background show.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // A new adapter is built on each start, and only when the list is non-empty. With null or
        // empty data the list shows nothing.
        if (mStudentEvaluates != null && mStudentEvaluates.size() > 0) {
            SetRemarkOutAdapter setRemarkOutAdapter = new SetRemarkOutAdapter(this.context,
                    mStudentEvaluates);
            mRemark.setAdapter(setRemarkOutAdapter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here cancels an upload that is still in progress, so its callbacks stop
        // arriving after the view is gone.
        unbinder.unbind();
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
            this.mCompositeSubscription = null;
        }

    }


    @OnClick({R.id.cancle, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                this.dismiss();
                break;
            case R.id.sure:

                // With a null or empty list the sure button does nothing and the dialog stays
                // open.
                if (mStudentEvaluates != null && mStudentEvaluates.size() > 0) {
                    List<UpdateEvaluate> updateEvaluates = new ArrayList<UpdateEvaluate>();
                    for (int i = 0; i < mStudentEvaluates.size(); i++) {
                        StudentEvaluate aStudentEvaluate = mStudentEvaluates.get(i);
                        List<Evaluate> evaluates = aStudentEvaluate.getEvaluateList();
                        if (evaluates != null && evaluates.size() > 0) {
                            for (int j = 0; j < evaluates.size(); j++) {
                                Evaluate anEvaluate = evaluates.get(j);
                                // Only entries with a positive count are sent, and each adds one
                                // item whatever its count, so a count of 3 still yields one entry.
                                // Duplicates across groups are kept.
                                if (anEvaluate.getCount() > 0) {
                                    UpdateEvaluate updateEvaluate = new UpdateEvaluate(anEvaluate.getEvaluateType(), anEvaluate.getEvaluateId());
                                    updateEvaluates.add(updateEvaluate);
                                }
                            }
                        }
                    }

                    Gson gson = new Gson();
                    // The TypeToken gives Gson the generic list type. The result is a JSON array
                    // such as [{"type":1,"evaluateValue":"a"}].
                    Type listType = new TypeToken<List<UpdateEvaluate>>() {
                    }.getType();
                    // If no count is positive, an empty array "[]" is still uploaded.
                    String evaluatesDesc = gson.toJson(updateEvaluates, listType);

                    // The subscription is registered so that onDestroyView can cancel it.
                    this.addSubscription(HomeworkService.getInstance().uploadTeacherEvaluate(this.homeworkClassId, this.studentId, evaluatesDesc, new Subscriber<EditResult<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On any error the fixed failure toast is shown and the dialog stays
                            // open.
                            Toast.makeText(SetRemarkDialog.this.context, "设置评语失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(EditResult<String> stringEditResult) {

                            if (stringEditResult != null) {
                                String title = stringEditResult.getTitle();
                                String result = stringEditResult.getResult();
                                // The title is compared to "Success" ignoring case. On success the
                                // listener runs before the dismiss.
                                if ("Success".equalsIgnoreCase(title)) {
                                    if (onSuccessListener != null) {
                                        onSuccessListener.onSuccess();
                                    }
                                    SetRemarkDialog.this.dismiss();
                                } else {
                                    // Shows the server's result text, or the fixed failure text
                                    // when the result is empty.
                                    Toast.makeText(SetRemarkDialog.this.context, TextUtils.isEmpty(result) ? "设置评语失败！" : result, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(SetRemarkDialog.this.context, "设置评语失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
                }


                break;
        }
    }


    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }


    public void setStudentEvaluates(List<StudentEvaluate> studentEvaluates) {
        this.mStudentEvaluates = studentEvaluates;
    }

    /**
     * One upload entry. Gson uses the field names as JSON keys, so renaming a field changes the
     * request body.
     */
    static class UpdateEvaluate {

        public int type;

        public String evaluateValue;

        public UpdateEvaluate(int type, String evaluateValue) {
            this.type = type;
            this.evaluateValue = evaluateValue;
        }
    }

    public interface OnSuccessListener {
        /**
         * Called after the server reports success, just before the dialog dismisses itself.
         */
        void onSuccess();
    }


}
