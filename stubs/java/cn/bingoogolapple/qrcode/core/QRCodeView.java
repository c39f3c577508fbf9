/*
 * Decodes pictures only while startCamera has been called: with the camera off, both decodeQRCode
 * methods do nothing, whereas the library's decodeQRCode(String) decodes a picture file without
 * the camera. Decoding here runs synchronously on the caller's thread, where the library uses a
 * background task. startCamera opens no camera, so onScanQRCodeOpenCameraError is never called.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for BGAQRCode's scanner view. The camera is a device and is not driven: the view is a dark
 * area with the scan box, and the pictures a camera would deliver come from a caller instead, through
 * {@link #decodeQRCode(Bitmap)} or {@link #decodeQRCode(String)} (a run or a test calls them with the
 * picture of a code). While the camera is started, each picture is judged for brightness (the delegate
 * hears onCameraAmbientBrightnessChanged when it turns dark or light again), and while spotting it is
 * decoded: spotting stops and the delegate gets onScanQRCodeSuccess with the text, or null when the
 * picture holds no code; startSpot resumes.
 */
public abstract class QRCodeView extends FrameLayout {

    /** Average luminance (0..255) below which a picture counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(32, 32, 32));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes the text of the code in the picture, or returns null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        mCameraOn = false;
        mSpotting = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Hands the view a picture as if the camera had taken it; see the class comment. */
    public void decodeQRCode(Bitmap picture) {
        if (!mCameraOn || picture == null) {
            return;
        }
        boolean dark = averageLuminance(picture) < DARK_LUMINANCE;
        if (dark != mDark) {
            mDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
        if (!mSpotting) {
            return;
        }
        mSpotting = false;
        String result = processBitmapData(picture);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /** Reads the picture file at path and hands it over as {@link #decodeQRCode(Bitmap)} does. */
    public void decodeQRCode(String picturePath) {
        try (InputStream in = new FileInputStream(picturePath)) {
            decodeQRCode(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int averageLuminance(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] row = new int[w];
        long sum = 0;
        for (int y = 0; y < h; y++) {
            picture.getPixels(row, 0, w, 0, y, w, 1);
            for (int p : row) {
                sum += (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            }
        }
        return w * h == 0 ? 0 : (int) (sum / ((long) w * h));
    }
}
