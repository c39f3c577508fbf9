/*
 * Feeds a list of MenuItem entries to an AdapterView, giving each row an icon and a text. Row
 * views are reused: a new view gets a Holder stored in its tag, and a recycled view reads that
 * Holder back instead of looking up its children again.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.MenuItem;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {
    private Context context;
    private List<MenuItem> data;

    public HomeMenuAdapter(Context context, List<MenuItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MenuItem getItem(int i) {
        // A null list or an index past the end gives null instead of throwing.
        return data == null || data.size() <= i ? null : data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means nothing to recycle, so the row is inflated and its child lookups are
        // cached once in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_menu_item, viewGroup, false);
            holder = new Holder();
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.desc = (TextView) view.findViewById(R.id.tv_text);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        MenuItem menuItem = data.get(i);
        holder.icon.setImageResource(menuItem.imageRes);
        holder.desc.setText(menuItem.text);
        return view;
    }

    static class Holder {
        public ImageView icon;
        public TextView desc;
    }
}
