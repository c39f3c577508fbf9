/*
 * Holds the class list and the checked index selectPos that setUp, the inner adapter and the
 * button handler all share. setUp must run before the view is created, since it supplies the
 * context that the layout manager and the inflater need. Tapping a row moves selectPos and redraws
 * all rows. The sure button reports the class at selectPos, and both buttons dismiss.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ClassPojo;

import java.util.List;

/**
 * Lists the classes with the record's class checked. Confirming reports the checked class's name
 * and id to the listener. setUp must run before the dialog is shown.
 */
public class DigitalPenChangeClassDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView mRcvClass;

    /**
     * Supplied only by setUp and used in onCreateView and the adapter, so a dialog shown without
     * setUp has a null context.
     */
    private Context context;
    private List<ClassPojo> classList;
    /**
     * Index into classList of the checked class, shared by the rows and the sure handler.
     */
    private int selectPos;
    private OnChoicedListener mOnChoicedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // No title bar, and a dialog theme with a minimum width; onStart then sets the real width.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are dropped; onStart sets the
        // window size instead.
        View view = inflater.inflate(R.layout.digital_pen_change_class_dialog, null);
        mRcvClass = (RecyclerView) view.findViewById(R.id.rcv_class);
        mRcvClass.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRcvClass.setAdapter(new Adapter());
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        return view;
    }

    /**
     * 设置默认数据
     */
    public void setUp(Context context, String oldClassId, List<ClassPojo> classList, OnChoicedListener l) {
        this.context = context;
        this.classList = classList;
        this.mOnChoicedListener = l;
        // Falls back to the first class when oldClassId matches none of the classes.
        selectPos = 0;
        for (int i = 0; i < classList.size(); i++) {
            // The match ignores case and the loop does not stop, so the last match wins: with ids
            // "A1" and "a1" and oldClassId "A1", selectPos ends at 1.
            if (classList.get(i).getClassId().equalsIgnoreCase(oldClassId)) {
                selectPos = i;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The window is 90% of the screen width, for example 972 px on a 1080 px screen, and
            // its height wraps the content; the transparent background lets the layout's own
            // background show.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View view) {
        // Reports a class only for the sure button, with a listener set and selectPos inside the
        // list. For an empty list nothing is reported, but the dialog still closes.
        if (view.getId() == R.id.sure && mOnChoicedListener != null && classList.size() > selectPos) {
            ClassPojo classPojo = classList.get(selectPos);
            mOnChoicedListener.onChoice(classPojo.getClassName(), classPojo.getClassId());
        }
        dismiss();
    }

    public interface OnChoicedListener {
        void onChoice(String className, String classId);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.digital_pen_change_class_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            CheckedTextView className = (CheckedTextView) holder.itemView;
            className.setText(classList.get(position).getClassName());
            // The check is taken from selectPos on each bind, so the row that was checked before
            // is cleared when all rows are rebound.
            className.setChecked(selectPos == position);
            className.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at click time instead of keeping the
                    // position from when the row was bound.
                    selectPos = holder.getAdapterPosition();
                    // Rebinds every row so that only the new selection is drawn as checked.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return classList == null ? 0 : classList.size();
        }
    }
}
