/*
 * Shows teaching-material summaries as cards in a RecyclerView: a cover image loaded with Glide
 * and five text lines for name, grade and term, subject and version, edition, and material type.
 * Every empty text field falls back to a fixed placeholder. One click listener is shared by all
 * rows. Binding stores each row's position as a view tag, and the listener reads it back to report
 * the material and its position to an optional callback.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.MaterialSimplePojo;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

import java.util.List;

public class MaterialBannerAdapter extends RecyclerView.Adapter<MaterialBannerAdapter.MaterialHolder> {
    private List<MaterialSimplePojo> mData;
    private Context mContext;

    public MaterialBannerAdapter(Context context, List<MaterialSimplePojo> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Swaps in the new list reference instead of copying into the old list, then redraws every
     * row.
     */
    public void updateData(List<MaterialSimplePojo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * One instance serves every row and takes the position from the tag set in onBindViewHolder.
     * The bounds and null checks ignore taps on rows whose data has since shrunk, and taps made
     * when no callback is set.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (mData != null && mData.size() > pos && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mData.get(pos), pos);
            }
        }
    };

    @Override
    public MaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_banner_item, parent, false);
        return new MaterialHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MaterialHolder holder, int position) {
        if (mData != null && mData.size() > position) {
            MaterialSimplePojo pojo = mData.get(position);
            // The placeholder shows while the cover loads, and the error image replaces it if
            // loading fails.
            Glide.with(mContext).load(pojo.getCoverUrl())
                    .placeholder(R.drawable.img_more)
                    .error(R.drawable.no_picture_holder)
                    .into(holder.mIvHover);
            String materialName = pojo.getMaterialName();
            holder.mTvName.setText(TextUtils.isEmpty(materialName) ? "无" : materialName);
            String gradeName = pojo.getGradeName();
            String term = pojo.getTerm();
            // Each part falls back on its own. For example, grade "G" with an empty term renders
            // "G" followed by the placeholder in parentheses.
            holder.mTvGradeTerm.setText(String.format("年级(学期)：%1$s(%2$s)", TextUtils.isEmpty(gradeName) ? "无" : gradeName, TextUtils.isEmpty(term) ? "无" : term));
            String subjectName = pojo.getSubjectName();
            String versionName = pojo.getVersionName();
            holder.mTvSubjectVersion.setText(String.format("学科(版本)：%1$s(%2$s)", TextUtils.isEmpty(subjectName) ? "无" : subjectName, TextUtils.isEmpty(versionName) ? "无" : versionName));
            String editionNumber = pojo.getEditionNumber();
            holder.mTvMaterialYear.setText(String.format("版次：%s", TextUtils.isEmpty(editionNumber) ? "无" : editionNumber));
            String tagName = pojo.getTagName();
            holder.mTvMaterialType.setText(String.format("教辅类型：%s", TextUtils.isEmpty(tagName) ? "无" : tagName));

            // The tag is written together with the listener, so the listener never reads a row
            // that has no tag.
            if (mOnItemClickListener != null) {
                holder.itemView.setTag(R.id.holder_pos_id, position);
                holder.itemView.setOnClickListener(listener);
            } else {
                // Clears any handler left from an earlier binding of this recycled view, so the
                // row does not stay clickable without a callback.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Receives the tapped material and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(MaterialSimplePojo pojo, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class MaterialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_hover)
        ImageView mIvHover;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_grade_term)
        TextView mTvGradeTerm;
        @BindView(R.id.tv_subject_version)
        TextView mTvSubjectVersion;
        @BindView(R.id.tv_material_year)
        TextView mTvMaterialYear;
        @BindView(R.id.tv_material_type)
        TextView mTvMaterialType;

        public MaterialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
