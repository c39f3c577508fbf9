package homework_shooting_apis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.android.looedu.homework_lib.util.FileUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Stand-in for the native answer-sheet recogniser {@code libhomework_shooting_apis.so}, whose JNI
 * functions StuPaperHomeActivity declares ({@code processQR2}, {@code processAnswersheetPageV2}).
 * The library can't be had; this Java version does the same two steps in a plain way so that the
 * app's recognition flow runs:
 * <ul>
 * <li>processQR2: finds the page's QR codes ("homeworkId_page") in the photo, writes each as
 * Left_QRimg.png / Right_QRimg.png (by which half of the page it lies in) and the page itself as
 * calib.jpg into the output folder. The photo is taken as already straight (no perspective
 * correction). No QR code at all returns the "top-left and top-right marker missing" bits.</li>
 * <li>processAnswersheetPageV2: reads the answer-sheet XML, keeps its layout for the given page
 * (location_rect given as fractions of the page are turned into pixels of the photo), reads each
 * objective question (types 1, 3, 5): its rect is split into option_num equal cells side by side
 * (2 for type 3 without option_num, else 4) and a cell whose inner part is mostly dark counts as
 * marked; the marked option indexes go into predict_ans ("0,2"). Writes the XML to xmlOutPath and
 * the result lines "order,x,y,width,height" and "questionOrder,1,content" (content = the marked
 * options as a bit sum) to resultTxtPath.</li>
 * </ul>
 * Under Robolectric the test source ShadowStuPaperHomeActivity binds the activity's native methods
 * to these.
 */
public class ShootingApis {

    /** BaseContents.RECOGNIZE_NO_LT | RECOGNIZE_NO_RT */
    private static final int NO_TOP_MARKERS = 0x1 | 0x2;
    private static final int NOT_READABLE = -4;

