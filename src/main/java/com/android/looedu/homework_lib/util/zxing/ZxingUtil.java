/*
 * Decodes a QR code from a bitmap, an image file or encoded image bytes, optionally limited to a
 * rectangle given by two corner points. Every overload follows the same path: get a bitmap, crop
 * it when corners are given, wrap it in an RGBLuminanceSource and a HybridBinarizer, and run a
 * QRCodeReader with a UTF-8 character-set hint. A failed decode is printed and returns null
 * instead of throwing. The bitmap overloads leave the caller's bitmap alone, while the path and
 * byte overloads decode their own bitmaps and recycle them before returning; only the plain path
 * overload retries through QRCodeUtil.
 */
package com.android.looedu.homework_lib.util.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state: each call builds its own hint map and reader, so calls share nothing.
 */
public class ZxingUtil {

    /**
     * 扫描二维码图片的方法
     */
    public static Result handleQRCodeFormPhoto(Bitmap bitmap) {
        // The CHARACTER_SET hint has the reader turn byte-mode content into text as UTF-8.
        Map<DecodeHintType, String> map = new HashMap<>();
        map.put(DecodeHintType.CHARACTER_SET, "utf-8");

        RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            // When no code is found or it can't be read, decode throws one of the three exceptions
            // caught below, and each of them leaves result null.
            result = reader.decode(binaryBitmap1, map);
            Log.d("ZxingUtil", result.getText());
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // Null means nothing was decoded, so callers must check for it; the caller still owns the
        // bitmap and must recycle it.
        return result;
    }

