/*
 * Lists student devices with their type, name, IMEI and exit code, plus an unbind button and a
 * warning button on each row. The list is swapped by updateData and read back through getData. The
 * warning button's background and clickability follow hasWarnInfo, and that flag is also stored in
 * a tag. Both buttons share one listener, which reads the row position and the flag from tags kept
 * under separate ids. It posts a MobileManageEventType on the RxBus: 1 for unbind, and 2 for
 * warnings only when the flag is true.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.MobileManageEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.StudentDevice;

import java.util.List;

public class MobileManageAdapter extends RecyclerView.Adapter<MobileManageAdapter.MobileHolder> {
    private Context context;
    private List<StudentDevice> data;//数据

    /**
     * 跟新数据源
     *
     * @param data
     */
    public void updateData(List<StudentDevice> data) {
        // Null is accepted and shows no rows; every row is redrawn.
        this.data = data;
        this.notifyDataSetChanged();
    }


    /**
     * Returns the held list itself, so changes a caller makes to it show up here.
     */
    public List<StudentDevice> getData() {
        return this.data;
    }

    public MobileManageAdapter(Context context, List<StudentDevice> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MobileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_manage_item, parent, false);
        return new MobileHolder(view);
    }

    @Override
    public void onBindViewHolder(MobileHolder holder, int position) {
        // A skipped position leaves a recycled holder showing its earlier row.
        if (data == null || data.size() <= position) {
            return;
        }
        StudentDevice device = data.get(position);
        int type = device.getType();
        // A type of 0 shows the class phone label; any other value shows the student phone label.
        holder.mTvType.setText(String.format("类型:%s", type == 0 ? "班级手机" : "学生手机"));

        String deviceName = device.getName();
        // A null or empty value shows the label with nothing after it, rather than the text null.
        holder.mTvName.setText(String.format("手机名称:%s", TextUtils.isEmpty(deviceName) ?
                "" : deviceName));

        String imei = device.getIMEI();//IMEI号
        holder.mTvImei.setText(String.format("IMEI:%s", TextUtils.isEmpty(imei) ?
                "" : imei));

        String code = device.getSecureCode();
        holder.mTvSecureCode.setText(String.format("安全手机退出码:%s", TextUtils.isEmpty(code) ?
                "" : code));
        // The flag tag under holder_value1_id is what the listener reads to decide whether a
        // warning tap posts an event.
        if (device.isHasWarnInfo()) {
            holder.mTvWarning.setClickable(true);
            holder.mTvWarning.setBackgroundResource(R.drawable.orange_fill_select_bg);
            holder.mTvWarning.setTag(R.id.holder_value1_id, true);
        } else {
            holder.mTvWarning.setClickable(false);
            holder.mTvWarning.setBackgroundResource(R.drawable.gray_fill_rect_bg);
            holder.mTvWarning.setTag(R.id.holder_value1_id, false);
        }

        // Position and flag sit under different tag ids, so both can live on the same warning view
        // without overwriting each other.
        holder.mTvUnbind.setTag(R.id.holder_pos_id, position);
        holder.mTvUnbind.setOnClickListener(listener);

        holder.mTvWarning.setTag(R.id.holder_pos_id, position);
        holder.mTvWarning.setOnClickListener(listener);

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position tag must have been set in onBindViewHolder; the size check skips a
            // position that is stale after the list shrank.
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (null == data || data.size() <= pos) {
                return;
            }
            StudentDevice device = data.get(pos);
            MobileManageEventType eventType = null;
            switch (v.getId()) {
                case R.id.tv_unbind:
                    // 事件类型 1：解绑
                    eventType = new MobileManageEventType(1, device);
                    break;
                case R.id.tv_warning:
                    // The flag reflects the device as it was at bind time, not a fresh read of
                    // hasWarnInfo.
                    boolean hasInfo = (boolean) v.getTag(R.id.holder_value1_id);
                    if (hasInfo) {
                        // 事件类型 2：查看警告信息
                        eventType = new MobileManageEventType(2, device);
                    }
                    break;
            }
            // A warning tap with the flag false leaves eventType null, so nothing is posted.
            if (null != eventType) {
                RxBus.getInstance().post(eventType);
            }
        }
    };

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Fields are filled through the matching view binding class when the holder is built.
     */
    static class MobileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll_first_line)
        LinearLayout mLlFirstLine;
        @BindView(R.id.tv_imei)
        TextView mTvImei;
        @BindView(R.id.tv_secure_code)
        TextView mTvSecureCode;
        @BindView(R.id.tv_unbind)
        TextView mTvUnbind;
        @BindView(R.id.tv_warning)
        TextView mTvWarning;

        public MobileHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
