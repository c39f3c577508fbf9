/*
 * Backs a list of checkable group rows. getView checks a row when its BaseGroupPojo is in mSelect,
 * and one shared click listener toggles that pojo in or out, redraws, and posts the new selection.
 * mSelect is the only selection state. The getSelect methods only read it and build fresh lists,
 * so editing a returned list does not change what is selected.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.AssignHomeworkEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.BaseGroupPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置作业：选择布置对象（班级/小组）的多选列表。每次勾选或取消都发出 GROUP_TYPE 事件，带上已选的名字；
 * 已选的名字、类型、id、班级id 按同一顺序保存。
 */
public class AssignHomeworkGroupAdapter extends BaseAdapter {
    private Context mContext;
    private List<BaseGroupPojo> mData;
    /**
     * Selected groups in the order they were tapped. Membership is decided by contains and remove,
     * which means by BaseGroupPojo.equals, so two equal pojos count as one selection.
     */
    private List<BaseGroupPojo> mSelect = new ArrayList<>();

    public AssignHomeworkGroupAdapter(Context context, List<BaseGroupPojo> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public BaseGroupPojo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled while scrolling, so every bind below resets text, check state, tag
            // and listener instead of trusting what the reused view held.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.assign_homework_group_item, parent, false);
        }
        CheckedTextView tvGroup = (CheckedTextView) convertView.findViewById(R.id.tv_group_name);
        BaseGroupPojo group = getItem(position);
        tvGroup.setText(group.getGroupName());
        tvGroup.setChecked(mSelect.contains(group));
        // The row index is stored on the view because a single listener instance serves every row
        // and must learn which row was tapped.
        tvGroup.setTag(R.id.holder_pos_id, position);
        tvGroup.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Tapping a checked row removes its group, and tapping an unchecked one appends it to the end
     * of mSelect. For example, tapping A, then B, then A again leaves [B].
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseGroupPojo group = getItem((int) v.getTag(R.id.holder_pos_id));
            if (mSelect.contains(group)) {
                mSelect.remove(group);
            } else {
                mSelect.add(group);
            }
            // Redraw so the check marks match the new mSelect, then broadcast the whole selection.
            notifyDataSetChanged();
            postSelect();
        }
    };

    private void postSelect() {
        // Always sends the full list of selected names, which is an empty list when nothing is
        // chosen, and always passes true as the third argument.
        RxBus.getInstance().post(new AssignHomeworkEventType(AssignHomeworkEventType.GROUP_TYPE, getSelectGroupName(), true));
    }

    /**
     * 清空所选班级
     */
    public void cleanSelectGroup() {
        // Clearing still posts, with an empty name list, so whoever listens resets as well.
        mSelect.clear();
        notifyDataSetChanged();
        postSelect();
    }

    public List<String> getSelectGroupName() {
        List<String> list = new ArrayList<>();
        for (BaseGroupPojo group : mSelect) {
            list.add(group.getGroupName());
        }
        return list;
    }

    /**
     * Same walk over mSelect as getSelectGroupName, but it collects getTagName.
     */
    public List<String> getSelectGroupTag() {
        List<String> list = new ArrayList<>();
        for (BaseGroupPojo group : mSelect) {
            list.add(group.getTagName());
        }
        return list;
    }

    public List<String> getSelectGroupId() {
        List<String> list = new ArrayList<>();
        for (BaseGroupPojo group : mSelect) {
            list.add(group.getGroupId());
        }
        return list;
    }

    public List<String> getSelectGroupClassId() {
        List<String> list = new ArrayList<>();
        for (BaseGroupPojo group : mSelect) {
            list.add(group.getClassId());
        }
        return list;
    }
}
