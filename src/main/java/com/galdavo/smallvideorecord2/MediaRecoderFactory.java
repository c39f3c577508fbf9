/*
 * Singleton that sets up the recording cache directory, opens the recording screen with a
 * configuration sized from the camera's supported preview sizes, and compresses existing videos on
 * a background thread. init sets the cache path and initializes JianXiCamera with the debug flag.
 * goToRecorder briefly opens the camera only to read its parameters before handing off to
 * MediaRecorderActivity. compressVideo reports results only through CompressListener callbacks.
 */
package com.galdavo.smallvideorecord2;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.galdavo.smallvideorecord2.model.BaseMediaBitrateConfig;
import com.galdavo.smallvideorecord2.model.LocalMediaConfig;
import com.galdavo.smallvideorecord2.model.MediaRecorderConfig;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 可以使用这个工厂启动视频录制
 */
public class MediaRecoderFactory{

    private static final String TAG = "MediaRecoderFactory";
    public static final int REQUEST_CODE = 17;
    /**
     * Passed to JianXiCamera.initialize in init; as an instance field of the singleton it is
     * shared by all callers.
     */
    private boolean DEBUG = true;

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder, under
     * class-initialization locking.
     */
    private static class InnerHolder{
        private static final MediaRecoderFactory INSTANCE = new MediaRecoderFactory();
    }
    public static final MediaRecoderFactory getInstance(){
        return InnerHolder.INSTANCE;
    }

    /**
     * 初始化录制环境
     * @param path 视频缓存文件夹
     */
    public void init(String path){
        // A null or empty path falls back to a fixed directory under external storage, which this
        // method does not create.
        if (!TextUtils.isEmpty(path)){
            File fs = new File(path);
            if (!fs.exists()){
                fs.mkdirs();
            }
            JianXiCamera.setVideoCachePath(fs.getAbsolutePath());
        }else{
            JianXiCamera.setVideoCachePath(Environment.getExternalStorageDirectory() + "/looedu/record/movies/");
        }
        // 初始化拍摄
        JianXiCamera.initialize(DEBUG,null);
    }

    /**
     * 进入录制流程
     * @param act 开启录制的act
     * @param path 录制的视频文件路径
     * @param whethOnResult  是否需要将录制结果返回到onResult中
     */
    public void goToRecorder(final Activity act, final String path, MediaRecorderConfig config, final boolean whethOnResult){
        // Brands are compared case-insensitively; matching devices get a toast and no recording
        // screen.
        if ("华为".equalsIgnoreCase(Build.BRAND) || "HUAWEI".equalsIgnoreCase(Build.BRAND)||"华为 HUAWEI".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND)) {
            Toast.makeText(act, "抱歉，暂不支持此型号的手机进行微课录制！",Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera is opened only to read its parameters and is released at once, so the
        // recording screen can open it again.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        camera.release();
        //获取支持的分辨率
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        // These defaults survive when there are no preview sizes or only one, giving width 0 and
        // height 480.
        int width = 0, height = 480;

        if (previewSizes != null) {
            //升序排序
            Collections.sort(previewSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size o1, Camera.Size o2) {
                    // Sorts ascending by height.
                    return o1.height >= o2.height ? 1 : -1;
                }
            });

            //选择中间的那一个
            int middle = previewSizes.size() / 2;
            // middle > 0 rules out lists of zero or one entries; with 5 sizes middle is 2, the
            // third-smallest height, and with 4 sizes it is also 2.
            if (middle > 0 && middle < previewSizes.size()) {
                width = previewSizes.get(middle).width;
                height = previewSizes.get(middle).height;
                Log.i("---camera---", "size : " + height);
            }
        }

        // 初始化录制配置
        if (config == null){
            // Built only when the caller passes null, so a caller's config ignores the measured
            // size. The maximum is 600000 ms (10 minutes), the minimum is 1.5 s, and the bitrate
            // is 580 kbps.
            config =  new MediaRecorderConfig
                    .Buidler()
                    .fullScreen(true)   //是否全屏
                    .smallVideoWidth(width)     //设置录制视频宽
                    .smallVideoHeight(height)   //设置录制视频高
                    .recordTimeMax(10 * 60 * 1000) //设置最大定时时间
                    .recordTimeMin(1500) // 设置最短时间
                    .maxFrameRate(24)   //设置帧率
                    .videoBitrate(580*1000) //设置码率
                    .captureThumbnailsTime(1)
                    .build();
        }
        // REQUEST_CODE goes to the for-result launch so the calling activity can match the
        // returned result.
        if (whethOnResult){
            MediaRecorderActivity.goSmallVideoRecorderForResult(act,path,config,REQUEST_CODE);
        }else{
            MediaRecorderActivity.goSmallVideoRecorder(act,path,config);
        }

    }

    public void compressVideo(final String path, BaseMediaBitrateConfig bitrateConfig,int framerate, final float scale, final CompressListener listener){
        // An empty path returns without invoking any listener callback.
        if (TextUtils.isEmpty(path))
            return;
        File file = new File(path);
        if (!file.exists()){
            if (listener != null)
                listener.videoNotExists();
            return;
        }
        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                .setVideoPath(path)
                .captureThumbnailsTime(1)
                .doH264Compress(bitrateConfig)
                .setFramerate(framerate)
                .setScale(scale)
                .build();
        // Compression runs on a new thread, so every listener callback below fires on that thread,
        // not the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean finished = false;
                try {
                    if (listener != null)
                        listener.beforeCompress();
                    OnlyCompressOverBean onlyCompressOverBean;
                    Log.d(TAG,"begin compress!");
                    onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                    Log.d(TAG,"finish compress!");
                    // Set before finishCompress so the finally block does not send a second, empty
                    // result.
                    finished = true;
                    if (listener != null)
                        listener.finishCompress(onlyCompressOverBean.getVideoPath(),onlyCompressOverBean.getPicPath());
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }finally {
                    // On any exception before success, the listener still gets finishCompress with
                    // empty strings, which signals failure.
                    if (listener != null && !finished)
                        listener.finishCompress("","");
                }
            }
        }).start();
    }
    /**
     * A missing file triggers only videoNotExists; otherwise beforeCompress comes first, then
     * finishCompress.
     */
    public interface CompressListener{
        void videoNotExists();
        void beforeCompress();
        void finishCompress(String videoPath,String thumbPath);
    }
}
