/*
 * Shows one row per student in a correction result: name with number, upload time, correct rate,
 * and a status label. The label's text and colour depend on the row's submit status, on
 * commentType and, for some types, on downloadedStuIds. onBindViewHolder stores the row position
 * and the chosen label as tags on the row root. The shared click listener reads those tags back
 * and either posts a CorrectResultStuEvent on RxBus or shows a toast. upDate swaps the list and
 * redraws every row.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.CorrectResultStuEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.CorrectResultV2StuModeBean;

import java.util.List;

public class CorrectResultV2StuAdapter extends RecyclerView.Adapter<CorrectResultV2StuAdapter.Holder> {
    private Context context;
    private List<CorrectResultV2StuModeBean> data;
    private String commentType;
    /**
     * Fallback colours only; the constructor overwrites both from the colour resources.
     */
    private int green = 0xFF2EB880;
    private int orange = 0xFFF9AA55;

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_result_v2_stu_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A null list or a position past the end leaves the recycled row showing whatever it held
        // before.
        if (data == null || data.size() <= position) {
            return;
        }
        CorrectResultV2StuModeBean info = data.get(position);
        String studentName = info.getStuName();
        String studentNum = info.getStuNum();
        holder.mStuNameNum.setText(String.format("%s\n(%s)", studentName, studentNum));
        String uploadTime=info.getStuSubmitTime();
        if(!TextUtils.isEmpty(uploadTime)){
            // Every space becomes a line break, so two space-separated parts stack on two lines; a
            // null or empty time shows "无".
            uploadTime=uploadTime.replaceAll(" ","\n");
        }else{
            uploadTime="无";
        }
        holder.mUploadTime.setText(uploadTime);
        String status=info.getSubmitStatus();
        double rightRate=info.getCorrectRate();
        String statusStr="";
        // Only status "0" shows "-"; any other value, null included, formats the rate with one
        // decimal, e.g. 66.666 gives "66.7%".
        if("0".equals(status)){
            holder.mRightRate.setText("-");
        }else{
            String rightRateStr= String.format("%.1f%%",rightRate);
            holder.mRightRate.setText(rightRateStr);
        }
        // Null, empty or "0" all count as not yet handed in; commentType "5" picks "未标注", any
        // other type "未提交", both orange.
        if(TextUtils.isEmpty(status)||"0".equals(status)){
             if("5".equals(commentType)){
                 statusStr="未标注";
                 holder.mCorrectStatus.setTextColor(orange);
             }else{
                 statusStr="未提交";
                 holder.mCorrectStatus.setTextColor(orange);
             }
        }else{
            // For status "1", types "5" and "4" get green labels; any other type starts at "未下载"
            // and becomes "批改中" when the student id is in downloadedStuIds, with the colour
            // staying orange in both cases.
            if(status.equals("1")){
                if("5".equals(commentType)){
                    statusStr="已标注";
                    holder.mCorrectStatus.setTextColor(green);
                }else if ("4".equals(commentType)){
                    statusStr="已提交";
                    holder.mCorrectStatus.setTextColor(green);
                }else{
                    statusStr="未下载";
                    holder.mCorrectStatus.setTextColor(orange);
                    // a student whose work has already been downloaded is being corrected
                    if(downloadedStuIds!=null){
                        // Linear scan that stops at the first matching id; a null array skips it
                        // and keeps "未下载".
                        for(String downloadedStuId:downloadedStuIds){
                            if(downloadedStuId.equals(info.getStudentId())){
                                statusStr="批改中";
                                break;
                            }
                        }
                    }
                }
            }else{
                // Any status other than null, empty, "0" or "1" is treated as finished: green
                // "已标注", "已提交" or "批改完成" by type.
                if("5".equals(commentType)){
                    statusStr="已标注";
                    holder.mCorrectStatus.setTextColor(green);
                }else if ("4".equals(commentType)){
                    statusStr="已提交";
                    holder.mCorrectStatus.setTextColor(green);
                }else{
                    statusStr="批改完成";
                    holder.mCorrectStatus.setTextColor(green);
                }
            }
        }
        holder.mCorrectStatus.setText(statusStr);
        // These tags are how clickListener finds the row's data and label; the position is stored
        // boxed and unboxed on click.
        holder.mRoot.setTag(R.id.holder_pos_id,position);
        holder.mRoot.setTag(R.id.holder_value1_id,statusStr);
        // One listener instance serves every row, which works only because each row carries its
        // own position tag.
        holder.mRoot.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Fields are package-visible so the binding class can assign them; ButterKnife.bind fills them
     * in the constructor.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.stu_name_num)
        TextView mStuNameNum;
        @BindView(R.id.upload_time)
        TextView mUploadTime;
        @BindView(R.id.right_rate)
        TextView mRightRate;
        @BindView(R.id.correct_status)
        TextView mCorrectStatus;
        @BindView(R.id.root)
        LinearLayout mRoot;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the given list by reference and rebinds every row, which also refreshes the position
     * tags.
     */
    public void upDate(List<CorrectResultV2StuModeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is the one recorded at the last bind of this row.
            int position = (int) v.getTag(R.id.holder_pos_id);
            // Guards against the list being nulled or shortened after the row was bound.
            if(data==null||data.size()<=position){
                return;
            }else{
                CorrectResultV2StuModeBean info = data.get(position);
                int correctStatus=0;
                try{
                   // A null or non-numeric status throws, is logged and leaves 0, so the click
                   // shows the not-submitted toast; "2" parses to 2 and posts the event.
                   correctStatus=Integer.parseInt(info.getSubmitStatus());
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(correctStatus>=1){
                    String statusStr=(String) v.getTag(R.id.holder_value1_id);
                    // Type 0 marks a student event; the question adapter posts type 1.
                    CorrectResultStuEvent event=new CorrectResultStuEvent(0);
                    event.setStudentId(info.getStudentId());
                    event.setStudentName(info.getStuName());
                    event.setStudentNum(info.getStuNum());
                    event.setCommentType(commentType);
                    // The label sent is exactly the one shown, e.g. "批改中" rather than the raw
                    // status.
                    event.setStatus(statusStr);
                    RxBus.getInstance().post(event);
                }else{
                     Toast.makeText(context,"该学生尚未提交",Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * Ids compared with getStudentId during bind; null means no row can show "批改中".
     */
    private String[] downloadedStuIds;
    public CorrectResultV2StuAdapter(Context context, List<CorrectResultV2StuModeBean> data, String commentType, String[] downloadedStuIds) {
        this.context = context;
        this.data = data;
        this.commentType=commentType;
        this.downloadedStuIds = downloadedStuIds;
        // Colours are resolved here, so context must be non-null when the adapter is built.
        green= ContextCompat.getColor(context,R.color.green);
        orange= ContextCompat.getColor(context,R.color.orange);
    }

}
