/*
 * Lists answer-sheet entries for an objective question, and each row shows the entry's order and
 * its recognised answer decoded from the stored integer according to questionType. Choice types
 * treat the integer as a bitmask in which bit 0 is A, bit 1 is B and so on up to O; the true/false
 * type maps 1, 2 and 3 to fixed labels. A change-answer button on each row opens one shared
 * EditAnswerDialog for that row's entry, and confirming the dialog redraws the list.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.EditAnswerDialog;

import java.util.List;

public class ObjectiveCheckAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    /**
     * Selects the decoding in getView; a value set through setQuestionType takes effect on the
     * next redraw.
     */
    private String questionType;
    /**
     * Created on first use and reused for every row.
     */
    private EditAnswerDialog dialog;
    private HomeworkAnswerSheetAnswerPojo currentAnswerPojo;
    public List<HomeworkAnswerSheetAnswerPojo> getData() {
        return mData;
    }

    public void setData(List<HomeworkAnswerSheetAnswerPojo> data) {
        mData = data;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public ObjectiveCheckAdapter(Context context, List<HomeworkAnswerSheetAnswerPojo> data, String questionType){
        this.mContext = context;
        this.mData = data;
        this.questionType = questionType;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        // A null list or a position past the end returns null instead of throwing.
        if (mData != null && mData.size() > position) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ObjectiveItemHolder holder;
        // Views are looked up once per inflated row and cached in the holder tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.objective_check_list_item, parent, false);
            holder = new ObjectiveItemHolder();
            holder.mIdTvObjectiveCheckItemNumber = (TextView) convertView.findViewById(R.id.id_tv_objective_check_item_number);
            holder.mIdBtnObjectiveCheck = (Button)convertView.findViewById(R.id.id_btn_objective_check);
            holder.mIdBtnObjectiveChangeAnswer = (Button) convertView.findViewById(R.id.id_btn_objective_change_answer);
            holder.mLlObjectiveCheckItemContent = (LinearLayout) convertView.findViewById(R.id.ll_objective_check_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ObjectiveItemHolder) convertView.getTag();
        }

        holder.mIdTvObjectiveCheckItemNumber.setText("" + mData.get(position).getOrder());
        String answer = "";
        // Non-empty content must be a decimal integer string, since Integer.valueOf throws on
        // anything else.
        String currentIndexAnswer = mData.get(position).getContent();

        // Both choice types use the same bitmask decoding, e.g. content "5" (binary 101) gives
        // "AC" and "12" gives "CD".
        if("xuanze".equals(questionType)){
            if(!StringUtil.isAllNullOrEmpty(currentIndexAnswer)){
                answer = getDuoxuanAnswer(Integer.valueOf(currentIndexAnswer));
            }
        }else if("duoxuan".equals(questionType)){
            if(!StringUtil.isAllNullOrEmpty(currentIndexAnswer)){
                answer = getDuoxuanAnswer(Integer.valueOf(currentIndexAnswer));
            }

        }else if("panduan".equals(questionType)){
            if(!StringUtil.isAllNullOrEmpty(currentIndexAnswer)){
                answer = getPanduanAnswer(Integer.valueOf(currentIndexAnswer));
            }
        }
        // An empty result covers unknown question types, empty content and values whose set bits
        // all lie above O, such as 32768, and all of these show the placeholder text. For 0 and -1
        // the decoders return the placeholder themselves.
        if("".equals(answer)){
            answer = "未作答或未识别";
        }
        holder.mIdBtnObjectiveCheck.setText(answer);

        holder.mIdBtnObjectiveChangeAnswer.setOnClickListener(clickListener);
        // The position is stored on the button at each bind because recycled rows change position;
        // the single shared clickListener reads it back to find the entry.
        holder.mIdBtnObjectiveChangeAnswer.setTag(position);
        return convertView;
    }

    static class ObjectiveItemHolder {
        public TextView mIdTvObjectiveCheckItemNumber;
        public Button mIdBtnObjectiveCheck;
        public Button mIdBtnObjectiveChangeAnswer;
        public LinearLayout mLlObjectiveCheckItemContent;
    }

    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // The tag holds the boxed Integer set in getView, and the cast unboxes it.
            int position = (int) view.getTag();
            HomeworkAnswerSheetAnswerPojo answer = mData.get(position);
            // getDialog is called twice, and each call applies the listener, the entry and
            // initView again to the same instance before show.
            getDialog(answer).cleanAllTag();
            getDialog(answer).show();
        }
    };

    /**
     * Decodes a bitmask: each set bit from 0x1 to 0x4000 adds one letter, A to O, in ascending
     * order, and 0 or -1 give the placeholder text. Negative values other than -1 have all high
     * bits set, so e.g. -2 gives "BCDEFGHIJKLMNO".
     */
    public String getDanxuanAnswer(int number) {
        String indexAnswer = "";
        if (number == -1 || number == 0) {
            indexAnswer = "未作答或未识别";
        } else {
            if ((number & 1) == 1) {//A
                indexAnswer = indexAnswer + "A";
            }
            if ((number & 0x2) == 0x2) {//B
                indexAnswer = indexAnswer + "B";
            }
            if ((number & 0x4) == 0x4) {//C
                indexAnswer = indexAnswer + "C";
            }
            if ((number & 0x8) == 0x8) {//D
                indexAnswer = indexAnswer + "D";
            }
            if ((number & 0x10) == 0x10) {//E
                indexAnswer = indexAnswer + "E";
            }
            if ((number & 0x20) == 0x20) {//F
                indexAnswer = indexAnswer + "F";
            }
            if ((number & 0x40) == 0x40) {//G
                indexAnswer = indexAnswer + "G";
            }
            if ((number & 0x80) == 0x80) {//H
                indexAnswer = indexAnswer + "H";
            }
            if ((number & 0x100) == 0x100) {//I
                indexAnswer = indexAnswer + "I";
            }
            if ((number & 0x200) == 0x200) {//J
                indexAnswer = indexAnswer + "J";
            }
            if ((number & 0x400) == 0x400) {//K
                indexAnswer = indexAnswer + "K";
            }
            if ((number & 0x800) == 0x800) {//L
                indexAnswer = indexAnswer + "L";
            }
            if ((number & 0x1000) == 0x1000) {//M
                indexAnswer = indexAnswer + "M";
            }
            if ((number & 0x2000) == 0x2000) {//N
                indexAnswer = indexAnswer + "N";
            }
            if ((number & 0x4000) == 0x4000) {//O
                indexAnswer = indexAnswer + "O";
            }
        }
        return indexAnswer;
    }

    /**
     * Used by both choice types in getView; letters come out in bit order, not in the order they
     * were chosen, e.g. 0x4001 gives "AO".
     */
    public String getDuoxuanAnswer(int number) {
        String indexAnswer = "";
        if (number == -1 || number == 0) {
            indexAnswer = "未作答或未识别";
        } else {
            if ((number & 1) == 1) {//A
                indexAnswer = indexAnswer + "A";
            }
            if ((number & 0x2) == 0x2) {//B
                indexAnswer = indexAnswer + "B";
            }
            if ((number & 0x4) == 0x4) {//C
                indexAnswer = indexAnswer + "C";
            }
            if ((number & 0x8) == 0x8) {//D
                indexAnswer = indexAnswer + "D";
            }
            if ((number & 0x10) == 0x10) {//E
                indexAnswer = indexAnswer + "E";
            }
            if ((number & 0x20) == 0x20) {//F
                indexAnswer = indexAnswer + "F";
            }
            if ((number & 0x40) == 0x40) {//G
                indexAnswer = indexAnswer + "G";
            }
            if ((number & 0x80) == 0x80) {//H
                indexAnswer = indexAnswer + "H";
            }
            if ((number & 0x100) == 0x100) {//I
                indexAnswer = indexAnswer + "I";
            }
            if ((number & 0x200) == 0x200) {//J
                indexAnswer = indexAnswer + "J";
            }
            if ((number & 0x400) == 0x400) {//K
                indexAnswer = indexAnswer + "K";
            }
            if ((number & 0x800) == 0x800) {//L
                indexAnswer = indexAnswer + "L";
            }
            if ((number & 0x1000) == 0x1000) {//M
                indexAnswer = indexAnswer + "M";
            }
            if ((number & 0x2000) == 0x2000) {//N
                indexAnswer = indexAnswer + "N";
            }

            if ((number & 0x4000) == 0x4000) {//O
                indexAnswer = indexAnswer + "O";
            }
        }
        return indexAnswer;
    }

    /**
     * Matches exact values rather than bits: 1 gives 对, 2 gives 错, 3 gives 对错, and any other value
     * except 0 and -1 gives "", so getView shows the placeholder.
     */
    public String getPanduanAnswer(int number) {
        String indexAnswer = "";
        if (number == -1 || number == 0) {
            indexAnswer = "未作答或未识别";
        } else {
            if (1 == number) {//对
                indexAnswer = indexAnswer + "对";
            }
            if (2 == number) {//错
                indexAnswer = indexAnswer + "错";
            }
            if (3 == number) {//对错
                indexAnswer = indexAnswer + "对错";
            }
        }
        return indexAnswer;
    }

    /**
     * Creates the dialog lazily, then on every call binds it to the given entry and rebuilds its
     * view, so one dialog serves all rows.
     */
    private EditAnswerDialog getDialog(HomeworkAnswerSheetAnswerPojo answer) {
        if (dialog == null)
            dialog = new EditAnswerDialog(mContext);
        dialog.setListener(dialogClickListener);
        dialog.setHomeworkAnswerSheetAnswerPojo(answer);
        dialog.initView();
        return dialog;
    }

    /**
     * Confirming redraws every row from mData, so any change made to the entry object handed to
     * the dialog shows up; cancelling leaves the list as it is.
     */
    private EditAnswerDialog.ClickListener dialogClickListener = new EditAnswerDialog.ClickListener() {
        @Override
        public void okClick() {
            notifyDataSetChanged();
        }

        @Override
        public void cancelClick() {
        }
    };
}
