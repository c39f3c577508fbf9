/*
 * Adapter for a list of picture items, each row showing a thumbnail and a selection toggle. Every
 * row's two image views share one click listener, which finds the item through the position stored
 * in each view's tag. Tapping the thumbnail opens a full-screen zoomable popup. Tapping the toggle
 * selects or deselects the item. The selection count and the selection index are kept by the
 * ChoiceWrongStuPicAdapter passed in: it is asked whether the limit is reached, told of each
 * change, and asked for the index to store on a newly selected item.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;

import java.util.List;

public class WrongStuPicAdapter extends BaseAdapter{

    private Context context;
    private List<PicItem> data;
    /**
     * Overwritten by each getView call, so these hold the views of the most recently built row.
     */
    private ImageView mIvPic,mIvChoice;
    private final ChoiceWrongStuPicAdapter choiceWrongStuPicAdapter;

    
    /**
     * isChecked chooses the toggle icon. index is set only when an item becomes selected and is
     * left unchanged when it is deselected.
     */
    public static class PicItem {
        public String imgUrl;
        public boolean isChecked;
        public int index;
    }

    public WrongStuPicAdapter(ChoiceWrongStuPicAdapter choiceWrongStuPicAdapter, Context context, List<PicItem> data){
        this.choiceWrongStuPicAdapter=choiceWrongStuPicAdapter;
        this.context=context;
        this.data=data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public PicItem getItem(int position) {
        // Out-of-range positions give null rather than throwing.
        if (data != null && data.size()>position){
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

        View view = LayoutInflater.from(context).inflate(R.layout.wrong_stu_pic_item, parent, false);
        mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
        mIvChoice = (ImageView) view.findViewById(R.id.iv_choice);

        if (data!=null && data.size()>position){
            PicItem item = data.get(position);
            Glide.with(context)
                    .load(item.imgUrl)
                    .asBitmap()
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .fitCenter()
                    .into(mIvPic);
            mIvChoice.setImageResource(item.isChecked ? R.drawable.wrong_pic_en : R.drawable.wrong_pic_dis);
            // The position is stored in a tag so the shared listener can map the clicked view back
            // to its item.
            mIvChoice.setTag(R.id.holder_pos_id, position);
            mIvChoice.setOnClickListener(listener);

            mIvPic.setTag(R.id.holder_pos_id, position);
            mIvPic.setOnClickListener(listener);
        }
        return view;
    }

    private View.OnClickListener listener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views bound in getView carry this tag.
            final int pos = (int) v.getTag(R.id.holder_pos_id);
            if (data != null && data.size()>pos ) {
                final PicItem item = data.get(pos);
                if (v.getId() == R.id.iv_pic) {
                    View contentView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);
                    final PhotoView pvPopuImage = (PhotoView) contentView.findViewById(R.id.pv_popu_image);
                    Glide.with(context)
                            .load(item.imgUrl)
                            .into(pvPopuImage);
                    // -1 is MATCH_PARENT for both sizes, and true makes the popup focusable.
                    final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1, true);
                    pvPopuImage.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(ImageView view, float x, float y) {
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A background is set, even one with no bitmap, so that touches outside the
                    // popup dismiss it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else if (v.getId() == R.id.iv_choice) {
                    // Selecting first asks whether the limit is already reached; if so, a toast is
                    // shown and nothing changes.
                    if (!item.isChecked){
                        if(checkChoicePicCount()){
                            Toast.makeText(context,"最多可选择3张图片",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The shared count is raised before getIndex is read, so the item takes
                        // the index that follows this increment.
                        choiceWrongStuPicAdapter.flashChoiceCount(true);
                        //刷新选取图片的订单
                        item.index = choiceWrongStuPicAdapter.getIndex();
                    }else {
                        choiceWrongStuPicAdapter.flashChoiceCount(false);
                    }
                    // The flag flips only after the shared count is updated, and
                    // notifyDataSetChanged rebinds every row so the toggle icons match the flags.
                    item.isChecked = !item.isChecked;
                    notifyDataSetChanged();
                }
            }
        }
    };

    private boolean checkChoicePicCount() {
        return choiceWrongStuPicAdapter.checkChoicePicCount();
    }

}
