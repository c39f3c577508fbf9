/*
 * Shows a dialog that lists homework items for picking one, with the item whose class id matches
 * the previous choice checked at the start. A caller passes the context, previous class id, list
 * and listener to setUp before the dialog is shown. onCreateView then builds the list view, and
 * onStart sizes the window and either creates the adapter or refreshes it with whatever setUp
 * stored last. The adapter holds the checked row index, which row taps change. Pressing sure reads
 * that row and hands its name, class id and homework id to the listener, and both buttons close
 * the dialog.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkModel;

import java.util.List;

public class DigitalPenChangeHomeworkDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.rcv_homework)
    RecyclerView mRcvHomework;

    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;

    private Context context;
    // 之前选中作业的班级id
    private String oldHomeworkClassId;
    private List<HomeworkModel> homeworkList;

    private Adapter mAdapter;
    private OnChoicedListener mOnChoicedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // No title bar and a light Holo dialog theme; the window size is set later in onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not applied; onStart sets
        // the window size instead.
        View view = inflater.inflate(R.layout.digital_pen_change_homework_dialog, null);
        unbinder = ButterKnife.bind(this, view);

        // Uses the context given to setUp, so setUp must run before this view is created.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcvHomework.setLayoutManager(layoutManager);

        // One-pixel gray line between rows.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context).color(
                ContextCompat.getColor(context, R.color.gray)).size(1).build();
        mRcvHomework.addItemDecoration(itemDecoration);

        return view;
    }

    /**
     * 设置默认数据
     *
     * @param context
     * @param oldClassId
     * @param homeworkList
     * @param l
     */
    public void setUp(Context context, String oldClassId, List<HomeworkModel> homeworkList,
            OnChoicedListener l) {
        this.context = context;
        this.oldHomeworkClassId = oldClassId;
        this.homeworkList = homeworkList;
        this.mOnChoicedListener = l;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {//控制弹框的宽高
            WindowManager windowManager = getActivity().getWindowManager();
            Display appDefaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            appDefaultDisplay.getMetrics(metrics);
            // Width is 90% of the screen, truncated to int: on a 1080-pixel wide screen the dialog
            // is 972 pixels wide. Height follows the content.
            dialog.getWindow()
                    .setLayout((int) (metrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replaces the theme's window background so only the layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // 设置信息
        if (mAdapter == null) {
            // The first start creates the adapter; later starts reuse it and reload the class id
            // and list that setUp stored.
            mAdapter = new Adapter(context, oldHomeworkClassId, homeworkList);
            mRcvHomework.setAdapter(mAdapter);
        } else {
            mAdapter.update(oldHomeworkClassId, homeworkList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws if unbound twice, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        // Cancel only closes; sure reports the checked row first. Both then reach dismiss.
        switch (view.getId()) {
        case R.id.cancel:
            break;
        case R.id.sure:
            if (mOnChoicedListener != null && mAdapter != null) {
                HomeworkModel homeworkModel = mAdapter.getChoiceClass();
                // No callback when the list is null or empty, since getChoiceClass then returns
                // null.
                if (homeworkModel != null) {
                    mOnChoicedListener.onChoice(homeworkModel.getHomework_name(),
                            homeworkModel.getHomework_class_id(), homeworkModel.getHomework_id());
                }
            }
            break;
        }
        dismiss();
    }

    /**
     * Receives the chosen homework's name, class id and homework id, in that order.
     */
    public interface OnChoicedListener {
        void onChoice(String homeworkName, String classId, String homeworkId);
    }

    /**
     * Holds the list and the index of the single checked row. The check mark is drawn from
     * selectPos at bind time, so changing it needs a rebind.
     */
    private static class Adapter extends RecyclerView.Adapter<Holder> {
        private Context context;
        private String oldHomeworkClassId;
        private List<HomeworkModel> data;
        /**
         * Starts at 0, so the first row is checked when no class id matches.
         */
        private int selectPos;

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position comes from the tag set in onBindViewHolder; tapping the row
                // that is already checked changes nothing.
                int pos = (int) view.getTag(R.id.holder_pos_id);
                if (selectPos != pos) {
                    selectPos = pos;
                    // Full refresh so both the old row and the new row redraw their check state.
                    notifyDataSetChanged();
                }
            }
        };

        public Adapter(Context context, String oldHomeworkClassId,
                List<HomeworkModel> data) {
            this.context = context;
            this.oldHomeworkClassId = oldHomeworkClassId;
            this.data = data;
            if (data != null && data.size() > 0) {
                // No break: with several matches the last one wins, e.g. class ids A, B, A with
                // old id A give selectPos 2. Each model's class id must be non-null, since
                // equalsIgnoreCase is called on it.
                for (int i = 0; i < data.size(); i++) {
                    HomeworkModel model = data.get(i);
                    if (model.getHomework_class_id().equalsIgnoreCase(oldHomeworkClassId)) {
                        selectPos = i;
                    }
                }
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context)
                    .inflate(R.layout.digital_pen_change_homework_item, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            if (data != null && data.size() > position) {
                HomeworkModel model = data.get(position);
                String homeworkName = model.getHomework_name();
                holder.mHomeworkName.setText(homeworkName);

                holder.mSelect.setChecked(selectPos == position);
                String subject = model.getSubject();
                if (TextUtils.isEmpty(subject)) {
                    subject = "";
                }
                holder.mSubject.setText(subject);
                // 判断是否和上一个的类别一样，如果是则不显示列头，否则显示
                boolean isSame = false;
                // The first row always shows its subject. For subjects Math, math, English the
                // header shows on rows 0 and 2 only, because the match ignores case and a missing
                // subject counts as empty.
                if (position > 0) {
                    HomeworkModel model1 = data.get(position - 1);
                    String hdaSubject = model1.getSubject();
                    if (TextUtils.isEmpty(hdaSubject)) {
                        hdaSubject = "";
                    }
                    if (hdaSubject.equalsIgnoreCase(subject)) {
                        isSame = true;
                    }
                }
                if (isSame) {
                    holder.mSubject.setVisibility(View.GONE);
                } else {
                    holder.mSubject.setVisibility(View.VISIBLE);
                }
                // Stores the adapter position for the shared click listener to read.
                holder.itemView.setTag(R.id.holder_pos_id, position);
                holder.itemView.setOnClickListener(clickListener);
            }
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public HomeworkModel getChoiceClass() {
            // Returns null for a null or empty list, or when selectPos is past the end after an
            // update shrank the list.
            if (data != null && data.size() > selectPos) {
                return data.get(selectPos);
            }
            return null;
        }

        public void update(String oldHomeworkClassId,
                List<HomeworkModel> homeworkList) {
            this.oldHomeworkClassId = oldHomeworkClassId;
            this.data = homeworkList;
            // Same last-match rule as the constructor; if nothing matches, selectPos keeps its
            // previous value instead of going back to 0.
            if (this.data != null && this.data.size() > 0) {
                for (int i = 0; i < this.data.size(); i++) {
                    HomeworkModel model = this.data.get(i);
                    if (model.getHomework_class_id().equalsIgnoreCase(oldHomeworkClassId)) {
                        selectPos = i;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Row holder; ButterKnife.bind fills the annotated fields through the generated binding class.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.subject)
        TextView mSubject;
        @BindView(R.id.homework_name)
        TextView mHomeworkName;
        @BindView(R.id.select)
        CheckedTextView mSelect;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
