/*
 * Rewrites HTML and URLs from the server so the app can show them. Relative paths become absolute
 * by prefixing BaseContents.getBaseUrl(), empty underline spans become "____", and image sizes are
 * appended to src values. Both match overloads pull tag text or attribute values out with regular
 * expressions, and formateHtmlStr, dealImageHtmlWithSize, getMaxValue and getNotificationAttachUrl
 * all build on them. The two size methods compute display dimensions from the screen width, the
 * older one also from the first width and height attributes in the content.
 */
package com.android.looedu.homework_lib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.looedu.homework_lib.BaseContents;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title:图片路径处理
 */
public class UrlUtils {

    /**
     * 处理头像url
     *
     * @param imgUrl
     * @return
     */
    public static String dealHeaderUrl(String imgUrl) {
        // Backslashes become forward slashes before prefixing, so img\a.png becomes the base URL
        // plus "/img/a.png".
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = imgUrl.replaceAll("\\\\", "/");
            return formateUrl(imgUrl);
        }
        return "";
    }

    /**
     * 解析html文件中的图片相对路径转为直接可直接访问的路径
     *   (因为h5页面加载图片直接用相对路径无法展示)
     */
    public static String formateHtmlStr(String contentStr) {
        if (TextUtils.isEmpty(contentStr)) {
            return "";
        }
        // Attribute values are read from this untouched copy while contentStr collects the
        // replacements.
        String content = contentStr;
        if (content.contains("src=")) {
            List<String> imgUrls = match(content, "img", "src");
            String beforeImg;
            String afterImg;
            for (String imgUrl : imgUrls) {
                // Absolute and inline data URLs are already loadable and are kept as they are.
                if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://") || imgUrl.startsWith("data:image/")) {
                    continue;
                } else {
                    afterImg = formateUrl(imgUrl);
                    // A relative path listed twice has already been replaced everywhere by the
                    // first pass. Since afterImg contains imgUrl, replacing again would prefix the
                    // base URL a second time.
                    if (!contentStr.contains(afterImg)) {
                        beforeImg = imgUrl;
                        contentStr = contentStr.replace(imgUrl, afterImg);
                        Logger.i("替换的图片地址为：", "before：" + beforeImg + "," + "after：" + afterImg);
                    }
                }
            }
        }

        // 过滤掉空的下划线span标签，替换为____
        contentStr = dealUnderline(contentStr);
        return contentStr;
    }

    /**
     * 处理图片长宽
     * @param content 源字符串
     * @return
     */
    public static String dealImageHtmlWithSize(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (content.contains("src=")) {
            List<String> imgList;
            // Each tag's text is searched on its own, so width, height and src come from the same
            // img element.
            imgList = match(content, "img");
            String width;
            String height;
            int imgSize = imgList.size();
            for (int i = 0; i < imgSize; i++) {
                List<String> widthList = match(imgList.get(i), "img", "width");
                List<String> heightList = match(imgList.get(i), "img", "height");
                List<String> srcList = match(imgList.get(i), "img", "src");

                // A missing attribute, or more than one match within the tag, counts as "0".
                if(widthList!=null&&widthList.size()==1){
                    width=widthList.get(0);
                }else{
                    width="0";
                }

                if(heightList!=null&&heightList.size()==1){
                    height=heightList.get(0);
                }else{
                    height="0";
                }

                if (srcList != null && srcList.size() == 1) {
                    String src = srcList.get(0);
                    // Without both sizes the content is left as it is.
                    if ("0".equals(width) || "0".equals(height)) {
                        content = content.replace(src, src);
                    } else if (!content.contains(src + "???")) {
                        content = content.replace(src, src + "???" + width + ";" + height);
                    }
                }
            }
        }
        return content;
    }

    /**
     * 处理h5中国语下划线
     */

    public static String dealUnderline(String content) {
        String result = content;
        try {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            Pattern p;
            Matcher m;
            // Matches an XHLTK span with an underline style whose body holds only characters from
            // [(&nbsp);| ], in any order, such as spaces or &nbsp; entities.
            p = Pattern.compile("<\\s*span[^<>]*\\s*class\\s*=\\s*['|\"]XHLTK['|\"]\\s*style\\s*=\\s*\\S*underline\"\\s*>[(&nbsp);| ]*<\\s*/span\\s*>");
            m = p.matcher(content);
            String group;
            // Each matched span is replaced once in result, and Pattern.quote makes its text
            // literal. For example, <span class="XHLTK"
            // style="text-decoration:underline">&nbsp;&nbsp;</span> becomes "____".
            while (m.find()) {
                group = m.group();
                Logger.i("GifHeaderParser", "下划线--" + group);
                result = result.replaceFirst(Pattern.quote(group), "____");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
        return result;
    }

    /**
     * 正则匹配第一个非空的属性值
     *
     * @param content
     * @param attr
     * @return
     */
    public static int getMaxValue(String content, String attr) {
        // Only the first non-empty value is read and returned; later values are not compared.
        int result = 0;
        int max = 0;
        if (!TextUtils.isEmpty(content) && content.contains("src=")) {
            List<String> list = match(content, "img", attr);
            for (String value : list) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // Non-digits are stripped first, so "120px" gives 120; a value with no
                        // digits, or one too large for int, throws and the method returns 0.
                        result = Integer.parseInt(value.replaceAll("\\D", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                    if (max < result) {
                        max = result;
                    }
                    if (max < 0) {
                        max = 0;
                    }
                    return max;
                }
            }
        }
        return max;
    }

    /**
     * 根据屏幕宽度，获取应该设置的长宽
     *
     * @return {imgSetWidth, imgSetHeight}，屏幕宽度为0时为[1,1]
     */
    public static int[] getShowImgSize(Context mContext, String content) {

        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int imgSetWidth;
        int imgSetHeight;
        if (outMetrics.widthPixels != 0) {
            // Adding 0.5 before the int cast rounds to nearest, e.g. a 1080-pixel screen gives 756
            // and 324.
            imgSetWidth = (int) (outMetrics.widthPixels * 0.7 + 0.5);
            imgSetHeight = (int) (outMetrics.widthPixels * 0.3 + 0.5);
        } else {
            imgSetWidth = 1;
            imgSetHeight = 1;
        }
        return new int[]{imgSetWidth, imgSetHeight};
    }

    /**
     * 根据图片地址，获取应该设置的长宽
     *
     * @param content
     * @return {imgSetWidth, imgSetHeight}，无法计算时为[1,1]
     */
    public static int[] oldGetShowImgSize(Context mContext, String content) {

        // Sizes come from the first width and height values in the content; 0 means none was
        // found.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int scrW = dm.widthPixels;
        int imgW = getMaxValue(content, "width");//图片加载原始宽度
        int imgH = getMaxValue(content, "height");
        // A landscape image is fitted by width, between 60% and 80% of the screen width; a square
        // or portrait image is fitted by height, between 20% and 60% of it.
        boolean imgToWidth = imgW > imgH;
        if (imgToWidth) {//取宽度越占屏幕宽度大，放大处理
            // E.g. on a 1000-pixel screen a 900×450 image gives rate 1.125 and is shrunk to
            // 800×400.
            if (imgW > scrW * 0.8f) {//图片过大，按比例缩小
                float rate = 1.0f * imgW / (scrW * 0.8f);//图片缩小比例
                if (rate == 0) {
                    return new int[]{1, 1};
                }
                int imgSetWidth = (int) (scrW * 0.8f);
                int imgSetHeight = (int) (1.0 * imgH / rate);
                if (imgSetHeight > 0 && scrW > 0) {
                    return new int[]{imgSetWidth, imgSetHeight};
                } else {
                    return new int[]{1, 1};
                }
            } else if (imgW < scrW * 0.6f) {//图片过小，按比例放大
                float rate = 1.0f * imgW / (scrW * 0.6f);
                if (rate == 0) {
                    return new int[]{1, 1};
                }
                int imgSetWidth = (int) (scrW * 0.6f);
                int imgSetHeight = (int) (1.0 * imgH / rate);
                if (imgSetHeight > 0 && scrW > 0) {
                    return new int[]{imgSetWidth, imgSetHeight};
                } else {
                    return new int[]{1, 1};
                }
            } else {
                // Inside the range the attribute sizes are kept, unless either is not positive.
                if (imgH <= 0 || imgW <= 0) {
                    return new int[]{1, 1};
                }
                return new int[]{imgW, imgH};
            }
        } else {//取高度越占屏幕宽度大，放大处理
            // E.g. on a 1000-pixel screen a 300×700 image is shrunk to a height of 600 and a width
            // of 257.
            if (imgH > scrW * 0.6f) {//图片过大，按比例缩小
                float rate = 1.0f * imgH / (scrW * 0.6f);//图片缩小比例
                if (rate == 0) {
                    return new int[]{1, 1};
                }
                int imgSetHeight = (int) (scrW * 0.6f);
                int imgSetWidth = (int) (1.0 * imgW / rate);
                if (imgSetWidth > 0 && scrW > 0) {
                    return new int[]{imgSetWidth, imgSetHeight};
                } else {
                    return new int[]{1, 1};
                }
            } else if (imgH < scrW * 0.2f) {//图片过小，按比例放大
                float rate = 1.0f * imgH / (scrW * 0.2f);
                // With neither size found both are 0, so this branch is reached with rate 0 and
                // {1, 1} is returned.
                if (rate == 0) {
                    return new int[]{1, 1};
                }
                int imgSetHeight = (int) (scrW * 0.2f);
                int imgSetWidth = (int) (1.0 * imgW / rate);
                if (imgSetWidth > 0 && scrW > 0) {
                    return new int[]{imgSetWidth, imgSetHeight};
                } else {
                    return new int[]{1, 1};
                }
            } else {
                if (imgH <= 0 || imgW <= 0) {
                    return new int[]{1, 1};
                }
                return new int[]{imgW, imgH};
            }

        }
    }

    /**
     * 提取通知文件的url
     *
     * @param content
     * @return
     */
    public static List<String> getNotificationAttachUrl(String content) {
        // Returns null, not an empty list, when content is empty or holds no "href="; otherwise
        // the list may still be empty.
        List<String> attendentUrlList = null;
        if (!TextUtils.isEmpty(content) && content.contains("href=")) {
            attendentUrlList = new ArrayList<>();
            List<String> filePathList = match(content, "a", "href");
            for (String filePath : filePathList) {
                // Uppercasing makes the extension test case-insensitive.
                String temp = filePath.toUpperCase();
                if (temp.endsWith(".PDF") || temp.endsWith(".DOC")
                        || temp.endsWith(".DOCX") || temp.endsWith(".JPG")
                        || temp.endsWith(".XLS") || temp.endsWith(".XLSX")
                        || temp.endsWith(".PNG") || temp.endsWith(".PPT")
                        || temp.endsWith(".PPTX") || temp.endsWith(".GIF")
                        || temp.endsWith(".MP3") || temp.endsWith(".ZIP")
                        || temp.endsWith(".RAR")) {
                    String contansUrl;
                    if (!filePath.startsWith("http:") && !filePath.startsWith("https:")) {
                        // Relative paths are joined to the base URL without adding a "/", unlike
                        // formateUrl.
                        contansUrl = BaseContents.getBaseUrl() + filePath;
                    } else {
                        contansUrl = filePath;
                    }
                    attendentUrlList.add(contansUrl);
                }
            }
        }
        return attendentUrlList;
    }

    /**
     * 匹配src
     *
     * @param content
     * @param attr    .如：src url等
     * @return 匹配到的字符串集合
     */
    public static List<String> match(String content, String element, String attr) {
        List<String> result = new ArrayList<>();
        Pattern p;
        Matcher m;
        // The pattern needs element, then text without angle brackets, then attr and "=". The lazy
        // capture ends at the first following ', " or |, since | sits inside the character class.
        // The opening quote is optional but a closing one is required.
        String regTemp = "<\\s*" + element + "[^<>]*\\s*" + attr + "\\s*=\\s*['|\"]?(.*?)['|\"]";
        p = Pattern.compile(regTemp);
        m = p.matcher(content);
        String value;
        // Values are added in document order and duplicates are kept.
        while (m.find()) {
            value = m.group(1);
            Logger.i("GifHeaderParser", "element--" + element + ", attr--" + attr + ", value--" + value);
            result.add(value);
        }
        return result;
    }

    /**
     * 匹配图片img标签集合
     *
     * @param element
     * @return 匹配到的字符串集合
     */
    public static List<String> match(String content, String element) {
        List<String> result = new ArrayList<>();
        Pattern p;
        Matcher m;
        String elementText;
        // Captures the whole opening tag; at least one whitespace character must follow the
        // element name, so a bare "<img>" is not matched.
        String regTemp = "<\\s*" + element + "\\s+([^>]*)\\s*>";
        p = Pattern.compile(regTemp);
        m = p.matcher(content);
        while (m.find()) {
            elementText = m.group();
            Logger.i("GifHeaderParser", "element--" + element + ",value=" + elementText);
            result.add(elementText);
        }
        return result;
    }

    /**
     * 拼接路径 （图片、文件等）
     *
     * @param contentUrl
     * @return
     */
    public static String formateUrl(String contentUrl) {
        // E.g. "a.png" and "/a.png" both become the base URL plus "/a.png"; http and https URLs
        // pass through.
        if (!TextUtils.isEmpty(contentUrl)) {
            if (!contentUrl.startsWith("http://") && !contentUrl.startsWith("https://")) {
                if (!contentUrl.startsWith("/")) {
                    contentUrl = BaseContents.getBaseUrl() + "/" + contentUrl;
                } else {
                    contentUrl = BaseContents.getBaseUrl() + contentUrl;
                }
            }
            return contentUrl;
        }
        return "";
    }

    /**
     * 判断是否为base64的图片地址
     *
     * @return
     */
    public static boolean isContentBase64Img(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Pattern p;
        Matcher m;
        // find searches anywhere in content, and the type names are case-sensitive as listed.
        String regTemp = "data:image/(png|gif|jpg|jpeg|bmp|tif|psd|ICO);base64,";
        p = Pattern.compile(regTemp);
        m = p.matcher(content);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 处理http和https路径不统一的问题
     *
     * @param contentUrl
     * @return
     */
    public static String httpsTohttp(String contentUrl) {
        String httpStr = "";
        if (!TextUtils.isEmpty(contentUrl)) {
            if (contentUrl.startsWith("https://")) {
                httpStr = contentUrl.replaceAll("https://", "http://");
                return httpStr;
            }
            return contentUrl;
        }
        return "";
    }


}
