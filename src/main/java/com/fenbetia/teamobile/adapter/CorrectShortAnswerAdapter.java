/*
 * Shows one student's short-answer response for grading, with one list row per page image; each
 * row holds the photographed page and a drawing overlay for the teacher's strokes. The constructor
 * splits the answer's pipe-separated image names and position strings, creates a per-image zoom
 * list that it hands to the answer object, and sets a default verdict and score. Binding a row
 * reads the local image's size and scales it to the given width. It rescales any saved stroke file
 * to that scale once, then passes the answer, the stroke file and the image info to the overlay.
 * cleanPath deletes those stroke files and rebinds the list.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbetia.teamobile.EventType.SubjectQuestionEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.component.DrawPathView;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批改简答题数据适配器
 */

public class CorrectShortAnswerAdapter extends RecyclerView.Adapter<CorrectShortAnswerAdapter.CorrectShortAnswerViewHolder> {

    /**
     * These arrays come from splitting content and luPoints on '|', and index i in each belongs to
     * list position i. Both stay null when either string is empty, which gives zero rows.
     */
    private String[] imgNames;
    private String[] imgLocations;
    /**
     * Holds one zoom per image, starting at 1.0. The same list object is set on data, so the
     * factors written in onBindViewHolder can be read through the answer.
     */
    private List<Float> allZoomS;
    private HomeworkAnswerSheetAnswerForTea data;
    private Context context;
    private String rootPath;
    /**
     * Target display width in pixels. A value of 0 or less leaves zoom at 1.0 and the row height
     * at 0.
     */
    private int imageWidth;
    private boolean rightMode = true;//批改模式，默认为对
    /**
     * Selects the re-correction stroke directory instead of the first-correction one, in both
     * onBindViewHolder and cleanPath.
     */
    private boolean isRecorrect = false;


    public CorrectShortAnswerAdapter(HomeworkAnswerSheetAnswerForTea data, Context context, String rootPath
            , int imageWidth, boolean rightMode, boolean isRecorrect) {

        this.data = data;
        this.context = context;
        this.rootPath = rootPath;
        this.imageWidth = imageWidth;
        this.rightMode = rightMode;
        this.isRecorrect = isRecorrect;

        if (data != null && !TextUtils.isEmpty(data.getContent()) && !TextUtils.isEmpty(data.getLuPoints())) {
            imgNames = data.getContent().split("[|]");
            allZoomS = new ArrayList<>();
            data.setAllZooms(allZoomS);
            for (int i = 0; i < imgNames.length; i++) {
                allZoomS.add(1.0f);
            }

            imgLocations = data.getLuPoints().split("[|]");
            // A value of -1 marks an answer not yet judged. It then gets right=1 with the full
            // total score in right mode, or right=0 with score 0; an existing verdict is left
            // unchanged.
            if (-1 == data.getRight()) {//设置默认批改形式，默认为对
                data.setRight(rightMode ? 1 : 0);
                data.setScore(rightMode ? data.getTotalScore() : 0.0f);
            }
        }
    }

