/*
 * Builds one Intent that carries everything the crop screen needs and opens CropImageActivity with
 * it. The source Uri, the output Uris and the crop rectangles go in under the package-private
 * EXTRA_* keys that CropImageActivity reads back. The homework id, paper and regions go in under
 * literal keys, and the activity's result copies them back to the caller. Callers create it with
 * of() and then call either start() or getIntent().
 */
package com.fenbetia.teamobile.recognize.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;

import com.android.looedu.homework_lib.model.Region;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动裁剪页面：把整页照片 source 按 cropRects 逐个裁剪，第 i 块存到 outputs 的第 i 个 Uri。
 * 结果以 REQUEST_CROP 返回给启动的 Activity（见 CropImageActivity）。
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final String EXTRA_SOURCE = "extra_source";
    static final String EXTRA_OUTPUTS = "extra_outputs";
    static final String EXTRA_RECTS = "extra_rects";

    private Intent cropIntent;

    /**
     * outputs and cropRects are paired by index, so both lists must have the same size. The
     * activity fails with RESULT_ERROR when they differ or are empty. Both lists are copied into
     * ArrayLists because the parcelable-list extra takes only that type.
     */
    private Crop(Uri source, List<Uri> outputs, List<RectF> cropRects, String homeworkId, AnswersheetPaper paper, List<Region> regions) {
        cropIntent = new Intent();
        cropIntent.putExtra(EXTRA_SOURCE, source);
        cropIntent.putParcelableArrayListExtra(EXTRA_OUTPUTS, new ArrayList<>(outputs));
        cropIntent.putParcelableArrayListExtra(EXTRA_RECTS, new ArrayList<>(cropRects));
        cropIntent.putExtra("extra_homework_id", homeworkId);
        cropIntent.putExtra("extra_answer_paper", paper);
        // When regions is null, the "extra_result_answers" extra is left out rather than stored as
        // null.
        if (regions != null) {
            cropIntent.putExtra("extra_result_answers", (Serializable) new ArrayList<>(regions));
        }
    }

    public static Crop of(Uri source, List<Uri> outputs, List<RectF> cropRects, String homeworkId, AnswersheetPaper paper, List<Region> regions) {
        return new Crop(source, outputs, cropRects, homeworkId, paper, regions);
    }

    /**
     * Each call sets the target class on the same Intent object and returns it, so repeated calls
     * share one instance.
     */
    public Intent getIntent(Context context) {
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }
}
