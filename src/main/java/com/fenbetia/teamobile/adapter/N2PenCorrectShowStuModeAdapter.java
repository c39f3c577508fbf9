/*
 * Lists the students of a marking task as RecyclerView rows, showing name with a shortened student
 * number, marked or unmarked status, marking time, and accuracy with score. The adapter keeps the
 * list given to its constructor and refreshes it in place through setDatas. Whole-row taps and
 * taps on the status text are passed, with the bound position, to two separate listeners. Holder
 * fields are filled by the matching view-binding class when each holder is created.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.N2PenStuModeBean;

import java.util.List;

/**
 * N2笔批改,学生列表
 */

public class N2PenCorrectShowStuModeAdapter extends RecyclerView.Adapter<N2PenCorrectShowStuModeAdapter.N2CorrectStuModeViewHolder> {
    //context
    private Context context;
    //数据集合
    private List<N2PenStuModeBean> newdata;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildViewClickListener mOnItemChildViewClickListener;
    /** 构造函数*/
    public N2PenCorrectShowStuModeAdapter(Context context, List<N2PenStuModeBean> list) {
        this.context = context;
        // This list object is kept for the adapter's lifetime, because setDatas copies into it
        // rather than replacing it.
        this.newdata = list;
    }

    @Override
    public N2CorrectStuModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.n2pen_correct_show_stumode_item, parent, false);
        return new N2CorrectStuModeViewHolder(v);
    }

    public void setDatas(List<N2PenStuModeBean> list){
        if(list==null){
            return;
        }
        // The identity check matters: clearing the list first when the caller passes the same
        // object would empty it before addAll copies from it.
        if (newdata != list) {
            newdata.clear();
            newdata.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final N2CorrectStuModeViewHolder holder, final int position) {
        // Out-of-range or missing data leaves the holder as it was.
        if (newdata==null || newdata.size() <= position) {
            return;
        }
        //获取数据
        final N2PenStuModeBean bean = newdata.get(position);
        String name = bean.getStuName();//名字
        String no = bean.getStuNum();//标号
        // Numbers longer than 10 characters keep only their last 6, e.g. "ABCDEFGHIJKL" becomes
        // "...GHIJKL".
        if(!TextUtils.isEmpty(no) && no.length()>10){
            no = "..." + no.substring(no.length()-6);
        }

        holder.mTvStuName.setText(String.format("%s\n(%s)", name, no));

        //批改状态
        String correctStateStr= bean.getSubmitStatus();

        //批改时间
        String time = bean.getCorrectTime();

        boolean correct = BaseContents.isCorrect(correctStateStr);
        String correctStateResult = correct?"已批改":"未批改";

        // The time stays "无" when the student is not marked or when no time is stored.
        String correctTimeResult = "无";
        if(correct==false){
            //未批改
        }else if(!TextUtils.isEmpty(time)){
            // The stored time is a numeric string, parsed as a long before formatting.
            correctTimeResult = TimeUtil.parseTimeToYMD(Long.parseLong(time),"yyyy-MM-dd HH:mm");
        }

        holder.mTvCorrectTime.setText(correctTimeResult);//批改时间
        holder.mTvCorrectState.setText(correctStateResult);//批改状态

        //正确率,我的得分
        float accuracy = bean.getScoreAccuracy();
        // String concatenation shows the score exactly as its toString gives it, without the
        // one-decimal rounding used for accuracy.
        String myScore = bean.getMyScore() + "";
        // "%%" prints a literal percent sign. Example: accuracy 87.5 with myScore 35 gives
        // "87.5%\n(35.0)".
        holder.mTvAccuracy.setText(String.format("%.1f%%",accuracy) + "\n(" + myScore + ")");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    // The position comes from this bind, so it is the row's index when it was last
                    // bound.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        // A separate listener, so a tap on the status text reaches onItemChildViewClick.
        holder.mTvCorrectState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemChildViewClickListener!=null){
                    mOnItemChildViewClickListener.onItemChildViewClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return newdata == null?0:newdata.size();
    }

    public OnItemChildViewClickListener getOnItemChildViewClickListener() {
        return mOnItemChildViewClickListener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
        mOnItemChildViewClickListener = onItemChildViewClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * N2批改 -- 学生模式ViewHolder
     */
     static class N2CorrectStuModeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.tv_correct_time)
        TextView mTvCorrectTime;
        @BindView(R.id.tv_accuracy)
        TextView mTvAccuracy;
        @BindView(R.id.tv_correct_state)
        TextView mTvCorrectState;

        public N2CorrectStuModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemChildViewClickListener {
        void onItemChildViewClick(View v, int position);
    }
}