    @Override
    public CorrectShortAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.correct_short_answer_img_item, parent, false);

        return new CorrectShortAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CorrectShortAnswerViewHolder holder, int position) {
        if (imgNames != null && imgNames.length > position) {
            String imgName = imgNames[position];
            // Only the file name after the last '/' is used, and the image is looked up locally
            // under rootPath/userId.
            String subname = imgName.substring(imgName.lastIndexOf("/") + 1);

            String studentId = data.getUserId();
            File imgFile = new File(rootPath + "/" + studentId, subname);
            String imgPath = imgFile.getAbsolutePath();
            //区分批改和重批草稿路径
            String homeworkClassId = data.getHomeworkClassId();
            String questionId = data.getQuestionId();
            int order = data.getOrder();
            int type = data.getType();
            File handwritingFile;
            // The stroke file is named userId_questionId_order_position-type; for example, user
            // s1, question q2, order 3, page 0 and type 4 give s1_q2_3_0-4. cleanPath rebuilds the
            // same names to delete them.
            if (isRecorrect) {
                handwritingFile = new File(TeaBaseContents.getReCorrectShortPathDir(homeworkClassId, String.valueOf(type)),
                        studentId + "_" + questionId + "_" +order + "_" + position + "-" + type);
            } else {
                handwritingFile = new File(TeaBaseContents.getCorrectShortPathDir(homeworkClassId, String.valueOf(type)),
                        studentId + "_" + questionId + "_" + order + "_" + position + "-" + type);
            }

            String paperUrl = data.getPaperUrl();
            String location = imgLocations[position];

            // A row whose image file is absent locally is not bound at all.
            if (imgFile.exists()) {
                BitmapFactory.Options tmpOpt = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the width and height, without allocating the
                // bitmap.
                tmpOpt.inJustDecodeBounds = true;
                tmpOpt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                BitmapFactory.decodeFile(imgFile.getAbsolutePath(), tmpOpt);
                int bmpWidth = tmpOpt.outWidth;  //大图的宽
                int bmpHeight = tmpOpt.outHeight; //大图的高
                float zoom = 1.0f;
                int canvasHeight = 0;
                if (imageWidth > 0 && bmpWidth > 0) {
                    // zoom = imageWidth / bmpWidth; for example, 540 / 1080 = 0.5, so a
                    // 1600-pixel-high image gets canvasHeight 800 and keeps its aspect ratio.
                    zoom = (float) (imageWidth * 1.0 / bmpWidth);
                    canvasHeight = (int) (bmpHeight * zoom);
                    allZoomS.set(position, zoom);
                    if (!TextUtils.isEmpty(data.getHandwritingFile()) && handwritingFile.exists()) {
                        //先判断是否处理过，不再重复读取路径文件
                        Map<Integer,Boolean> isRecorrectFirst = data.getIsRecorrectFirst();
                        // The map is created lazily and stored on data, so the per-page flag
                        // outlives rebinding for the same answer object.
                        if (isRecorrectFirst == null) {
                            isRecorrectFirst = new HashMap<>();
                            data.setIsRecorrectFirst(isRecorrectFirst);
                            isRecorrectFirst.put(position, false);
                        }

                        // The stroke file is rewritten in place with scaled coordinates, so
                        // processing it again would shrink the strokes a second time. A missing
                        // entry counts as not yet done.
                        if (isRecorrectFirst.get(position) ==null || !isRecorrectFirst.get(position)) {
                            String content = FileUtil.readFileToString(handwritingFile.getAbsolutePath());
                            content = TextUtils.isEmpty(content) ? "" : content;
                            if (!TextUtils.isEmpty(content)) {
                                // In the stroke file, strokes are separated by spaces, points
                                // within a stroke by '|', and each point is written as x,y. Each
                                // coordinate is multiplied by zoom; for example, '100,200|110,210
                                // ' at 0.5 becomes '50.0,100.0|55.0,105.0 '.
                                String[] lineStrs = content.split(" ");
                                StringBuilder contentBuilder = new StringBuilder();
                                for (String lineStrItem : lineStrs) {
                                    if (!TextUtils.isEmpty(lineStrItem)) {
                                        String[] moveStrs = lineStrItem.split("[|]");
                                        int moveStrItemSize = moveStrs.length;
                                        for (int i = 0; i < moveStrItemSize; i++) {
                                            String moveStrItem = moveStrs[i];
                                            String[] xAndY = moveStrItem.split(",");
                                            //进行缩放处理
                                            if (zoom > 0) {
                                                float lastX = Float.parseFloat(xAndY[0]) * zoom;
                                                float lastY = Float.parseFloat(xAndY[1]) * zoom;
                                                contentBuilder.append(lastX).append(",").append(lastY);
                                                if (i < moveStrItemSize - 1)
                                                    contentBuilder.append("|");
                                            }
                                        }
                                        contentBuilder.append(" ");
                                    }
                                }
                                FileUtil.writeStringToFile(contentBuilder.toString(), handwritingFile.getAbsolutePath(), false);
                                // The flag is set only after a non-empty file has been rewritten,
                                // so an empty file is read again on the next bind.
                                isRecorrectFirst.put(position, true);
                            }
                        }
                    }

                }

                // The image and the overlay get the same size, so stroke coordinates, already
                // scaled above, line up with the picture.
                ViewGroup.LayoutParams mIvShortImgLayoutParams = holder.mIvShortImg.getLayoutParams();
                mIvShortImgLayoutParams.width = imageWidth;
                mIvShortImgLayoutParams.height = canvasHeight;
                holder.mIvShortImg.setLayoutParams(mIvShortImgLayoutParams);


                ViewGroup.LayoutParams mDpvCoverLayoutParams = holder.mDpvCover.getLayoutParams();
                mDpvCoverLayoutParams.width = imageWidth;
                mDpvCoverLayoutParams.height = canvasHeight;
                holder.mDpvCover.setLayoutParams(mDpvCoverLayoutParams);
                // The overlay gets the position string plus the original, unscaled pixel size,
                // such as location,1080,1600.
                String otherInfo = location + "," + bmpWidth + "," + bmpHeight;//图片点位,宽度,高度
                holder.mDpvCover.setDataAndPathFile(data, handwritingFile, otherInfo, paperUrl, rootPath + "/" + studentId);


                // Disk and memory caches are bypassed, so the image is always decoded from the
                // current local file.
                Glide.with(context.getApplicationContext()).load(imgPath)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.mIvShortImg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return imgNames == null ? 0 : imgNames.length;
    }

    static class CorrectShortAnswerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_short_img)
        ImageView mIvShortImg;
        @BindView(R.id.dpv_cover)
        DrawPathView mDpvCover;

        public CorrectShortAnswerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Handles taps on the page image. It reads the row position and two paths from view tags and
     * appends the local image's width and height to that page's position string. It then posts
     * this string, with the paper and answer images, over RxBus as an event built with the value
     * 1.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.holder_pos_id);
            // The position tag is unboxed here, so every view that uses this listener needs it
            // set.
            if (imgNames != null && imgNames.length > position) {
                switch (v.getId()) {
                    case R.id.iv_short_img: {
                        String imgPath = (String) v.getTag(R.id.holder_value1_id);
                        String answerImg = (String) v.getTag(R.id.holder_value2_id);
                        String paperImg = data.getPaperUrl();
                        if (imgLocations != null && imgLocations.length > position) {
                            String imgLocation = imgLocations[position];
                            File pic = new File(imgPath);
                            if (pic.exists()) {//本地获取图片大小
                                BitmapFactory.Options tmpOpt = new BitmapFactory.Options();
                                tmpOpt.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(pic.getAbsolutePath(), tmpOpt);
                                imgLocation = imgLocation + "," + tmpOpt.outWidth + "," + tmpOpt.outHeight;
                            }
                            //发送View Show消息通知其他订阅者
                            SubjectQuestionEventType event = new SubjectQuestionEventType(1, imgLocation, paperImg, answerImg);
                            RxBus.getInstance().post(event);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Deletes the stroke file of every page of this answer from the current mode's directory, then
     * rebinds all rows.
     */
    public void cleanPath() {
        if (data != null) {
            String studentId = data.getUserId();
            String questionId = data.getQuestionId();
            int order = data.getOrder();
            int type = data.getType();

            String imgs = data.getContent();
            String path;
            if (isRecorrect) {
                path = TeaBaseContents.getReCorrectShortPathDir(data.getHomeworkClassId(), String.valueOf(type));
            } else {
                path = TeaBaseContents.getCorrectShortPathDir(data.getHomeworkClassId(), String.valueOf(type));
            }

            // The page count comes from content alone, so files are removed even when luPoints is
            // empty and no rows are shown.
            if (!TextUtils.isEmpty(imgs)) {
                String[] imgPaths = imgs.split("[|]");
                if (imgPaths != null && imgPaths.length > 0) {
                    int size = imgPaths.length;
                    for (int i = 0; i < size; i++) {
                        String fileName = studentId + "_" + questionId + "_" + order + "_" + i + "-" + type;
                        File file = new File(path, fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

}
