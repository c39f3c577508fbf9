/*
 * Dialog fragment that shows a list of ExamCorrectTaskDetail entries in a ListView through
 * ExamCorrectTaskQueAdapter. The caller has to pass in the context and the list with setUp before
 * the dialog starts, because onStart builds the adapter from those two fields. onCreateView
 * inflates and binds the list. onStart sizes the window and fills the list, and onDestroyView
 * releases the ButterKnife binding.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ExamCorrectTaskQueAdapter;
import com.fenbetia.teamobile.model.ExamCorrectTaskDetail;

import java.util.List;

public class ExamCorrectQueDetailDialog extends DialogFragment {

    private final static String TAG = "ExamCorrectQueDetailDialog";
    @BindView(R.id.my_task)
    ListView mMyTask;
    private Unbinder unbinder;

    private Context mContext;
    private List<ExamCorrectTaskDetail> data;


    private ExamCorrectTaskQueAdapter adapter;

    /**
     * Only the references are kept, and nothing in this class writes them to a Bundle. They are
     * read the next time onStart runs.
     */
    public void setUp(Context context, List<ExamCorrectTaskDetail> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can be closed with the back key or a tap outside it.
        setCancelable(true);

        int style = STYLE_NO_TITLE;

        int theme = android.R.style.Theme_Holo_Light_Dialog_MinWidth;


        // The dialog has no title bar and uses the Holo light minimum-width dialog theme.
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the dialog window supplies the layout
        // parameters; onStart then sets its width.
        View v = inflater.inflate(R.layout.exam_correct_task_que_dialog, null);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = dialog.getWindow();
            // The width is 90% of the display width, truncated to whole pixels. For example, 1080
            // px becomes 972 px. The height follows the content.
            window.setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own background and corners show
            // through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // This runs on every onStart, so the adapter is rebuilt from the current data each time
        // the dialog becomes visible again.
        showContent();
    }

    private void showContent() {
        adapter = new ExamCorrectTaskQueAdapter(mContext, data);
        mMyTask.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // The bindings are released before the view hierarchy is torn down, so the ListView field
        // does not outlive its view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
