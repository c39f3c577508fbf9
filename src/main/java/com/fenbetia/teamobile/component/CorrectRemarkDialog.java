/*
 * Shows the remark library as a single-choice list and keeps the chosen row in checkedPosition.
 * onCreate builds the row texts, preselects the row whose id equals the answer's remarkId, and
 * wires the buttons. A click on a row either moves the choice or, if that row is already chosen,
 * clears it. On OK the chosen row's id is passed out, and both buttons close the dialog.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;

import java.util.ArrayList;
import java.util.List;

/**
 * 批改时给一个学生的答案选评语：列出评语库，预先选中答案已有的评语；再点选中的一项取消选择。
 * 确定时把选中评语的 id（未选为 ""）交给 OnOkClickListener。
 */
public class CorrectRemarkDialog extends Dialog {

    private ArrayList<HomeworkRemarkPojo> remarkList;
    private HomeworkAnswerSheetAnswerForTea answer;
    private OnOkClickListener listener;
    private ListView mLvRemark;
    /**
     * Index into remarkList of the chosen remark; -1 means no remark is chosen.
     */
    private int checkedPosition = -1;

    public CorrectRemarkDialog(Context context, ArrayList<HomeworkRemarkPojo> remarkList, HomeworkAnswerSheetAnswerForTea answer, OnOkClickListener listener) {
        super(context);
        // A null library becomes an empty list, so the loop, the adapter and the OK handler need
        // no null checks.
        this.remarkList = remarkList == null ? new ArrayList<HomeworkRemarkPojo>() : remarkList;
        this.answer = answer;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; a window feature cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correct_remark_dialog);
        setCanceledOnTouchOutside(true);

        List<String> contents = new ArrayList<>();
        String remarkId = answer == null ? null : answer.getRemarkId();
        for (int i = 0; i < remarkList.size(); i++) {
            contents.add(remarkList.get(i).getContent());
            // An empty or missing remarkId preselects nothing. If several remarks share the id,
            // the last one wins because the loop does not stop.
            if (!TextUtils.isEmpty(remarkId) && remarkId.equals(remarkList.get(i).getId())) {
                checkedPosition = i;
            }
        }
        mLvRemark = (ListView) findViewById(R.id.lv_remark);
        mLvRemark.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, contents));
        if (checkedPosition >= 0) {
            mLvRemark.setItemChecked(checkedPosition, true);
        }
        mLvRemark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the chosen row again clears it: with row 2 preselected, a click on 2
                // sets -1, and a second click on 2 selects it again through the else branch.
                if (position == checkedPosition) {
                    mLvRemark.setItemChecked(position, false);
                    checkedPosition = -1;
                } else {
                    checkedPosition = position;
                }
            }
        });
        findViewById(R.id.tv_remark_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_remark_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is called before dismiss, and "" tells it that no remark is
                    // chosen.
                    listener.onOkClick(checkedPosition >= 0 ? remarkList.get(checkedPosition).getId() : "");
                }
                dismiss();
            }
        });
    }

    public interface OnOkClickListener {
        void onOkClick(String remarkId);
    }
}