    /**
     * 扫描二维码图片的方法
     * 重载
     */
    public static Result handleQRCodeFormPhoto(Bitmap bitmap, Point leftTop, Point rightBottom) {
        // bitmap and both points must be non-null, and leftTop must lie inside the bitmap, because
        // createBitmap rejects a region that starts outside it or has zero size.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        System.out.print("bitMap的宽度：" + width + ",bitMap的高度：" + height);
        Log.d("RGBLuminanceSource", "bitMap的宽度：" + width + ",bitMap的高度：" + height);

        // The crop size is clamped to what is left of the bitmap past leftTop: for width 1000 and
        // leftTop.x 100, rightBottom.x 400 gives min(300, 900) = 300, and rightBottom.x 1200 gives
        // min(1100, 900) = 900. Because of abs, swapped corners still give a positive size, but
        // the crop always starts at leftTop.
        int widthCrop = Math.min(Math.abs(rightBottom.x - leftTop.x), Math.abs(width - leftTop.x));
        int heightCrop = Math.min(Math.abs(rightBottom.y - leftTop.y), Math.abs(height - leftTop.y));
        Bitmap bitmapCrop = Bitmap.createBitmap(bitmap, leftTop.x, leftTop.y, widthCrop, heightCrop);

        Map<DecodeHintType, String> map = new HashMap<>();
        map.put(DecodeHintType.CHARACTER_SET, "utf-8");

        RGBLuminanceSource source = new RGBLuminanceSource(bitmapCrop);
        BinaryBitmap binaryBitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(binaryBitmap1, map);
            Log.d("ZxingUtil", result.getText());
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        } finally {
            // createBitmap can hand back the source itself when the region covers all of it, so
            // this check keeps the caller's bitmap from being recycled.
            if (bitmapCrop != null && bitmapCrop != bitmap) {
                bitmapCrop.recycle();
            }
        }
        return result;
    }

    /**
     * 扫描二维码图片的方法
     *
     * @param path 照片路径
     */
    public static Result handleQRCodeFormPhoto(String path) {
        Result result = null;
        // A null or empty path, or a path that is missing or is a directory, skips all work and
        // returns null.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                Map<DecodeHintType, String> map = new HashMap<>();
                map.put(DecodeHintType.CHARACTER_SET, "utf-8");

                QRCodeReader reader = new QRCodeReader();
                // This catches any exception, not only the three decode ones, so any failure in
                // building the source or decoding goes to the fallback.
                try {
                    RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
                    BinaryBitmap binaryBitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                    result = reader.decode(binaryBitmap1, map);
                    Log.d("ZxingUtil", result.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Second try through QRCodeUtil on the same path. Empty text keeps null; any
                    // other text is wrapped in a Result that carries only the text, with no raw
                    // bytes, points or format.
                    String text = QRCodeUtil.decoderQRCode(path);
                    if (TextUtils.isEmpty(text)) {
                        result = null;
                    } else {
                        result = new Result(text, null, null, null);
                    }
                } finally {
                    // Recycled after both tries, which is safe because the fallback reads from the
                    // path and not from this bitmap.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 扫描二维码图片的方法
     *
     * @param path 照片路径
     */
    public static Result handleQRCodeFormPhoto(String path, Point leftTop, Point rightBottom) {
        Result result = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null when the file is not a decodable image, so that case
                // returns null before any cropping.
                if (bitmap == null) {
                    return result;
                }

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                System.out.print("bitMap的宽度：" + width + ",bitMap的高度：" + height);
                Log.d("RGBLuminanceSource", "bitMap的宽度：" + width + ",bitMap的高度：" + height);

                // Same clamping as the bitmap overload, with the same need for leftTop to lie
                // inside the decoded image.
                int widthCrop = Math.min(Math.abs(rightBottom.x - leftTop.x), Math.abs(width - leftTop.x));
                int heightCrop = Math.min(Math.abs(rightBottom.y - leftTop.y), Math.abs(height - leftTop.y));
                Bitmap bitmapCrop = Bitmap.createBitmap(bitmap, leftTop.x, leftTop.y, widthCrop, heightCrop);

                Map<DecodeHintType, String> map = new HashMap<>();
                map.put(DecodeHintType.CHARACTER_SET, "utf-8");

                RGBLuminanceSource source = new RGBLuminanceSource(bitmapCrop);
                BinaryBitmap binaryBitmap1 = new BinaryBitmap(new HybridBinarizer(source));

                QRCodeReader reader = new QRCodeReader();
                try {
                    // Unlike the plain path overload, this one has no fallback: a failed decode
                    // leaves null.
                    result = reader.decode(binaryBitmap1, map);
                    Log.d("ZxingUtil", result.getText());
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                } finally {
                    // This method decoded both bitmaps itself, so it recycles them whatever the
                    // decode outcome.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    if (bitmapCrop != null) {
                        bitmapCrop.recycle();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 扫描二维码图片的方法
     *
     * @param data 照片数组
     */
    public static Result handleQRCodeFormPhoto(byte[] data, Point leftTop, Point rightBottom) {
        Result result = null;
        // data must be non-null. An empty array is logged and returns null.
        if (data.length > 0) {
            // Takes compressed image bytes in any format BitmapFactory can decode, not raw pixels;
            // unreadable bytes give null and return early.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return result;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Log.d("RGBLuminanceSource", "bitMap的宽度：" + width + ",bitMap的高度：" + height);

            int widthCrop = Math.min(Math.abs(rightBottom.x - leftTop.x), Math.abs(width - leftTop.x));
            int heightCrop = Math.min(Math.abs(rightBottom.y - leftTop.y), Math.abs(height - leftTop.y));
            // Same clamping rule as the other cropping overloads.
            Bitmap bitmapCrop = Bitmap.createBitmap(bitmap, leftTop.x, leftTop.y, widthCrop, heightCrop);

            Map<DecodeHintType, String> map = new HashMap<>();
            map.put(DecodeHintType.CHARACTER_SET, "utf-8");

            RGBLuminanceSource source = new RGBLuminanceSource(bitmapCrop);
            BinaryBitmap binaryBitmap1 = new BinaryBitmap(new HybridBinarizer(source));

            QRCodeReader reader = new QRCodeReader();
            try {
                result = reader.decode(binaryBitmap1, map);
                Log.d("ZxingUtil", result.getText());
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            } finally {
                // Both the decoded bitmap and the crop belong to this method, so both are released
                // on every path out of the try.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (bitmapCrop != null) {
                    bitmapCrop.recycle();
                }
            }
        } else {
            Log.d("ZxingUtil", "输入的照片数组长度为0");
        }
        return result;
    }
}
