/*
 * Limits dragging in the image list. Nothing moves with fewer than two paths, all three items move
 * when three photos fill the list, and with two photos the trailing add slot can neither be
 * dragged nor dropped onto.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public class PostImageItemTouchHelperCallback extends DefaultItemTouchHelpCallback {

    private List<String> data;

    public PostImageItemTouchHelperCallback(OnItemTouchCallbackListener onItemTouchCallbackListener , List<String> data) {
        super(onItemTouchCallbackListener);
        this.data = data;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(data == null || data.size() == 0 || data.size() == 1){
            //没数据不能进行拖拽
            return 0;
        }
        if(data.size() == 3){
            //拍摄了3张以上的图片
            //拖拽以及功能菜单都能响应
            return super.getMovementFlags(recyclerView, viewHolder);
        }
        // Only two-photo lists reach this point; adapter position 2 equals the size and is the add
        // slot.
        if(viewHolder.getAdapterPosition() == data.size() || data.size() == 1){
            //当前选中的图片的页码不是已选图片的布局
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // With two photos, position 2 is the add slot, so a drop there is refused.
        if(data.size() == 2 && target.getAdapterPosition() == 2){
            return false;
        }else{
            return super.onMove(recyclerView, source, target);
        }
    }
}
