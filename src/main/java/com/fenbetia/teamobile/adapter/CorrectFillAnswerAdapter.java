/*
 * Shows a student's fill-in answer as one image per blank, each with a right/wrong badge, and
 * keeps the answer's rightDetail, right and score in step with those badges. The constructor
 * splits the bar-separated content and luPoints into per-image names and positions and builds the
 * boolean flags, either from an earlier rightDetail or from rightMode. Binding loads each image
 * from the user's folder under rootPath, and the shared click listener either posts the image's
 * location and size on RxBus or flips a flag and recomputes the totals on the same answer object.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.SubjectQuestionEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;

import java.io.File;

public class CorrectFillAnswerAdapter extends RecyclerView.Adapter<CorrectFillAnswerAdapter.CorrectFillAnswerViewHolder> {
    private HomeworkAnswerSheetAnswerForTea data;
    private Context context;
    private String rootPath;
    private String[] imgNames;
    private String[] imgLocations;
    private boolean[] imgRights;

    public CorrectFillAnswerAdapter(HomeworkAnswerSheetAnswerForTea data, Context context, String path, boolean rightMode){
        this.data = data;
        this.context = context;
        rootPath = path;
        // Field initializers, including rightMode's declared default of true, run before this
        // body, so the argument passed here is what decides the mode.
        this.rightMode = rightMode;
        if (data != null && !TextUtils.isEmpty(data.getContent()) && !TextUtils.isEmpty(data.getLuPoints())){
            // The regex class [|] matches a literal bar; imgRights then gets one flag per image
            // name, all false until set below.
            imgNames = data.getContent().split("[|]");
            imgLocations = data.getLuPoints().split("[|]");
            imgRights = new boolean[imgNames.length];
            String detail = data.getRightDetail();
            // Earlier marking is replayed only when right is not -1 and a detail exists; otherwise
            // every flag starts at rightMode.
            if (-1 != data.getRight() && !TextUtils.isEmpty(detail)){//第一次没有
                if (!TextUtils.isEmpty(detail)){
                    String[] temp = detail.split("[|]");
                    if (temp != null && temp.length > 0){
                        int len = temp.length;
                        int wrong = 0;
                        int right = 0;
                        // Flags other than "0" or "1" fall back to rightMode: for detail "1|0|x"
                        // with rightMode true and totalScore 2 this gives flags true, false, true,
                        // right 0 because one is wrong, and score 4.
                        for (int i = 0; i < len; i++) {
                            if ("0".equals(temp[i])){
                                imgRights[i] = false;
                                wrong++;
                            }else if ("1".equals(temp[i])){
                                imgRights[i] = true;
                                right++;
                            }else{
                                imgRights[i] = rightMode;
                                if (rightMode) right++;
                                else wrong++;
                            }
                        }

                        data.setRight(wrong > 0 ? 0 : 1);
                        data.setScore(data.getTotalScore() * right);
                    }
                }
            }else{
                // build the detail from scratch, one flag per image
                detail = "";
                // For three images and rightMode false the detail becomes "0|0|0", right 0 and
                // score 0; with rightMode true it is "1|1|1", right 1 and three times totalScore.
                int len = imgNames.length;
                for (int i = 0; i < len; i++) {
                    imgRights[i] = rightMode;
                    if (i < len - 1){
                        detail += (rightMode ? "1" : "0") + "|";
                    }else{
                        detail += rightMode ? "1" : "0";
                    }
                }

                data.setRightDetail(detail);
                data.setRight(rightMode ? 1 : 0);
                data.setScore(rightMode ? data.getTotalScore() * imgNames.length : 0);
            }
        }
    }

    @Override
    public CorrectFillAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_fill_answer_img_item,
                parent,
                false);
        return new CorrectFillAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CorrectFillAnswerViewHolder holder, int position) {
        // Anything not known to be right, including a missing flag, shows the wrong badge.
        if (imgRights != null && imgRights.length > position && imgRights[position]){
            holder.mTvFillRight.setBackgroundResource(R.drawable.correct_right_dis);
        }else{
            holder.mTvFillRight.setBackgroundResource(R.drawable.correct_wrong_dis);
        }

        // url stays empty when there is no name for this position, and that empty value is what
        // the image's tag then carries.
        String url = "";
        String userId = data.getUserId();

        if (imgNames != null && imgNames.length > position){
            String name = imgNames[position];
            // Only the part after the last '/' is kept, so "a/b/c.jpg" is looked up as c.jpg in
            // rootPath/userId; a name without '/' is used whole, since lastIndexOf gives -1.
            name = name.substring(name.lastIndexOf("/") + 1);
            File file = new File(rootPath + "/" + userId, name);
            url = file.getAbsolutePath();

            Uri uri = Uri.parse(url);
            holder.mIvFillImg.setImageURI(uri);
        }

        holder.mTvFillRight.setTag(position);
        holder.mTvFillRight.setOnClickListener(clickListener);

        // Position, file path and user folder travel on the view's tags because one listener
        // serves every row.
        holder.mIvFillImg.setTag(position);
        holder.mIvFillImg.setTag(R.id.holder_value1_id, url);
        holder.mIvFillImg.setTag(R.id.holder_value2_id, rootPath + "/" + userId);
        holder.mIvFillImg.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return imgNames == null ? 0 : imgNames.length;
    }

    static class CorrectFillAnswerViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_fill_img)
        ImageView mIvFillImg;
        @BindView(R.id.tv_fill_right)
        TextView mTvFillRight;

        public CorrectFillAnswerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * false : 默认错误
     * true : 默认正确
     */
    private boolean rightMode = true;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (imgRights != null && imgRights.length > pos){
                switch (v.getId()){
                    // Sends the blank's location, extended with the file's pixel width and height
                    // when the file exists, together with the paper url and user folder, as event
                    // code 1.
                    case R.id.iv_fill_img:{//显示图标
                        String filePath = (String) v.getTag(R.id.holder_value1_id);
                        String userPath = (String) v.getTag(R.id.holder_value2_id);
                        String imgPath = data.getPaperUrl();
                        if (imgLocations != null && imgLocations.length > pos){
                            String lupoint = imgLocations[pos];

                            File file = new File(filePath);
                            if (file.exists()){
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds fills outWidth and outHeight without decoding
                                // the pixels, so reading the size costs no bitmap memory.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                                lupoint += "," + options.outWidth + "," + options.outHeight;
                            }

                            SubjectQuestionEventType event = new SubjectQuestionEventType(1,
                                    lupoint, imgPath, userPath);
                            RxBus.getInstance().post(event);
                        }
                        break;
                    }
                    case R.id.tv_fill_right:{//点击对错
                        if (imgRights[pos]){
                            imgRights[pos] = false;
                            v.setBackgroundResource(R.drawable.correct_wrong_dis);
                        }else{
                            imgRights[pos] = true;
                            v.setBackgroundResource(R.drawable.correct_right_dis);
                        }

                        // getTotalScore is treated as the score of one blank: with flags true,
                        // false and a value of 2 the loop gives detail "1|0", score 2 and right 0.
                        float perScore = data.getTotalScore();
                        String detail = "";
                        int len = imgRights.length;
                        float score = 0.0F;
                        for (int i = 0; i < len; i++) {
                            if (i < len - 1){
                                detail += (imgRights[i] ? "1" : "0") + "|";
                            }else{
                                detail += imgRights[i] ? "1" : "0";
                            }

                            if (imgRights[i]) score += perScore;

                        }

                        data.setScore(score);
                        data.setRightDetail(detail);
                        // Flags are written only as "0" or "1", so any "0" means at least one
                        // blank is wrong.
                        if (detail.contains("0")){
                            data.setRight(0);
                        }else{
                            data.setRight(1);
                        }
                    }
                }
            }
        }
    };
}
