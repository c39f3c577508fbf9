/*
 * Shows homework entries as swipeable list rows. Each row has a name, a subject, a submission
 * status, a finish time and four action buttons. Binding reads the homework kind from
 * HomeWorkTypeUtils, the model's comment type and the parsed submission percentage to decide which
 * buttons are enabled and how they are coloured. A single shared click listener turns taps into
 * HomeworkClickEventType objects with a numeric action code and posts them on RxBus. A delete tap
 * also stores the row position, and a later deleteSuccess() call removes that row.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.widget.SwipeMenuLayout;
import com.fenbetia.teamobile.EventType.HomeworkClickEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.utils.HomeWorkTypeUtils;

import java.util.List;

public class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.HomeworkHolder> {
    HomeworkClickEventType mClickEventType;
    private Context mContext;
    private List<HomeworkModel> mData;
    /**
     * Position of the last row whose delete button was tapped; -1 means none yet. The click
     * listener writes it and deleteSuccess reads it.
     */
    private int deletePos = -1;
    /**
     * These literals are only initial values; the constructor replaces all five with colours read
     * from resources before any row is bound.
     */
    private int orange = 0xFFF9AA55;
    private int green = 0xFF2EB880;
    private int gray = 0xFFAAAAAA;
    private int blue = 0xFFAAAAAA;
    private int textBlue = 0xFFAAAAAA;

    /**
     * The context is kept for inflating rows; the colours are resolved once here rather than on
     * every bind.
     */
    public HomeworkListAdapter(List<HomeworkModel> data, Context ctx) {
        mData = data;
        mContext = ctx;
        orange = ContextCompat.getColor(mContext, R.color.orange);
        green = ContextCompat.getColor(mContext, R.color.green);
        gray = ContextCompat.getColor(mContext, R.color.gray);
        blue = ContextCompat.getColor(mContext, R.color.blue);
        textBlue = ContextCompat.getColor(mContext, R.color.text_blue);
    }

    /**
     * Returns the adapter's own list reference, so changes a caller makes to it affect what is
     * shown, but the adapter is not notified of them.
     */
    public List<HomeworkModel> getData() {
        return mData;
    }

    /**
     * Replaces the list and redraws every row; passing null gives zero rows through getItemCount.
     */
    public void update(List<HomeworkModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeworkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.homework_list_item, parent,false);
        return new HomeworkHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list so an adapter built without data shows nothing instead of
        // failing.
        return mData ==null ?0:mData.size();
    }

    @Override
    public void onBindViewHolder(HomeworkHolder holder, int position) {
        HomeworkModel model = mData.get(position);
        holder.idNameTxt.setText(model.getHomework_name());
        holder.idSubjectName.setText(model.getSubject());
        String status = model.getSubmitStatus();
        // An empty or null status is shown as "0%" and also parsed as zero below.
        if (TextUtils.isEmpty(status)) {
            status = "0%";
        }
        holder.idStatusTxtValue.setText(status);
        // Parsed from the trailing-percent text, for example "75%" loses its last character and
        // gives 75.0; a status without "%" or one that fails to parse leaves it at 0.
        float persent = 0;
        if (!TextUtils.isEmpty(status) && status.endsWith("%")) {
            try {
                persent = Float.valueOf(status.substring(0, status.length() - 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String finishTime = model.getFinish_time();
        // Keeps only the first 16 characters of a longer time string, so a 19-character value
        // loses its last 3; shorter or empty values are shown unchanged.
        if (!TextUtils.isEmpty(finishTime) && finishTime.length() > 16) {
            finishTime = finishTime.substring(0, 16);
        }
        holder.idFinishTimeValue.setText(finishTime);

        // The kind chooses one of the button layouts below; kind 0 is refined further by the
        // comment type.
        int type = HomeWorkTypeUtils.getInstance().getHomeworkKind(model);
        String commentType = model.getCommentType();
        // Set before branching because the final else branch never sets the text, so a recycled
        // row still gets this label.
        holder.idBtnResult.setText("交卷情况");
        // Kind 1: result enabled, correct disabled; content and report depend on whether anything
        // was submitted.
        if (1 == type) {
            holder.idBtnResult.setText("交卷情况");
            holder.idBtnResult.setEnabled(true);
            holder.idBtnResult.setTextColor(green);
            holder.idBtnResult.setBackgroundResource(R.drawable.gray_strok_bg);
            holder.idBtnCorrect.setEnabled(false);
            holder.idBtnCorrect.setTextColor(gray);
            holder.idBtnCorrect.setBackgroundResource(R.drawable.gray_strok_bg);

            // Treats any percentage at or below 0.00001 as no submissions, so "0%" disables
            // content and report while "0.5%" enables them.
            if (persent <= 0.00001) {
                holder.idBtnContent.setEnabled(false);
                holder.idBtnContent.setTextColor(gray);
                holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                holder.idBtnReport.setEnabled(false);
                holder.idBtnReport.setTextColor(gray);
                holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
            } else {
                holder.idBtnContent.setEnabled(true);
                holder.idBtnContent.setTextColor(textBlue);
                holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                holder.idBtnReport.setEnabled(true);
                holder.idBtnReport.setTextColor(blue);
                holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
            }

        } else if (2 == type) {
            holder.idBtnResult.setText("交卷情况");
            holder.idBtnResult.setEnabled(false);
            holder.idBtnResult.setTextColor(gray);
            holder.idBtnResult.setBackgroundResource(R.drawable.gray_strok_bg);
            holder.idBtnCorrect.setEnabled(false);
            holder.idBtnCorrect.setTextColor(gray);
            holder.idBtnCorrect.setBackgroundResource(R.drawable.gray_strok_bg);
            if (persent <= 0.00001) {
                holder.idBtnContent.setEnabled(false);
                holder.idBtnContent.setTextColor(gray);
                holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
            } else {
                holder.idBtnContent.setEnabled(true);
                holder.idBtnContent.setTextColor(textBlue);
                holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
            }
            holder.idBtnReport.setEnabled(false);
            holder.idBtnReport.setTextColor(gray);
            holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
        } else if (3 == type) {
            holder.idBtnResult.setText("交卷情况");
            holder.idBtnResult.setEnabled(true);
            holder.idBtnResult.setTextColor(green);
            holder.idBtnResult.setBackgroundResource(R.drawable.gray_strok_bg);
            holder.idBtnCorrect.setEnabled(true);
            holder.idBtnCorrect.setTextColor(orange);
            holder.idBtnCorrect.setBackgroundResource(R.drawable.gray_strok_bg);
            if (persent <= 0.00001) {
                holder.idBtnContent.setEnabled(false);
                holder.idBtnContent.setTextColor(gray);
                holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                holder.idBtnReport.setEnabled(false);
                holder.idBtnReport.setTextColor(gray);
                holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
            } else {
                holder.idBtnContent.setEnabled(true);
                holder.idBtnContent.setTextColor(textBlue);
                holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                holder.idBtnReport.setEnabled(true);
                holder.idBtnReport.setTextColor(blue);
                holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
            }
        } else if (type == 0) {
            // The literal is the receiver, so a null comment type compares false and falls to the
            // else branch instead of throwing.
            if ("4".equalsIgnoreCase(commentType) || "5".equalsIgnoreCase(commentType)) {
                if ("4".equalsIgnoreCase(commentType)) {
                    holder.idBtnResult.setText("交卷情况");
                } else {
                    holder.idBtnResult.setText("交卷情况");
                }
                holder.idBtnResult.setEnabled(true);
                holder.idBtnResult.setTextColor(green);
                holder.idBtnResult.setBackgroundResource(R.drawable.gray_strok_bg);
                holder.idBtnCorrect.setEnabled(false);
                holder.idBtnCorrect.setTextColor(gray);
                holder.idBtnCorrect.setBackgroundResource(R.drawable.gray_strok_bg);
                if (persent <= 0.00001) {
                    holder.idBtnContent.setEnabled(false);
                    holder.idBtnContent.setTextColor(gray);
                    holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                    holder.idBtnReport.setEnabled(false);
                    holder.idBtnReport.setTextColor(gray);
                    holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
                } else {
                    holder.idBtnContent.setEnabled(true);
                    holder.idBtnContent.setTextColor(textBlue);
                    holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                    holder.idBtnReport.setEnabled(true);
                    holder.idBtnReport.setTextColor(blue);
                    holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
                }
            } else {
                holder.idBtnResult.setText("交卷情况");
                holder.idBtnResult.setEnabled(true);
                holder.idBtnResult.setTextColor(green);
                holder.idBtnResult.setBackgroundResource(R.drawable.selector_submit);
                holder.idBtnCorrect.setEnabled(true);
                holder.idBtnCorrect.setTextColor(orange);
                holder.idBtnCorrect.setBackgroundResource(R.drawable.homework_item_content_bg);
                if (persent <= 0.00001) {
                    holder.idBtnContent.setEnabled(false);
                    holder.idBtnContent.setTextColor(gray);
                    holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                    holder.idBtnReport.setEnabled(false);
                    holder.idBtnReport.setTextColor(gray);
                    holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
                } else {
                    holder.idBtnContent.setEnabled(true);
                    holder.idBtnContent.setTextColor(textBlue);
                    holder.idBtnContent.setBackgroundResource(R.drawable.gray_strok_bg);
                    holder.idBtnReport.setEnabled(true);
                    holder.idBtnReport.setTextColor(blue);
                    holder.idBtnReport.setBackgroundResource(R.drawable.gray_strok_bg);
                }
            }
        } else {
            holder.idBtnResult.setEnabled(false);
            holder.idBtnResult.setTextColor(gray);
            holder.idBtnCorrect.setEnabled(false);
            holder.idBtnCorrect.setTextColor(gray);
            holder.idBtnContent.setEnabled(false);
            holder.idBtnContent.setTextColor(gray);
            holder.idBtnReport.setEnabled(false);
            holder.idBtnReport.setTextColor(gray);
        }

        // Rows are recycled, so each clickable view carries its current position as a tag; the
        // shared listener reads it back instead of capturing a position.
        holder.idBtnResult.setTag(position);
        holder.idBtnResult.setOnClickListener(clickListener);
        holder.idBtnCorrect.setTag(position);
        holder.idBtnCorrect.setOnClickListener(clickListener);
        holder.idBtnContent.setTag(position);
        holder.idBtnContent.setOnClickListener(clickListener);
        holder.idBtnReport.setTag(position);
        holder.idBtnReport.setOnClickListener(clickListener);
        holder.idNameTxt.setTag(position);
        holder.idNameTxt.setOnClickListener(clickListener);
        holder.mTvDelete.setTag(position);//Item的位置
        holder.mTvDelete.setOnClickListener(clickListener);
        // A keyed tag on the delete view holds the row's swipe layout, so the listener can close
        // the menu without access to the holder.
        holder.mTvDelete.setTag(R.id.holder_value1_id,holder.mSwlContent);

    }

    /**
     * One listener serves every clickable view; the view id picks the action code: result 1,
     * correct 2, name 3, content 4, report 5, delete 6.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            int position = (Integer) v.getTag();
            // Ignores taps whose stored position no longer fits the list, for example after the
            // list shrank without a rebind.
            if (mData == null || mData.size() <= position) {
                return;
            }
            switch (id) {
                case R.id.id_btn_result:
                    HomeworkClickEventType result = new HomeworkClickEventType(mData.get(position), 1);
                    result.setPosition(position);
                    RxBus.getInstance().post(result);
                    break;
                case R.id.id_btn_correct:
                    HomeworkClickEventType correct = new HomeworkClickEventType(mData.get(position), 2);
                    correct.setPosition(position);
                    RxBus.getInstance().post(correct);
                    break;
                case R.id.id_btn_content:
                    HomeworkClickEventType content = new HomeworkClickEventType(mData.get(position), 4);
                    content.setPosition(position);
                    RxBus.getInstance().post(content);
                    break;
                case R.id.id_btn_report:
                    HomeworkClickEventType report = new HomeworkClickEventType(mData.get(position), 5);
                    report.setPosition(position);
                    RxBus.getInstance().post(report);
                    break;
                case R.id.id_name_txt:
                    HomeworkClickEventType info = new HomeworkClickEventType(mData.get(position), 3);
                    info.setPosition(position);
                    RxBus.getInstance().post(info);
                    break;
                case R.id.tv_delete:
                    // Stored before posting so that deleteSuccess, called once the deletion is
                    // confirmed, knows which row to remove.
                    deletePos = position;
                    HomeworkClickEventType delete = new HomeworkClickEventType(mData.get(position), 6);
                    delete.setPosition(position);
                    RxBus.getInstance().post(delete);
                    // Closing the swipe menu is best effort; a missing or wrong tag is only logged
                    // and does not stop the delete event.
                    try {
                        SwipeMenuLayout layout = (SwipeMenuLayout) v.getTag(R.id.holder_value1_id);
                        layout.smoothClose();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };


    /**
     * Fields are filled by ButterKnife.bind in the constructor and are non-private so the binding
     * class can assign and later clear them.
     */
    public class HomeworkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_name_txt)
        TextView idNameTxt;
        @BindView(R.id.id_subject_name)
        TextView idSubjectName;
        @BindView(R.id.id_status_txt_desc)
        TextView idStatusTxtDesc;
        @BindView(R.id.id_status_txt_value)
        TextView idStatusTxtValue;
        @BindView(R.id.id_finish_time_desc)
        TextView idFinishTimeDesc;
        @BindView(R.id.id_finish_time_value)
        TextView idFinishTimeValue;
        @BindView(R.id.id_btn_result)
        Button idBtnResult;
        @BindView(R.id.id_btn_correct)
        Button idBtnCorrect;
        @BindView(R.id.id_btn_content)
        Button idBtnContent;
        @BindView(R.id.id_btn_report)
        Button idBtnReport;
        @BindView(R.id.id_horizontal_line)
        View idHorizontalLine;
        @BindView(R.id.id_detail_layout)
        LinearLayout idDetailLayout;
        @BindView(R.id.swl_content)
        SwipeMenuLayout mSwlContent;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        public HomeworkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes the row recorded by the last delete tap, but only if one was recorded and it is
     * still inside the list; otherwise nothing changes.
     */
    public void deleteSuccess(){
        if(deletePos!=-1&&mData.size()>deletePos) {
            mData.remove(deletePos);
            notifyDataSetChanged();
        }
    }
}
