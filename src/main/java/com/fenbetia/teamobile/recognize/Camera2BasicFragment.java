/*
 * Serves as the camera for CameraActivity without driving any camera hardware. The picture to show
 * and return is a file held in a static field, so every instance shares it. onCreateView shows
 * that file scaled to fit, or centred text when none is set or the file is missing. takePicture
 * copies the file's bytes into the caller's stream.
 */
package com.fenbetia.teamobile.recognize;

import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the camera device (the Camera2 preview-and-capture fragment); no camera hardware is
 * driven. The picture the camera "sees" is handed in by a caller through {@link #setPicture(File)}
 * (a test, the start program, or a person who copies a photo of an answer sheet to the device);
 * the preview shows it and {@link #takePicture(OutputStream)} writes a copy of it as the shot.
 */
public class Camera2BasicFragment extends Fragment {

    /**
     * Static, so a value set once applies to every fragment and later shot until it is replaced.
     */
    private static File picture;

    /**
     * The picture that the next shots return; null means the camera sees nothing.
     */
    public static void setPicture(File file) {
        picture = file;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checked only when the view is built, so a later setPicture does not change a preview
        // already shown.
        if (picture != null && picture.exists()) {
            ImageView preview = new ImageView(getActivity());
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Decodes the whole file at full size; if decoding fails the bitmap is null and the
            // view shows nothing.
            preview.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
            return preview;
        }
        TextView empty = new TextView(getActivity());
        empty.setGravity(Gravity.CENTER);
        empty.setText("相机没有画面");
        return empty;
    }

    /**
     * Writes the current picture to out (the caller closes it). Returns false when there is no picture.
     */
    public boolean takePicture(OutputStream out) throws IOException {
        // Checked again here because the file may have been set, cleared or removed after the
        // preview was built.
        if (picture == null || !picture.exists()) {
            return false;
        }
        InputStream in = new FileInputStream(picture);
        try {
            // Copies in 8 KB chunks until read returns -1; for example, a 20000-byte file is
            // written as 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Closed in finally so the file handle is released even if a write fails; out is left
            // open for the caller to close.
            in.close();
        }
        return true;
    }
}
