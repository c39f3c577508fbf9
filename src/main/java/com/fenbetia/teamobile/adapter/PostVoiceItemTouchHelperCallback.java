/*
 * Lets voice clips be dragged only when at least two exist. With none, one, or a null list, every
 * item reports no movement flags; moves defer to the base callback.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;

import com.fenbetia.teamobile.model.PostVoice;

import java.util.List;

public class PostVoiceItemTouchHelperCallback extends DefaultItemTouchHelpCallback {

    private List<PostVoice> data;

    public PostVoiceItemTouchHelperCallback(OnItemTouchCallbackListener onItemTouchCallbackListener , List<PostVoice> data) {
        super(onItemTouchCallbackListener);
        this.data = data;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(data == null || data.size() <= 1){
            return 0;
        }else{
            return super.getMovementFlags(recyclerView, viewHolder);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Any target is accepted, unlike in the image callback, because the voice list has no add
        // slot.
        return super.onMove(recyclerView, source, target);
    }
}
