/*
 * Lists picked image paths as square thumbnails, followed by one add-photo slot, with no more than
 * three items in total, and turns taps into actions. Binding stores each item's list index (or -1
 * for the add slot) as a view tag under holder_pos_id, and the one shared click listener reads
 * that tag back to find the image. Tapping the add slot or the change or edit buttons posts a
 * PostImageAndVoiceEvent through RxBus. Tapping a photo opens ShowCorrectResultActivity, and
 * delete removes the path after the user confirms.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbetia.teamobile.EventType.PostImageAndVoiceEvent;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.ShowCorrectResultActivity;

import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.Holder> {

    private Context context;

    /**
     * Image paths in display order, held by reference, so removals here change the caller's list.
     * A null list is treated like an empty one.
     */
    private List<String> path;

    /**
     * Side length in pixels of each square thumbnail, also used as the item width.
     */
    private int height;

    public PostImageAdapter(Context context,List<String> path,int height){
        this.context = context;
        this.path = path;
        this.height = height;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_iandv_image ,parent , false);
        Holder holder = new Holder(itemView);
        // The image is forced to a height-by-height square and the item to the same width with
        // wrapping height, so every cell is equally wide whatever the picture's size.
        ViewGroup.LayoutParams holderItemViewlayoutParams = holder.mImage.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        holderItemViewlayoutParams.width = height;
        holderItemViewlayoutParams.height = height;
        layoutParams.width = height;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mImage.setLayoutParams(holderItemViewlayoutParams);
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Integer default_picture = R.drawable.exampaper_take_photo;//默认图片
        Integer no_position = -1;//没有位置
        // Null or empty list: the only item (the count is 1) is the add slot, tagged -1 and with
        // every action button hidden.
        if(path == null || path.size() == 0 ){
            Glide.with(context).load(default_picture).fitCenter().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.mImage);
            //图片
            holder.mImage.setTag(R.id.holder_pos_id , no_position);
            //重新拍照
            holder.mChange.setVisibility(View.GONE);
            holder.mChange.setTag(R.id.holder_pos_id , no_position);
            // Listeners are cleared as well as hidden because a recycled holder may still carry
            // the listener from an earlier photo binding.
            holder.mChange.setOnClickListener(null);
            //删除
            holder.mDel.setVisibility(View.GONE);
            holder.mDel.setTag(R.id.holder_pos_id , no_position);
            holder.mDel.setOnClickListener(null);
            //编辑
            holder.mEdit.setVisibility(View.GONE);
            holder.mEdit.setTag(R.id.holder_pos_id , no_position);
            holder.mEdit.setOnClickListener(null);
            //功能栏
            holder.mLlFunction.setVisibility(View.GONE);

        }else if(position < path.size()){
            // Memory and disk caching are skipped, so a file replaced at the same path is reloaded
            // instead of being served from the cache.
            Glide.with(context).load(path.get(position)).fitCenter().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.mImage);
            //图片
            holder.mImage.setTag(R.id.holder_pos_id , position);
            //重新拍照
            holder.mChange.setVisibility(View.VISIBLE);
            holder.mChange.setTag(R.id.holder_pos_id , position);
            holder.mChange.setOnClickListener(listener);
            //删除
            holder.mDel.setVisibility(View.VISIBLE);
            holder.mDel.setTag(R.id.holder_pos_id , position);
            holder.mDel.setOnClickListener(listener);
            //编辑
            holder.mEdit.setVisibility(View.VISIBLE);
            holder.mEdit.setTag(R.id.holder_pos_id , position);
            holder.mEdit.setOnClickListener(listener);
            //功能栏
            holder.mLlFunction.setVisibility(View.VISIBLE);
        }else{
            // Position equal to path.size(): the trailing add slot, bound the same way as the
            // empty case.
            Glide.with(context).load(default_picture).fitCenter().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.mImage);
            //图片
            holder.mImage.setTag(R.id.holder_pos_id , no_position);
            //重新拍照
            holder.mChange.setVisibility(View.GONE);
            holder.mChange.setTag(R.id.holder_pos_id , no_position);
            holder.mChange.setOnClickListener(null);
            //删除
            holder.mDel.setVisibility(View.GONE);
            holder.mDel.setTag(R.id.holder_pos_id , no_position);
            holder.mDel.setOnClickListener(null);
            //编辑
            holder.mEdit.setVisibility(View.GONE);
            holder.mEdit.setTag(R.id.holder_pos_id , no_position);
            holder.mEdit.setOnClickListener(null);
            //功能栏
            holder.mLlFunction.setVisibility(View.GONE);
        }
        // The image always gets the listener, even in the add slot, where its -1 tag routes the
        // tap to the add-photo event.
        holder.mImage.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // One slot per path plus an add slot, capped at three: 0 paths give 1, 1 gives 2, 2 give 3
        // (the last is the add slot), and 3 or more give 3 with no add slot. A null list gives 1.
        return path != null ? Math.min(3 , path.size() + 1) : 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id belongs to a slot, not to a particular path.
        return position;
    }

    /**
     * Fields are package-private so the binding class can assign them; ButterKnife.bind fills them
     * when the holder is built.
     */
    static class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_image)
        ImageView mImage;

        @BindView(R.id.ll_function)
        LinearLayout mLlFunction;

        @BindView(R.id.iv_image_del)
        ImageView mDel;

        @BindView(R.id.iv_image_edit)
        ImageView mEdit;

        @BindView(R.id.iv_image_change)
        ImageView mChange;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the tag set in onBindViewHolder; every view given this listener is tagged in
            // the same branch, so the cast finds an Integer.
            int pos = (int) v.getTag(R.id.holder_pos_id);
            int id = v.getId();
            if(id == R.id.iv_image){
                //点击图片
                if(-1 == pos){
                    // Add slot tapped: posts an event with type 1 and index -1 that carries the
                    // current path count (0 when the list is null).
                    PostImageAndVoiceEvent event = new PostImageAndVoiceEvent(1, -1);
                    event.setCurrentCount(path != null ? path.size() : 0);
                    RxBus.getInstance().post(event);
                }else if(path != null && path.size() > pos){
                    String picturePath = path.get(pos);
                    Intent intent = new Intent(context , ShowCorrectResultActivity.class);
                    intent.putExtra("intent_show_picture" , picturePath);
                    context.startActivity(intent);
                }
            }else if(v.getId() == R.id.iv_image_del){
                //点击删除
                if(path != null && path.size() > pos){
                    new SweetAlertDialog(context , SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("删除图片")
                            .setContentText("确定要删除图片吗？")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Removes by index (pos is an int), then a full rebind re-tags every
                            // item so later clicks read the shifted positions. For example,
                            // deleting index 0 of two paths makes the remaining path index 0, and
                            // the add slot appears again.
                            path.remove(pos);
                            notifyDataSetChanged();
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setCancelText("取消")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }

            }else if(v.getId() == R.id.iv_image_change){
                //重新拍照
                if(path != null && path.size() > pos){
                    // The change and edit events both carry the photo's index, with type 1 or 3
                    // and a fixed count of 2.
                    PostImageAndVoiceEvent event = new PostImageAndVoiceEvent(1, pos);
                    event.setCurrentCount(2);
                    RxBus.getInstance().post(event);
                }


            }else if(v.getId() == R.id.iv_image_edit){
                //编辑
                if(path != null && path.size() > pos){
                    PostImageAndVoiceEvent event = new PostImageAndVoiceEvent(3 , pos);
                    event.setCurrentCount(2);
                    RxBus.getInstance().post(event);
                }
            }
        }
    };
}
