/*
 * Shows a grid or list of home menu entries, each with an icon and a label taken from a MenuItem.
 * Tapping an entry does not start anything directly. Instead it posts a HomeMenuEvent on RxBus,
 * and subscribers tell entries apart by the entry's image resource id.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.EventType.HomeMenuEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.MenuItem;

import java.util.List;

public class WeChartHomeMenuAdapter extends RecyclerView.Adapter<WeChartHomeMenuAdapter.Holder> {

    private List<MenuItem> data;

    public WeChartHomeMenuAdapter(List<MenuItem> data) {
        this.data = data;
    }

    /**
     * The position tag on the tapped container leads back to the MenuItem. Its imageRes is the
     * only value sent in the event, so two entries with the same icon cannot be told apart.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            // Clicks on a position beyond the current list size are ignored.
            if(data != null && data.size() > pos){
                final MenuItem menuItem = data.get(pos);
                RxBus.getInstance().post(new HomeMenuEvent(menuItem.imageRes));
            }
        }
    };


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.wechart_home_menu_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if(data != null && data.size() > position){
            MenuItem item = data.get(position);

            holder.mIcon.setImageResource(item.imageRes);
            holder.mText.setText(item.text);

            // The tag and listener go on the container layout, so the icon and the label both
            // respond to taps.
            holder.mContent.setTag(R.id.holder_pos_id,position);
            holder.mContent.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero entries.
        return  data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleImageView mIcon;
        @BindView(R.id.text)
        TextView mText;
        @BindView(R.id.ll_content)
        LinearLayout mContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
