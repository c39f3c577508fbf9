/*
 * Shows a list of home ad banners in a RecyclerView using two row kinds. The type field of each
 * HomeAdWarper (0 or 1) picks both the layout in onCreateViewHolder and the fill logic in
 * onBindViewHolder. While binding, the clickable view gets two tags, its row kind and its
 * position. One shared listener reads those tags back to find the row and post a HomeAdEvent on
 * the RxBus. For type 0, the event carries the extra title and source. For type 1, it is posted
 * only when the row's total count is non-zero; otherwise a toast is shown.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.HomeAdEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeAdWarper;
import com.fenbetia.teamobile.model.IncPromotionColumnInfo;
import com.fenbetia.teamobile.model.PromotionColumnInfo;

import java.util.List;

public class HomeAdBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HomeAdWarper> data;

    public HomeAdBannerAdapter(Context context, List<HomeAdWarper> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the normal promotion row and 1 the inc row; any other type gets no
        // holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_ad_nomal_item, parent, false);
            return new NomalHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_ad_inc_item, parent, false);
            return new IncHolder(view);
        }
        return null;
    }

    /**
     * One listener instance serves every row, so all per-row state comes from the tags set in
     * onBindViewHolder, not from captured variables.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (int) view.getTag(R.id.holder_pos_id);
            int type = (int) view.getTag(R.id.holder_value1_id);
            // The list may have shrunk since binding, so a stale position is ignored rather than
            // indexed.
            if (data == null || data.size() <= pos) return;
            HomeAdWarper homeAdWarper = data.get(pos);
            HomeAdEvent event = null;
            if (1 == type) {
                IncPromotionColumnInfo info = homeAdWarper.getInc();
                // An inc row with a total count of 0 only shows a toast; for example, 3 posts
                // HomeAdEvent(2).
                if (info.getTotalCount() == 0) {
                    Toast.makeText(context, "暂无精准强化卷", Toast.LENGTH_SHORT).show();
                } else {
                    event = new HomeAdEvent(2);
                }
            } else if (type == 0) {
                PromotionColumnInfo info = homeAdWarper.getNomal();
                event = new HomeAdEvent(1, info.getExtraTitle(), info.getExtraSource());
            }
            if (event != null) RxBus.getInstance().post(event);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (data == null || data.size() <= position) return;
        HomeAdWarper warper = data.get(position);
        int type = warper.getType();
        // Both the data type and the holder class must agree; on a mismatch the row is left
        // unfilled.
        if (type == 0 && holder instanceof NomalHolder) {
            NomalHolder nomalHolder = (NomalHolder) holder;
            PromotionColumnInfo info = warper.getNomal();
            info.getType();
            Glide.with(context).load(info.getTitleLogo()).asBitmap().into(nomalHolder.mImIcon);
            nomalHolder.mTvTitle.setText(info.getTitle());
            nomalHolder.mTvContent.setText(info.getDescription());
            String des = info.getSimpleTip();
            String title = info.getButtonText();
            nomalHolder.mFunc.setText(title);
            // INVISIBLE rather than GONE keeps the tip's space, so rows with and without a tip
            // keep the same layout.
            if (!TextUtils.isEmpty(des)) {
                nomalHolder.mTvDesc.setVisibility(View.VISIBLE);
                nomalHolder.mTvDesc.setText(des);
            } else {
                nomalHolder.mTvDesc.setVisibility(View.INVISIBLE);
            }
            // Normal rows react only to the button, while inc rows set their tags and listener on
            // the whole itemView.
            nomalHolder.mFunc.setTag(R.id.holder_value1_id,0);
            nomalHolder.mFunc.setTag(R.id.holder_pos_id, position);
            nomalHolder.mFunc.setOnClickListener(clickListener);
        } else if (1 == type && holder instanceof IncHolder) {
            IncHolder incHolder = (IncHolder) holder;
            IncPromotionColumnInfo info = warper.getInc();
            String year = info.getTitle();
            incHolder.mYear.setText(year);
            int count = info.getTotalCount();
            // A count of 12 is shown as 共12套.
            incHolder.mIncCount.setText(String.format("共%d套", count));
            String update = info.getUpdateTime();
            // An empty or null update time falls back to the literal placeholder instead of
            // leaving the date blank.
            incHolder.mDate.setText(String.format("更新日期：%s", TextUtils.isEmpty(update) ? "无" : update));
            holder.itemView.setTag(R.id.holder_value1_id, 1);
            holder.itemView.setTag(R.id.holder_pos_id, position);
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each wrapper is passed straight through, and onCreateViewHolder uses
        // it to pick the layout.
        return data.get(position).getType();
    }

    static class NomalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.im_icon)
        ImageView mImIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.func)
        TextView mFunc;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        public NomalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class IncHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.year)
        TextView mYear;
        @BindView(R.id.inc_count)
        TextView mIncCount;
        @BindView(R.id.date)
        TextView mDate;

        public IncHolder(@NonNull View itemView) {
            super(itemView);
            // Same binding as NomalHolder, for the three inc-row text views.
            ButterKnife.bind(this, itemView);
        }
    }
}
