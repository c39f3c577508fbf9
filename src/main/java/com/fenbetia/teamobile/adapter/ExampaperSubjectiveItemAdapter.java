/*
 * Backs a grid of answer photos for one subjective question; the question's content field holds
 * the photo file names joined by '|'. Each getView call splits that string into picturePath again
 * and, unless in answer-result mode, adds a trailing camera tile. Photo cells get a full-screen
 * preview, arrows that swap a photo file's contents with its neighbour's on an IO thread, and a
 * long-press dialog to delete (renumbering later files and rewriting content) or retake.
 * gotoCamera picks the target file name, records it in currentPath and addToPath, and starts the
 * camera for a result. In answer-result mode, cells only show images loaded from the server base
 * URL.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.BottomSelectDialog;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ExampaperSubjectiveItemAdapter extends BaseAdapter {
    private String TAG = "ExampaperSubjectiveItemAdapter";
    private Context mContext;
    private HomeworkAnswerSheetAnswerPojo mQuestion;
    /**
     * Names parsed from the question's content and rebuilt by getView and gotoCamera; click
     * handlers read it when they run, not when they were attached.
     */
    private List<String> picturePath;
    private String kind;
    private ExampaperSubjectiveAdapter parentAdapter;
    /**
     * File name chosen by the latest gotoCamera call, relative to the exam-paper directory; empty
     * until the camera is first opened.
     */
    private String currentPath = "";
    /**
     * True when the latest capture targets a new name after the existing photos, false when it
     * overwrites a photo already in the list.
     */
    private boolean addToPath = true;
    /**
     * When true, cells show server images, with no camera tile and no editing.
     */
    private boolean isAnswerResult;

    public String getCurrentPath() {
        return currentPath;
    }

    public boolean isAddToPath() {
        return addToPath;
    }

    public HomeworkAnswerSheetAnswerPojo getQuestion() {
        return mQuestion;
    }

    public ExampaperSubjectiveItemAdapter(Context context, HomeworkAnswerSheetAnswerPojo
            mQuestionAnswerPojo, String kind, ExampaperSubjectiveAdapter parentAdapter, boolean isAnswerResult) {
        this.mContext = context;
        this.kind = kind;
        this.parentAdapter = parentAdapter;
        this.mQuestion = mQuestionAnswerPojo;
        this.isAnswerResult = isAnswerResult;
    }

    public ExampaperSubjectiveAdapter getParentAdapter() {
        return parentAdapter;
    }

    public void setParentAdapter(ExampaperSubjectiveAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // Answer-result mode has no camera tile; otherwise one extra slot follows the photos. For
        // example content "q_result_0.jpg|q_result_1.jpg" gives 1 + 2 = 3 cells, and the third is
        // the camera tile.
        int count = isAnswerResult ? 0 : 1;
        if (mQuestion != null) {
            String content = mQuestion.getContent();
            if (!TextUtils.isEmpty(content)) {
                // The trailing '|' written after a delete adds no entry, because split drops
                // trailing empty strings.
                count += content.split("[|]").length;
            }
            return count;
        }
        // A null question shows no cells at all, not even the camera tile.
        return 0;
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        if (mQuestion != null) {
            return mQuestion;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExampaperSubjectiveItemHolder holder;
        final String content;
        // Recycled cells reuse the holder stored in the view's tag, so the views are looked up
        // once per inflated cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_subjective_answer_item_grid_item, parent, false);
            holder = new ExampaperSubjectiveItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExampaperSubjectiveItemHolder) convertView.getTag();
        }
        // Content is read on every call, so edits made by delete appear after
        // notifyDataSetChanged.
        content = mQuestion.getContent();
        if (!isAnswerResult) {
            if (!TextUtils.isEmpty(content)) {
                String[] imgNames = content.split("[|]");
                picturePath = new ArrayList<String>(Arrays.asList(imgNames));
                // The slot just past the last photo is the camera tile: it hides the reorder
                // arrows and shows the take-photo icon.
                if (position == imgNames.length) {
                    holder.mLlExampaperChangePosition.setVisibility(View.GONE);
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setImageResource(R.drawable.exampaper_take_photo);
                    // Consumes long presses so that a delete or retake listener left on a recycled
                    // view cannot fire on the camera tile.
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped view carries this adapter in its tag when it is handed to
                            // setClickView on the grandparent adapter.
                            v.setTag(ExampaperSubjectiveItemAdapter.this);
                            parentAdapter.getParentAdapter().setClickView(v);
                            // false makes gotoCamera name the new file after the current photo
                            // count.
                            gotoCamera(position, false);
                        }
                    });
                } else {
                    // A view recycled from a camera tile or a retake may still hold this adapter
                    // as its tag; clearing it keeps a plain photo cell untagged.
                    if (holder.mIvExampaperSubjectiveAnswerItemAnswer.getTag() instanceof ExampaperSubjectiveItemAdapter) {
                        holder.mIvExampaperSubjectiveAnswerItemAnswer.setTag(null);
                    }
                    // Both Glide caches are off because reordering and retaking change a file's
                    // contents under an unchanged name, and a cached bitmap would show the old
                    // picture.
                    Glide.with(mContext).load(BaseContents.getExampaperDir() + picturePath.get(position)).placeholder(R
                            .drawable.holder_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into
                            (holder.mIvExampaperSubjectiveAnswerItemAnswer);
                    final ExampaperSubjectiveItemHolder finalHolder = holder;
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a photo opens it in a full-screen, focusable popup with a
                            // zoomable PhotoView; tapping the photo closes the popup.
                            View popupromptInflate = LayoutInflater.from(mContext).inflate(R.layout.popu_image, null);
                            final PhotoView mPvPopuAnswer = (PhotoView) popupromptInflate.findViewById(R.id.pv_popu_image);
                            Glide.with(mContext).load(BaseContents.getExampaperDir() + picturePath.get(position))
                                    .into(mPvPopuAnswer);
                            final PopupWindow popupPromptWindow = new PopupWindow(popupromptInflate, ViewGroup
                                    .LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT, true);
                            mPvPopuAnswer.setOnPhotoTapListener(new OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(ImageView view, float x, float y) {
                                    popupPromptWindow.dismiss();
                                }
                            });
                            popupPromptWindow.setTouchable(true);
                            popupPromptWindow.setOutsideTouchable(true);
                            // Giving the popup a background drawable, even one without a bitmap,
                            // lets outside touches dismiss it on older platform versions.
                            popupPromptWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
                            popupPromptWindow.showAtLocation(finalHolder.mIvExampaperSubjectiveAnswerItemAnswer, Gravity.CENTER, 0, 0);
                        }
                    });
                    // The arrows show only with two or more photos. With three photos, position 0
                    // can only move back, position 2 only forward, and position 1 both ways.
                    if (imgNames.length > 1) {
                        holder.mLlExampaperChangePosition.setVisibility(View.VISIBLE);
                    } else {
                        holder.mLlExampaperChangePosition.setVisibility(View.GONE);
                    }
                    if (position == 0) {//第一张图片不可向前调整
                        holder.mIvExampaperToFront.setEnabled(false);
                        holder.mIvExampaperToFront.setImageResource(R.drawable.change_to_front_no);

                        holder.mIvExampaperToBehind.setEnabled(true);
                        holder.mIvExampaperToBehind.setImageResource(R.drawable.change_to_behind_yes);
                    } else if (position == imgNames.length - 1) {//最后一张图片不可向后调整
                        holder.mIvExampaperToFront.setEnabled(true);
                        holder.mIvExampaperToFront.setImageResource(R.drawable.change_to_front_yes);

                        holder.mIvExampaperToBehind.setEnabled(false);
                        holder.mIvExampaperToBehind.setImageResource(R.drawable.change_to_behind_no);
                    } else {//中间的图片都可以做调整
                        holder.mIvExampaperToFront.setEnabled(true);
                        holder.mIvExampaperToFront.setImageResource(R.drawable.change_to_front_yes);

                        holder.mIvExampaperToBehind.setEnabled(true);
                        holder.mIvExampaperToBehind.setImageResource(R.drawable.change_to_behind_yes);
                    }
                    holder.mIvExampaperToFront.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The copy and renames run on an IO worker to keep file work off the
                            // UI thread; only the refresh is posted back to the main thread, where
                            // adapter changes must happen.
                            Schedulers.io().createWorker().schedule(new Action0() {
                                @Override
                                public void call() {
                                    try {
                                        // 借助临时副本交换当前图片与前一张图片的文件内容
                                        File front = new File(BaseContents.getExampaperDir() + picturePath.get(position - 1));
                                        File frontCopy = new File(BaseContents.getExampaperDir() + "frontCopy.jpg");
                                        File current = new File(BaseContents.getExampaperDir() + picturePath.get(position));
                                        // The steps must run in this order: copy the neighbour,
                                        // delete it, give the current file the neighbour's name,
                                        // then give the copy the current name. Only file contents
                                        // move, so picturePath and content stay unchanged.
                                        FileUtil.copyFile(front, frontCopy);
                                        front.delete();
                                        current.renameTo(front);
                                        frontCopy.renameTo(current);
                                        // Rebinding reloads both cells from disk, which shows the
                                        // swapped images.
                                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                            @Override
                                            public void call() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    } catch (IOException e) {
                                        // An IOException from the copy skips the delete and
                                        // renames, and the grid is not refreshed.
                                        Logger.i(TAG, "picture to front Exception");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    holder.mIvExampaperToBehind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Schedulers.io().createWorker().schedule(new Action0() {
                                @Override
                                public void call() {
                                    try {
                                        // 借助临时副本交换当前图片与后一张图片的文件内容
                                        File behind = new File(BaseContents.getExampaperDir() + picturePath.get(position + 1));
                                        File behindCopy = new File(BaseContents.getExampaperDir() + "behindCopy.jpg");
                                        File current = new File(BaseContents.getExampaperDir() + picturePath.get(position));
                                        // Mirrors the forward swap, using the next photo and its
                                        // own temporary file.
                                        FileUtil.copyFile(behind, behindCopy);
                                        behind.delete();
                                        current.renameTo(behind);
                                        behindCopy.renameTo(current);
                                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                            @Override
                                            public void call() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    } catch (IOException e) {
                                        Logger.i(TAG, "picture to behind Exception");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A long press on a photo offers delete (top button), retake (bottom
                            // button) or cancel; the context must be an Activity.
                            BottomSelectDialog dialog = new BottomSelectDialog((Activity) mContext, "删除",
                                    "重拍", "取消") {
                                @Override
                                public void onTopButtonClick() {
                                    // The delete is skipped if the path is missing or is not a
                                    // regular file, but the entry is still removed from the list.
                                    File file = new File(BaseContents.getExampaperDir() + picturePath.get(position));
                                    if (file.exists() && file.isFile()) {
                                        file.delete();
                                    }
                                    // 后面图片的序号依次前移一位
                                    for (int i = position + 1; i < picturePath.size(); i++) {
                                        String temp = picturePath.get(i);
                                        // Renumbering relies on names ending in '_<index>.jpg' and
                                        // keeps everything before the last '_'. For example,
                                        // deleting position 1 of q_result_0/1/2.jpg renames
                                        // q_result_2.jpg to q_result_1.jpg and stores that name at
                                        // index 2.
                                        int index = temp.lastIndexOf("_");
                                        String front = temp.substring(0, index);
                                        temp = front + "_" + (i - 1) + ".jpg";
                                        file = new File(BaseContents.getExampaperDir() + picturePath.get(i));
                                        if (file.exists() && file.isFile()) {
                                            file.renameTo
                                                    (new File(BaseContents.getExampaperDir() + temp));
                                        }
                                        // Replacing the entry in place keeps the loop's indices
                                        // from shifting.
                                        picturePath.remove(i);
                                        picturePath.add(i, temp);
                                    }
                                    // The deleted entry is removed only after the loop so the
                                    // indices stay valid. In the example the list becomes
                                    // q_result_0.jpg and q_result_1.jpg, so names stay contiguous
                                    // and gotoCamera's next name, built from the count, cannot
                                    // clash.
                                    picturePath.remove(position);
                                    String pics = "";
                                    for (int j = 0; j < picturePath.size(); j++) {
                                        // Each name is followed by '|'; splitting later ignores
                                        // the trailing separator. If the last photo is deleted,
                                        // the grid goes back to a lone camera tile.
                                        pics += picturePath.get(j) + "|";
                                    }
                                    mQuestion.setContent(pics);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onBottomButtonClick() {
                                    // Tags the pressed photo the way the camera tile does before
                                    // registering it as the clicked view; true makes gotoCamera
                                    // overwrite this position's file.
                                    finalHolder.mIvExampaperSubjectiveAnswerItemAnswer.setTag(ExampaperSubjectiveItemAdapter
                                            .this);
                                    parentAdapter.getParentAdapter().setClickView(finalHolder
                                            .mIvExampaperSubjectiveAnswerItemAnswer);
                                    gotoCamera(position, true);
                                }
                            };
                            dialog.show();
                            return true;
                        }
                    });
                }
            } else {
                // With no photos yet, the grid holds only the camera tile at position 0.
                holder.mLlExampaperChangePosition.setVisibility(View.GONE);
                holder.mIvExampaperSubjectiveAnswerItemAnswer.setImageResource(R.drawable.exampaper_take_photo);
                holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setTag(ExampaperSubjectiveItemAdapter.this);
                        parentAdapter.getParentAdapter().setClickView(v);
                        gotoCamera(position, false);
                    }
                });
                // Consumes long presses so a recycled photo cell's delete or retake listener does
                // not stay active here.
                holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }
        } else {
            // Result cells load from the server base URL and get no listeners; with empty content,
            // getCount is zero, so no cell is requested.
            if (!TextUtils.isEmpty(content)) {
                String[] imgNames = content.split("[|]");
                picturePath = new ArrayList<String>(Arrays.asList(imgNames));
                Glide.with(mContext).load(BaseContents.getBaseUrl() + picturePath.get(position)).placeholder(R.drawable
                        .holder_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder
                        .mIvExampaperSubjectiveAnswerItemAnswer);
            }
        }
        return convertView;
    }

    /**
     * Parses content again so a new photo's name counts the current photos even if no getView call
     * has run; any exception is only printed.
     */
    public void gotoCamera(int position, boolean isResult) {
        try {
            File imageFile;
            String content = mQuestion.getContent();
            if (!TextUtils.isEmpty(content)) {
                String[] imgNames = content.split("[|]");
                picturePath = new ArrayList<String>(Arrays.asList(imgNames));
            } else {
                picturePath = new ArrayList<>();
            }
            // Retake overwrites this position's file; for example question 7 at position 2 gives
            // 7_result_2.jpg, and addToPath false marks the name as already listed.
            if (isResult) {
                imageFile = new File(BaseContents.getExampaperDir() + mQuestion.getQuestionId() + "_result_"
                        + position + ".jpg");
                currentPath = mQuestion.getQuestionId() + "_result_" + position + ".jpg";
                addToPath = false;
            } else {
                // A new photo takes the next free index: with two photos the name ends in
                // _result_2.jpg.
                imageFile = new File(BaseContents.getExampaperDir() + mQuestion.getQuestionId() + "_result_"
                        + picturePath.size() + ".jpg");
                currentPath = mQuestion.getQuestionId() + "_result_" + picturePath.size() + ".jpg";
                addToPath = true;
            }
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below API 24 a file Uri is passed directly. From API 24 on, file Uris shared with
            // other apps are rejected, so a FileProvider content Uri with authority
            // "<package>.fileprovider" is used. Both branches use request code 1010.
            if (App.getInstance().getCurrentApiVersion() < 24) {
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                ((Activity) mContext).startActivityForResult(imageCaptureIntent, 1010);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                String packageName = ((Activity) mContext).getPackageName();
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                        .getUriForFile((Activity) mContext, packageName + ".fileprovider", imageFile));
                ((Activity) mContext).startActivityForResult(imageCaptureIntent, 1010);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one cell's views; ButterKnife.bind fills the annotated fields from the cell by id.
     */
    static class ExampaperSubjectiveItemHolder {
        @BindView(R.id.iv_exampaper_subjective_answer_item_answer)
        ImageView mIvExampaperSubjectiveAnswerItemAnswer;
        @BindView(R.id.iv_exampaper_subjective_answer_item_delete)
        ImageView mIvExampaperSubjectiveAnswerItemDelete;
        @BindView(R.id.iv_exampaper_to_front)
        ImageView mIvExampaperToFront;
        @BindView(R.id.iv_exampaper_to_behind)
        ImageView mIvExampaperToBehind;
        @BindView(R.id.ll_exampaper_change_position)
        LinearLayout mLlExampaperChangePosition;

        public ExampaperSubjectiveItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
