/*
 * Feeds a grid of picked answer image paths plus one trailing tile for adding more. Each existing
 * path shows a thumbnail loaded with Glide and a delete button, while the extra tile shows the
 * take-photo image and opens the Album picker. Deleting edits the list in place and redraws. Added
 * images reach the adapter only when the caller passes a new list to upDateData.
 */
package com.fenbetia.teamobile.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

public class SetCardSubjectAnswerAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    /**
     * Request code handed to Album.startAlbum; this adapter never reads a result back itself.
     */
    private int OPEN_SELECT_IMAGE = 100;

    public SetCardSubjectAnswerAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        if (data == null) {
            data = new ArrayList<>();
        }
    }

    /**
     * Keeps the given list reference without copying it, so later deletions change the caller's
     * list.
     */
    public void upDateData(List<String> paths) {
        this.data = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra slot is always counted for the add tile: no paths gives 1, and two paths give
        // 3, with the tile at position 2.
        if (data == null || (data != null && data.size() == 0)) {
            return 1;
        }
        return data.size() + 1;
    }

    @Override
    public String getItem(int position) {

        if (data != null && data.size() > position) {
            return data.get(position);
        }
        // The add tile's position has no path, so it yields "" rather than null.
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectAnswerViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new SubjectAnswerViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_set_subject_answer_item, parent, false);
            holder.mIvAnswer = (ImageView) view.findViewById(R.id.iv_subject_answer);
            holder.mTvDel = (TextView) view.findViewById(R.id.tv_delete);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SubjectAnswerViewHolder) convertView.getTag();
        }
        if (data == null || (data != null && data.size() <= 0)) {
            holder.mTvDel.setVisibility(View.GONE);
            holder.mTvDel.setOnClickListener(null);
            holder.mIvAnswer.setImageResource(R.drawable.exampaper_take_photo);
            holder.mIvAnswer.setOnClickListener(listener);
            return view;
        }
        // The slot at index data.size() is the add tile. Both add-tile branches hide the delete
        // button and clear its listener, so a recycled image row does not keep them.
        if (data.size() == position) {
            holder.mTvDel.setVisibility(View.GONE);
            holder.mTvDel.setOnClickListener(null);
            holder.mIvAnswer.setImageResource(R.drawable.exampaper_take_photo);
            holder.mIvAnswer.setOnClickListener(listener);
            return view;
        }
        holder.mTvDel.setVisibility(View.VISIBLE);
        String path = data.get(position);
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.holder_img)
                .error(R.drawable.holder_img)
                .into(holder.mIvAnswer);
        // Clears any add listener left over from a recycled add tile, so tapping a thumbnail does
        // nothing.
        holder.mIvAnswer.setOnClickListener(null);
        holder.mTvDel.setTag(R.id.holder_pos_id, position);
        holder.mTvDel.setOnClickListener(listener);
        return view;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.iv_subject_answer: // 新增图片
                    // The cast requires the adapter's context to be an Activity; otherwise it
                    // throws ClassCastException.
                    Album.startAlbum((Activity) context, OPEN_SELECT_IMAGE, 1,
                            0xff2eb880, 0xff2eb880);
                    break;
                case R.id.tv_delete: // 删除图片
                    // The position comes from the tag set in getView, and the size check skips a
                    // stale tag left after the list shrank.
                    int pos = (int) v.getTag(R.id.holder_pos_id);
                    if (data != null && data.size() > pos) {
                        String remove = data.get(pos);
                        data.remove(remove);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    static class SubjectAnswerViewHolder {
        ImageView mIvAnswer;
        TextView mTvDel;
    }

}