    public static int processQR2(String startImgPath, String qrDirPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(startImgPath);
        if (bitmap == null) {
            return NO_TOP_MARKERS | 0x4 | 0x8;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result[] codes;
        try {
            codes = new QRCodeMultiReader().decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (Exception e) {
            codes = new Result[0];
        }
        if (codes.length == 0) {
            return NO_TOP_MARKERS;
        }
        File qrDir = new File(qrDirPath);
        qrDir.mkdirs();
        try {
            for (Result code : codes) {
                ResultPoint[] points = code.getResultPoints();
                float minX = width, minY = height, maxX = 0, maxY = 0;
                for (ResultPoint p : points) {
                    minX = Math.min(minX, p.getX());
                    minY = Math.min(minY, p.getY());
                    maxX = Math.max(maxX, p.getX());
                    maxY = Math.max(maxY, p.getY());
                }
                // the result points are the finder centres: widen the box so the whole code and its margin are kept
                float margin = Math.max(maxX - minX, maxY - minY) * 0.5f + 8;
                int left = (int) Math.max(0, minX - margin);
                int top = (int) Math.max(0, minY - margin);
                int right = (int) Math.min(width, maxX + margin);
                int bottom = (int) Math.min(height, maxY + margin);
                String name = (minX + maxX) / 2 < width / 2f ? "Left_QRimg.png" : "Right_QRimg.png";
                Bitmap qr = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                OutputStream out = new FileOutputStream(new File(qrDir, name));
                try {
                    qr.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            }
            FileUtil.copyFile(new File(startImgPath), new File(qrDir, "calib.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
            return NO_TOP_MARKERS;
        }
        return 0;
    }

    public static int processAnswersheetPageV2(String pageImgPath, String resultTxtPath, String xmlInPath, String xmlOutPath, int page) {
        Bitmap bitmap = BitmapFactory.decodeFile(pageImgPath);
        if (bitmap == null) {
            return NOT_READABLE;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlInPath));
            StringBuilder lines = new StringBuilder();
            int questionOrder = 0;
            NodeList questions = doc.getElementsByTagName("question");
            for (int q = 0; q < questions.getLength(); q++) {
                Element question = (Element) questions.item(q);
                String type = question.getAttribute("type");
                boolean objective = "1".equals(type) || "3".equals(type) || "5".equals(type);
                int options = optionCount(question, type);
                NodeList subs = question.getElementsByTagName("sub_question");
                for (int s = 0; s < subs.getLength(); s++) {
                    Element sub = (Element) subs.item(s);
                    NodeList rects = sub.getElementsByTagName("location_rect");
                    for (int r = 0; r < rects.getLength(); r++) {
                        Element rect = (Element) rects.item(r);
                        if (!String.valueOf(page).equals(rect.getAttribute("page"))) {
                            continue;
                        }
                        int[] box = toPixels(rect, bitmap.getWidth(), bitmap.getHeight());
                        questionOrder++;
                        lines.append(questionOrder).append(',').append(box[0]).append(',').append(box[1]).append(',')
                                .append(box[2] - box[0]).append(',').append(box[3] - box[1]).append('\n');
                        if (objective) {
                            StringBuilder marked = new StringBuilder();
                            int bits = 0;
                            for (int k = 0; k < options; k++) {
                                int cellLeft = box[0] + (box[2] - box[0]) * k / options;
                                int cellRight = box[0] + (box[2] - box[0]) * (k + 1) / options;
                                if (isMarked(bitmap, cellLeft, box[1], cellRight, box[3])) {
                                    marked.append(marked.length() == 0 ? "" : ",").append(k);
                                    bits |= 1 << k;
                                }
                            }
                            setPredictAnswer(doc, sub, marked.toString());
                            lines.append(questionOrder).append(",1,").append(bits).append('\n');
                        }
                    }
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(doc), new StreamResult(new File(xmlOutPath)));
            Writer writer = new OutputStreamWriter(new FileOutputStream(resultTxtPath), "UTF-8");
            try {
                writer.write(lines.toString());
            } finally {
                writer.close();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return NOT_READABLE;
        }
    }

    private static int optionCount(Element question, String type) {
        NodeList list = question.getElementsByTagName("option_num");
        if (list.getLength() > 0) {
            try {
                return Math.max(1, Integer.parseInt(list.item(0).getTextContent().trim()));
            } catch (NumberFormatException e) {
                // fall through to the defaults
            }
        }
        return "3".equals(type) ? 2 : 4;
    }

    /**
     * Turns the rect into pixels of the page (fractions of the page when all four values are at most 1)
     * and writes the pixel values back, as the recogniser's output XML gives them.
     */
    private static int[] toPixels(Element rect, int width, int height) {
        float x1 = Float.parseFloat(rect.getAttribute("x1"));
        float y1 = Float.parseFloat(rect.getAttribute("y1"));
        float x2 = Float.parseFloat(rect.getAttribute("x2"));
        float y2 = Float.parseFloat(rect.getAttribute("y2"));
        if (x1 <= 1 && y1 <= 1 && x2 <= 1 && y2 <= 1) {
            x1 *= width;
            x2 *= width;
            y1 *= height;
            y2 *= height;
        }
        int[] box = {clamp(Math.round(Math.min(x1, x2)), width), clamp(Math.round(Math.min(y1, y2)), height),
                clamp(Math.round(Math.max(x1, x2)), width), clamp(Math.round(Math.max(y1, y2)), height)};
        rect.setAttribute("x1", String.valueOf(box[0]));
        rect.setAttribute("y1", String.valueOf(box[1]));
        rect.setAttribute("x2", String.valueOf(box[2]));
        rect.setAttribute("y2", String.valueOf(box[3]));
        return box;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    /**
     * A cell is marked when more than 40% of its inner part (the middle 60%, so printed box outlines
     * don't count) is dark.
     */
    private static boolean isMarked(Bitmap bitmap, int left, int top, int right, int bottom) {
        int insetX = (right - left) / 5;
        int insetY = (bottom - top) / 5;
        int dark = 0;
        int all = 0;
        for (int y = top + insetY; y < bottom - insetY; y++) {
            for (int x = left + insetX; x < right - insetX; x++) {
                int c = bitmap.getPixel(x, y);
                int luminance = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (luminance < 100) {
                    dark++;
                }
                all++;
            }
        }
        return all > 0 && dark * 10 > all * 4;
    }

    private static void setPredictAnswer(Document doc, Element sub, String answer) {
        Node predict = null;
        NodeList children = sub.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if ("predict_ans".equals(children.item(i).getNodeName())) {
                predict = children.item(i);
            }
        }
        if (predict == null) {
            predict = doc.createElement("predict_ans");
            sub.appendChild(predict);
        }
        predict.setTextContent(answer);
    }
}
