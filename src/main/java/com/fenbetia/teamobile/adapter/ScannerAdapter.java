/*
 * Shows a list of scanner devices in a RecyclerView with one row selected at a time. Each row
 * shows the device name, IP address and product id, and the row whose index equals selectPos has
 * its check mark set. One shared click listener reads the row index stored as a view tag during
 * binding, moves selectPos and redraws every row. Callers read the chosen index through
 * getSelectPos.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetia.teamobile.R;
import com.belnonex.pfu.mobile.device.PFUDevice;
import com.belnonex.pfu.mobile.device.PFUSSDevice;

import java.util.List;

public class ScannerAdapter extends RecyclerView.Adapter<ScannerAdapter.ViewHolder> {

    private List<PFUDevice> data;
    /**
     * Index of the checked row. It starts at 0, so the first device is checked before any click,
     * and update leaves it unchanged when the list is swapped.
     */
    private int selectPos = 0;

    public ScannerAdapter(List<PFUDevice> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scanner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data == null || data.size() <= position) {
            return;
        }
        // Every element must be a PFUSSDevice; any other PFUDevice subtype makes this cast throw
        // ClassCastException.
        PFUSSDevice pfuDevice = (PFUSSDevice) data.get(position);
        //设备名称
        String deviceName = pfuDevice.getDeviceName();
        holder.mName.setText(deviceName);
        //ip
        String iPAddress = pfuDevice.getIPAddress();
        holder.mIp.setText(iPAddress);
        //型号
        String productID = pfuDevice.getProductID();
        holder.mBand.setText("富士通 " + productID);
        holder.mSelect.setChecked(selectPos == position);
        // The index tag is rewritten on every bind, so a recycled row view always gives the click
        // listener the position it currently shows.
        holder.itemView.setTag(R.id.holder_pos_id, position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void update(List<PFUDevice> scanData) {
        this.data = scanData;
        notifyDataSetChanged();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size() > tag) {
                if (selectPos != tag) {
                    selectPos = tag;
                    // A full redraw is needed because both the previously checked row and the new
                    // one must update their check marks; clicking the row that is already selected
                    // does nothing.
                    notifyDataSetChanged();
                }
            }
        }
    };

    public int getSelectPos() {
        return selectPos;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.ip)
        TextView mIp;
        @BindView(R.id.band)
        TextView mBand;
        @BindView(R.id.select)
        CheckedTextView mSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
