/*
 * Decodes a QR code from an image file. The bitmap is wrapped in this package's
 * RGBLuminanceSource, binarized with one global histogram, and decoded with QR_CODE as the only
 * format.
 */
package com.android.looedu.homework_lib.util.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.GlobalHistogramBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图片的第二次识别：ZxingUtil的分块二值化识别失败后，改用全局二值化并尽力搜索
 */
public class QRCodeUtil {

    /**
     * @return 二维码内容，识别不出时返回null
     */
    public static String decoderQRCode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        try {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            // TRY_HARDER makes the reader search more thoroughly at the cost of speed.
            // CHARACTER_SET names the encoding assumed for the decoded text.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(bitmap)));
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // The bitmap is recycled on every path, after getText has already copied out the
            // result.
            bitmap.recycle();
        }
    }
}
