/*
 * Shows a question's options as tappable boxes and lets the user mark which ones are correct
 * answers. The constructor copies each option's answer flag into rightDetail, and getView reads
 * that map to paint each box checked or unchecked. The shared click listener flips the map, writes
 * the same flag back onto the OptionPojo objects in the caller's list, and then redraws. In
 * single-choice mode a tap clears every other option; in multi-choice mode it toggles only the
 * tapped one.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.OptionPojo;
import com.fenbetia.teamobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetPaperAnswerOptionAdapter extends BaseAdapter {

    private Context context;
    private boolean isMulitChoice = false;
    private boolean isDetermine = false;
    /**
     * Position-to-checked map that getView paints from. It stays null when data is null or empty;
     * getCount is then 0, so getView is not called to read it.
     */
    private Map<Integer, Boolean> rightDetail;
    private List<OptionPojo> data;

    private String kind;

    private int white = 0xffffffff;
    private int green = 0xff2eb880;


    public SetPaperAnswerOptionAdapter(Context context, List<OptionPojo> data, String kind) {
        this.context = context;
        white = ContextCompat.getColor(context, R.color.white);
        green = ContextCompat.getColor(context, R.color.green);
        this.data = data;
        this.kind = kind;
        if (data != null && data.size() > 0) {
            rightDetail = new HashMap<>();
            for (int i = 0, len = data.size(); i < len; i++) {
                rightDetail.put(i, data.get(i).isAnswer());
            }
        }
        // A kind of "duoxuan" or "03" lets several options be checked at once; any other kind
        // allows only one.
        if ("duoxuan".equals(kind) || "03".equals(kind)) {
            isMulitChoice = true;
        } else {
            isMulitChoice = false;
        }
        // A kind of "panduan" or "02" labels boxes with the option text instead of letters.
        if ("panduan".equals(kind) || "02".equals(kind)) {
            isDetermine = true;
        } else {
            isDetermine = false;
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public OptionPojo getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperOptionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.object_option_item, parent, false);
            holder = new PaperOptionViewHolder();
            holder.mTvOption = (TextView) convertView.findViewById(R.id.tv_option);
            convertView.setTag(holder);
        } else {
            holder = (PaperOptionViewHolder) convertView.getTag();
        }
        // A checked box gets the checked drawable with white text; an unchecked box gets the
        // unchecked drawable with green text.
        if (rightDetail.get(position)) {
            holder.mTvOption.setBackgroundResource(R.drawable.set_answer_checked);
            holder.mTvOption.setTextColor(white);
        } else {
            holder.mTvOption.setBackgroundResource(R.drawable.set_answer_unchecked);
            holder.mTvOption.setTextColor(green);
        }
        OptionPojo item = data.get(position);
        if (isDetermine) {
            String content = item.getSimpleContent();
            // When an option has no text, the first option is labelled "对" and every later one
            // "错".
            if (TextUtils.isEmpty(content)) {
                if (position == 0) {
                    content = "对";
                } else {
                    content = "错";
                }
            }
            holder.mTvOption.setText(content);
        } else {
            // Other kinds are labelled by position: 65 is 'A', so positions 0, 1 and 2 show "A",
            // "B" and "C".
            holder.mTvOption.setText(String.valueOf((char) (65 + position)));
        }

        // A recycled view keeps its old tag, so the position is stored again on every bind for the
        // listener to read.
        holder.mTvOption.setTag(R.id.holder_pos_id,  position);
        holder.mTvOption.setOnClickListener(listener);

        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(R.id.holder_pos_id);
            if (data == null || data.size() <= pos) {
                return;
            }
            OptionPojo pojo = data.get(pos);
            // Example in single choice with A checked: tapping C gives state true, the loop sets A
            // and B to false in both the map and the data, and sets C to true. Tapping an already
            // checked option unchecks it, which leaves no option checked.
            boolean state = !rightDetail.get(pos);
            pojo.setAnswer(state);
            if (!isMulitChoice) {
                for (int i = 0, len = rightDetail.size(); i < len; i++) {
                    if (pos != i) {
                        rightDetail.put(i, false);
                        data.get(i).setAnswer(false);
                    } else {
                        rightDetail.put(i, state);
                    }
                }

            } else {
                rightDetail.put(pos, state);
            }
            // Rebinds every visible row so that options cleared by the loop also repaint.
            notifyDataSetChanged();
        }
    };

    static class PaperOptionViewHolder {
        TextView mTvOption;
    }
}
