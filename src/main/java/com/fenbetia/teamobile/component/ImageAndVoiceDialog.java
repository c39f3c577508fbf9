/*
 * Shows a dialog anchored to the bottom of the screen in which the user records up to three voice
 * clips, sees a strip of image paths, drags to reorder either list, and confirms or cancels.
 * onCreate finds the views, then initView sizes the window and configures both lists and the
 * recorder, then initAdapter attaches adapters and drag helpers built over the two ArrayLists.
 * Recordings are appended here and redrawn through update; external code that changes a list asks
 * for a redraw with update or updateItem. OK hands both lists to the OnActionListener, while
 * cancel dismisses the dialog, clears temporary directories, drops the lists and then notifies the
 * listener.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.android.looedu.homework_lib.widget.recyclerdivider.VerticalDividerItemDecoration;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.DefaultItemTouchHelpCallback;
import com.fenbetia.teamobile.adapter.PostImageAdapter;
import com.fenbetia.teamobile.adapter.PostImageItemTouchHelperCallback;
import com.fenbetia.teamobile.adapter.PostVoiceAdapter;
import com.fenbetia.teamobile.adapter.PostVoiceItemTouchHelperCallback;
import com.fenbetia.teamobile.model.PostVoice;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageAndVoiceDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "ImageAndVoiceDialog";

    /**
     * Type codes for update and updateItem; any other value makes those methods do nothing.
     */
    public static final int IMAGE = 1;
    public static final int VOICE = 2;

    private OnActionListener actionListener;
    private ArrayList<String> imagePath;
    private ArrayList<PostVoice> voicePath;

    private Context context;
    private int mGvHeight;
    private PostImageAdapter mImageAdapter;
    private PostVoiceAdapter mVoiceAdapter;
    TextView mTvCancle;
    TextView mTvOk;
    TextView mTvImageDes;
    RecyclerView mRcvImage;
    TextView mTvVoiceDes;
    RecyclerView mRcvVoice;

    AudioRecorderButton voiceRecorder;

    public void setOnActionListener(OnActionListener onActionListener){
        this.actionListener = onActionListener;
    }

    /**
     * Only this constructor creates the two lists, after delegating to the themed constructor;
     * onCreate relies on them existing.
     */
    public ImageAndVoiceDialog(@NonNull Context context) {
        this(context, R.style.theme_image_and_voice_dialog);
        imagePath = new ArrayList<>();
        voicePath = new ArrayList<>();
    }

    public ImageAndVoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view;
        view = View.inflate(context, R.layout.layout_post_voice_image, null);
        setContentView(view);

        // Touches outside the window do not cancel it, so the cancel and OK buttons are the
        // intended exits.
        setCanceledOnTouchOutside(false);

        mTvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        mTvOk = (TextView) view.findViewById(R.id.tv_ok);
        mTvImageDes = (TextView) view.findViewById(R.id.tv_image_des);
        mRcvImage = (RecyclerView) view.findViewById(R.id.rcv_image);
        mTvVoiceDes = (TextView) view.findViewById(R.id.tv_voice_des);
        mRcvVoice = (RecyclerView) view.findViewById(R.id.rcv_voice);

        voiceRecorder = (AudioRecorderButton) view.findViewById(R.id.voice_recorder);

        mTvCancle.setOnClickListener(this);
        mTvOk.setOnClickListener(this);

        // initView must come first because initAdapter passes mGvHeight, which initView computes,
        // to the image adapter.
        initView();
        initAdapter();
    }

    private void initView(){
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom-centred, full screen width, and height of heightPixels / 1.5; for example, a
        // 1920-pixel-tall screen gives 1280, two thirds of it.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = (int) (dm.heightPixels / 1.5f);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialogstyle);

        // Splits the screen width, less a 32dp margin, into three equal cells; for example, if
        // dip2px returns 96 on a 1080-pixel screen, (1080 - 96) / 3 = 328 pixels.
        mGvHeight = (dm.widthPixels - DensityUtils.dip2px(context, 32)) / 3;

        // Images scroll horizontally with transparent 6dp gaps, while voices below stack
        // vertically with the same gaps.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRcvImage.setLayoutManager(layoutManager);
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .size(DensityUtils.dip2px(context, 6))
                .color(Color.TRANSPARENT)
                .build();
        mRcvImage.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcvVoice.setLayoutManager(layoutManager1);
        HorizontalDividerItemDecoration itemDecoration1 = new HorizontalDividerItemDecoration.Builder(context)
                .size(DensityUtils.dip2px(context, 6))
                .color(Color.TRANSPARENT)
                .build();
        mRcvVoice.addItemDecoration(itemDecoration1);

        voiceRecorder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The limit of three clips is enforced only when a long press starts; once three
                // clips exist, a long press shows a toast instead of preparing a new recording.
                if(voicePath.size()<3) {
                    // The current time in milliseconds, as a decimal string, is what initPath
                    // receives for the new recording.
                    voiceRecorder.initPath(String.valueOf(String.valueOf(System.currentTimeMillis())));
                }else{
                    Toast.makeText(context,"最多可上传3条语音！",Toast.LENGTH_LONG).show();
                }
                // Returning true in both branches consumes the long press.
                return true;
            }
        });
        voiceRecorder.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                File destFile = new File(filePath);
                // Only a recording whose file exists on disk becomes a PostVoice with its path and
                // duration and is appended; a missing file is reported to the user as a recording
                // that was too short.
                if(destFile.exists()){
                    PostVoice voice = new PostVoice();
                    voice.setPath(filePath);
                    voice.setDuration(seconds);
                    voicePath.add(voice);
                    update(VOICE);
                }else{
                    // Uses the application instance as the toast context rather than the dialog's
                    // context.
                    Toast.makeText(App.getInstance(),"时间过短,请重新录制",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initAdapter(){
        mImageAdapter = new PostImageAdapter(context, imagePath, mGvHeight);
        mRcvImage.setAdapter(mImageAdapter);
        // Each touch callback receives its listener and the same list the adapter was given, with
        // drag enabled, so a long-press drag calls onMove below.
        PostImageItemTouchHelperCallback imageItemTouchHelperCallback = new PostImageItemTouchHelperCallback(imageTouchCallBack, imagePath);
        imageItemTouchHelperCallback.setOnDragActionListener(imageDragActionListener);
        imageItemTouchHelperCallback.setDragEnable(true);
        ItemTouchHelper imageItemTouchHelper = new ItemTouchHelper(imageItemTouchHelperCallback);
        imageItemTouchHelper.attachToRecyclerView(mRcvImage);

        mVoiceAdapter = new PostVoiceAdapter(context, voicePath);
        mRcvVoice.setAdapter(mVoiceAdapter);
        PostVoiceItemTouchHelperCallback voiceItemTouchHelperCallback = new PostVoiceItemTouchHelperCallback(voiceTouchCallback, voicePath);
        voiceItemTouchHelperCallback.setOnDragActionListener(voiceDragActionListener);
        voiceItemTouchHelperCallback.setDragEnable(true);
        ItemTouchHelper voiceItemTouchHelper = new ItemTouchHelper(voiceItemTouchHelperCallback);
        voiceItemTouchHelper.attachToRecyclerView(mRcvVoice);
    }

    /**
     * Drops this dialog's references to both lists; afterwards the getters return null and the
     * onMove handlers skip every move because of their null checks.
     */
    public void reset(){
        imagePath = null;
        imagePath = null;
        voicePath = null;
        voicePath = null;
    }

    public void update(int type){
        if(IMAGE == type){
            if(null != mImageAdapter){
                mImageAdapter.notifyDataSetChanged();
            }
        }else if(VOICE == type){
            if(null != mVoiceAdapter){
                mVoiceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tries a single-row refresh first, and if notifyItemChanged throws, for example for a stale
     * position, falls back to redrawing the whole list.
     */
    public void updateItem(int type, int position){
        if(IMAGE == type){
            if(null != mImageAdapter){
                try {
                    mImageAdapter.notifyItemChanged(position);
                }
                catch (Exception e) {
                    mImageAdapter.notifyDataSetChanged();
                }
            }
        }else if(VOICE == type){
            if(null != mVoiceAdapter){
                try {
                    mVoiceAdapter.notifyItemChanged(position);
                }
                catch (Exception e) {
                    mVoiceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener imageTouchCallBack = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (null != mImageAdapter && null != imagePath) {
                // A move is applied only when both positions are inside the list; for example,
                // with three images, moving 1 to 3 is ignored, yet true is still returned.
                if(imagePath.size() > srcPosition && imagePath.size() > targetPosition){
                    mImageAdapter.notifyItemMoved(srcPosition, targetPosition);
                    // The adapter is told about the move before the backing list is swapped, so
                    // both agree on the new order.
                    Collections.swap(imagePath, srcPosition, targetPosition);
                }
            }
            return true;
        }

        @Override
        public void onSwiped(int pos) {
        }
    };

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener voiceTouchCallback = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (null != mVoiceAdapter && null != voicePath) {
                if(voicePath.size() > srcPosition && voicePath.size() > targetPosition){
                    mVoiceAdapter.notifyItemMoved(srcPosition, targetPosition);
                    Collections.swap(voicePath, srcPosition, targetPosition);
                }
            }
            return true;
        }

        @Override
        public void onSwiped(int pos) {
        }
    };

    private DefaultItemTouchHelpCallback.OnDragActionListener imageDragActionListener = new DefaultItemTouchHelpCallback
    .OnDragActionListener() {
        @Override
        public void onDragStart() {
            Logger.i(TAG, "image start drag!");
        }

        @Override
        public void onDragEnd() {
            Logger.i(TAG, "image end drag!");
            // Redraws every row once dragging stops, so each row is bound again to its item at its
            // new position.
            if(null != mImageAdapter){
                mImageAdapter.notifyDataSetChanged();
            }
        }
    };

    private DefaultItemTouchHelpCallback.OnDragActionListener voiceDragActionListener = new DefaultItemTouchHelpCallback
    .OnDragActionListener() {
        @Override
        public void onDragStart() {
            Logger.i(TAG, "image start drag!");
        }

        @Override
        public void onDragEnd() {
            Logger.i(TAG, "image end drag!");
            if(null != mVoiceAdapter){
                mVoiceAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                // Cancel runs dismiss first, which releases the voice adapter's source and clears
                // the temporary directories, then drops the lists, then notifies the listener.
                dismiss();
                reset();
                if(null != actionListener){
                    actionListener.onCancle();
                }
                break;
            case R.id.tv_ok:
                if(null != actionListener){
                    // OK does not dismiss the dialog itself; the listener receives the dialog with
                    // both lists and decides what follows.
                    actionListener.onOk(this, imagePath, voicePath);
                }
                break;
        }
    }

    /**
     * Returns null after reset, so a caller must check before using the list.
     */
    public ArrayList<String> getImagePath() {
        return imagePath;
    }

    public ArrayList<PostVoice> getVoicePath() {
        return voicePath;
    }

    @Override
    public void dismiss() {
        // The adapter may be null when dismiss runs before onCreate has built it.
        if(null != mVoiceAdapter){
            mVoiceAdapter.relaceSource();
        }
        // These directories are cleared on every dismiss, including the one in the cancel path,
        // before the window itself is closed.
        FileUtil.clearDirectory(TeaBaseContents.getComposeImageTempPath());
        FileUtil.clearDirectory(TeaBaseContents.getComposeImagePath());
        FileUtil.clearDirectory(TeaBaseContents.getRecordImagePath());
        super.dismiss();
    }

    /**
     * onOk carries the dialog and both lists; onCancle runs after the dialog has been dismissed
     * and reset.
     */
    public interface OnActionListener{
        void onOk(ImageAndVoiceDialog dialog, ArrayList<String> imagePaths, ArrayList<PostVoice> postVoices);
        void onCancle();
    }


}
