/*
 * Collects a whole-number start and end (0 to 100) and a count from 0 to 5, and passes them with
 * the two ids from setUp to a callback. setUp must run before the dialog is shown, because its
 * context is used for the toasts and its defaults feed both buttons. The content view is inflated
 * and bound once and cached in mMView. The radio group listener keeps queCount current. The sure
 * button reads the two fields and queCount. onDestroyView unbinds and drops the cache, so the next
 * onCreateView inflates and binds afresh.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenbetia.teamobile.R;

import java.util.ArrayList;
import java.util.List;

public class IncOptionSettingDialog extends DialogFragment {
    //继承DialogFragment后，下面的view只是添加在继承Dialog的默认容器中
    private View mMView;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView; one unbind per
     * bind.
     */
    private Unbinder unbinder;
    @BindView(R.id.et_start)
    EditText mEtStart;
    @BindView(R.id.et_end)
    EditText mEtEnd;
    @BindView(R.id.num_0)
    RadioButton mNum0;
    @BindView(R.id.num_1)
    RadioButton mNum1;
    @BindView(R.id.num_2)
    RadioButton mNum2;
    @BindView(R.id.num_3)
    RadioButton mNum3;
    @BindView(R.id.num_4)
    RadioButton mNum4;
    @BindView(R.id.num_5)
    RadioButton mNum5;
    @BindView(R.id.num_container)
    RadioGroup mNumContainer;
    @BindView(R.id.btn_default)
    TextView mBtnDefault;
    @BindView(R.id.btn_sure)
    TextView mBtnSure;
    /**
     * Holds the six count buttons in index order, so list index i is the button for count i; the
     * default button relies on this.
     */
    private List<RadioButton> numList = new ArrayList<>();

    /**
     * Replaces the callback given to setUp; whichever call runs last wins.
     */
    public void setOnOPtionSettingSure(OnOPtionSettingSure mOnOPtionSettingSure) {
        this.mOnOPtionSettingSure = mOnOPtionSettingSure;
    }

    private OnOPtionSettingSure mOnOPtionSettingSure;
    private Context context;
    private String paperDetailId;
    private String classId;
    private float defaultMin;
    private float defaultMax;
    private int defaultCount;


    /**
     * Stores everything the buttons need later; defaultMin and defaultMax are truncated to int
     * when used, so 59.9 becomes 59.
     */
    public void setUp(Context context,
                      String paperDetailId,
                      String classId,
                      float defaultMin,
                      float defaultMax,
                      int defaultCount,
                      OnOPtionSettingSure mOnOPtionSettingSure
    ) {
        this.context = context;
        this.paperDetailId = paperDetailId;
        this.classId = classId;
        this.defaultMin = defaultMin;
        this.defaultMax = defaultMax;
        this.defaultCount = defaultCount;
        this.mOnOPtionSettingSure = mOnOPtionSettingSure;
    }

    /**
     * Written only by numChangeedListener and read by the sure button; it stays 0 until some count
     * button is checked.
     */
    private int queCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true); //点击外部取消dialog.
        // theme is 0 here, so the conditional always picks the Holo light minimum-width dialog
        // theme.
        int style = STYLE_NO_TITLE, theme = 0;
        setStyle(style, theme == 0 ? android.R.style.Theme_Holo_Light_Dialog_MinWidth : theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Skips inflating and binding when the cached view still exists, so the listener and list
        // are set up once per bind.
        if (mMView == null) {
            //解析view并初始化
            mMView = inflater.inflate(R.layout.inc_option_setting_dialog, null);
            unbinder = ButterKnife.bind(this, mMView);
            mNumContainer.setOnCheckedChangeListener(numChangeedListener);
            // Clearing first keeps the list at exactly six entries even if this block runs again
            // after a re-inflate.
            numList.clear();
            numList.add(mNum0);
            numList.add(mNum1);
            numList.add(mNum2);
            numList.add(mNum3);
            numList.add(mNum4);
            numList.add(mNum5);
        }
        return mMView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true); //点击外部取消dialog.
            // Reads the screen size so the window can be 90% of screen width; for example, 1080 px
            // gives 972 px, with height wrapping the content.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp); // 对话框的参数及设置后生效
            dialogWindow.setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own background and corners show
            // instead of the theme frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        showContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, so this must pair with the single bind done when mMView was
        // null.
        unbinder.unbind();
        mMView = null;//将视图置空。
    }

    private void showContent() {

    }

    @OnClick({R.id.btn_default, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The two ids match the buttons wired in the generated binding; any other view id does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_default:
                mEtStart.setText(String.valueOf((int) defaultMin));
                mEtEnd.setText(String.valueOf((int) defaultMax));
                // Checking the button fires numChangeedListener, which updates queCount. A
                // defaultCount of 6 or more falls back to the first button, that is, count 0.
                if (numList.size() > defaultCount) {
                    numList.get(defaultCount).setChecked(true);
                } else {
                    numList.get(0).setChecked(true);
                }
                break;
            case R.id.btn_sure:
                if (mOnOPtionSettingSure != null) {
                    // Seeded with the truncated defaults before the fields are parsed.
                    int start = (int) defaultMin;
                    int end = (int) defaultMax;
                    try {
                        start = Integer.parseInt(mEtStart.getText().toString());
                        end = Integer.parseInt(mEtEnd.getText().toString());

                        // Both values must lie in 0..100 inclusive and start must be strictly
                        // below end; for example, 50 and 50 is rejected. Each rejection shows a
                        // toast and returns before the callback and before dismiss, so the dialog
                        // stays open.
                        if (start < 0 || start > 100) {
                            Toast.makeText(context, "\u8bf7\u8f93\u51650-100\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (end < 0 || end > 100) {
                            Toast.makeText(context, "\u8bf7\u8f93\u51650-100\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (start >= end) {
                            Toast.makeText(context, "\u5f00\u59cb\u8303\u56f4\u5e94\u5c0f\u4e8e\u7ed3\u675f\u8303\u56f4", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "\u8bf7\u8f93\u51650-100\u7684\u6570\u5b57", Toast.LENGTH_SHORT).show();
                    }

                    mOnOPtionSettingSure.sure(paperDetailId, classId, start, end, queCount);

                }
                // Runs whether or not a callback is set, so the dialog closes after a sure click
                // that passes validation.
                dismiss();
                break;
        }
    }

    /**
     * Maps each count button id to its number 0..5; any other id leaves queCount unchanged.
     */
    private RadioGroup.OnCheckedChangeListener numChangeedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.num_0:
                    queCount = 0;
                    break;
                case R.id.num_1:
                    queCount = 1;
                    break;
                case R.id.num_2:
                    queCount = 2;
                    break;
                case R.id.num_3:
                    queCount = 3;
                    break;
                case R.id.num_4:
                    queCount = 4;
                    break;
                case R.id.num_5:
                    queCount = 5;
                    break;
            }
        }
    };


    /**
     * Receives the two ids exactly as given to setUp, plus the validated range and the chosen
     * count.
     */
    public interface OnOPtionSettingSure {
        void sure(String paperDetailId, String classId, int start, int end, int queCount);
    }
}
