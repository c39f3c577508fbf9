/*
 * Forwards to an album picker and back. On first creation it reads the selection options from its
 * intent and opens the picker. In onActivityResult it copies the picked paths into a new intent
 * and finishes, so the caller receives a single result for the whole exchange.
 */
package com.fenbetia.teamobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenbetia.teamobile.adapter.MultiImageSelector;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

/**
 * 选择图片（MultiImageSelector 启动）：打开相册选图，选中的图片路径以
 * MultiImageSelector.EXTRA_RESULT 返回；单选模式最多一张，多选模式最多 max_select_count 张
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int REQUEST_ALBUM = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, because the picker was already started and its result will
        // still arrive; starting it again would open a second picker.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            int mode = intent.getIntExtra("select_count_mode", 1);
            // select_count_mode defaults to 1 and max_select_count to 9. For example, an intent
            // with neither extra allows 9 picks, while mode 0 always allows 1 regardless of the
            // count extra.
            int maxCount = mode == 0 ? 1 : intent.getIntExtra("max_select_count", 9);
            Album.album(this)
                    .requestCode(REQUEST_ALBUM)
                    .title("选择图片")
                    .selectCount(maxCount)
                    .camera(intent.getBooleanExtra("show_camera", true))
                    .start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are passed only to super and do not finish this
        // activity.
        if (requestCode == REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = Album.parseResult(data);
                Intent intent = new Intent();
                intent.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, result);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
