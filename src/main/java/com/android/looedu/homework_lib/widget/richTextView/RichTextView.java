/*
 * setHtml parses the HTML with an ImageGetter that returns one ImageDrawable per picture. Each
 * drawable is sized at once from the size mark, or otherwise as a square one line high. Data
 * sources are decoded on the spot. Other sources are loaded with Glide, which fills the drawable
 * later and sets the text again so the lines are measured anew. A ClickableSpan is then laid over
 * each ImageSpan and tied to its index in an array of cleaned addresses. mGeneration links setHtml
 * to the Glide callbacks so that late pictures can be dropped.
 */
package com.android.looedu.homework_lib.widget.richTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本：shows HTML (question stems, answers, notices) with its pictures. A picture's src may end
 * in "???width;height" (see UrlUtils.dealImageHtmlWithSize), the size the HTML gave it; pictures
 * are scaled to fit the width and height passed to setHtml, and are at least a line of text high.
 * Pictures are loaded from the network, or decoded from "data:image/...;base64," sources. A tap on
 * a picture calls the ImageClickListener with its address, all the addresses and its index.
 */
public class RichTextView extends TextView {

    private static final String SIZE_MARK = "???";
    /**
     * Takes the first decimal number in each part, so "200px" reads as 200 and "12.5" as 12.5.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private ImageClickListener mImageClickListener;
    /**
     * Counts setHtml calls, so that a picture that arrives after the text was replaced is dropped.
     */
    private int mGeneration;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, int maxImageWidth, int maxImageHeight) {
        // Rounds the text size to whole pixels, e.g. 41.6 to 42, for use as the smallest picture
        // height.
        setHtml(html, maxImageWidth, maxImageHeight, (int) (getTextSize() + 0.5));
    }

    /**
     * @param textSize the text size in pixels; smaller pictures are enlarged to it
     */
    @SuppressWarnings("deprecation")
    public void setHtml(String html, final int maxImageWidth, final int maxImageHeight, final int textSize) {
        // Each call's image loads capture this value. A later setHtml raises the counter, so their
        // results no longer match.
        final int generation = ++mGeneration;
        // Null HTML is shown as empty text. The getter runs during fromHtml, once per img tag, so
        // every drawable exists before the spans are read.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source, maxImageWidth, maxImageHeight, textSize, generation);
            }
        }, null);
        // Copied into a builder so that click spans can be added to the parsed text.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        final String[] urls = new String[images.length];
        // The addresses are collected first, so every click gets the complete list.
        for (int i = 0; i < images.length; i++) {
            urls[i] = imageUrl(images[i].getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int index = i;
            // Each click span covers exactly its picture's characters, so LinkMovementMethod finds
            // it when the picture is tapped.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mImageClickListener != null) {
                        mImageClickListener.onImageClick(urls[index], urls, index);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        mImageClickListener = listener;
        if (listener != null) {
            // Makes the click spans respond to taps; a null listener leaves the movement method as
            // it was.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The source without its "???width;height" size mark.
     */
    private static String imageUrl(String source) {
        if (source == null) {
            return "";
        }
        // lastIndexOf is used, so only the final mark is stripped: "a.png???100;50" gives "a.png".
        int mark = source.lastIndexOf(SIZE_MARK);
        return mark < 0 ? source : source.substring(0, mark);
    }

    /**
     * The width and height given after the size mark, or null.
     */
    private static float[] markedSize(String source) {
        int mark = source == null ? -1 : source.lastIndexOf(SIZE_MARK);
        if (mark < 0) {
            return null;
        }
        // The text after the mark must split on ';' into exactly two parts: "120;80" gives 120 and
        // 80, while "120" alone gives null.
        String[] parts = source.substring(mark + SIZE_MARK.length()).split(";");
        if (parts.length != 2) {
            return null;
        }
        Matcher w = NUMBER.matcher(parts[0]);
        Matcher h = NUMBER.matcher(parts[1]);
        if (!w.find() || !h.find()) {
            return null;
        }
        // These are the sizes from the HTML; the caller multiplies them by the screen density.
        return new float[]{Float.parseFloat(w.group()), Float.parseFloat(h.group())};
    }

    private Drawable loadImage(String source, int maxWidth, int maxHeight, int textSize, final int generation) {
        final ImageDrawable drawable = new ImageDrawable();
        final float density = getResources().getDisplayMetrics().density;
        // Floors of 1 stop a zero or negative limit from shrinking a picture to nothing.
        final int maxW = Math.max(1, maxWidth);
        final int maxH = Math.max(1, maxHeight);
        final int minH = Math.max(1, textSize);
        float[] size = markedSize(source);
        if (size != null) {
            // The size is known before loading, so the layout does not change when the picture
            // arrives. At density 2, a mark of 100;50 becomes 200 x 100 before fit.
            drawable.fit(size[0] * density, size[1] * density, maxW, maxH, minH);
        } else {
            // Without a mark, a square one text line high holds the place until the picture's own
            // size is known.
            drawable.setBounds(0, 0, minH, minH);
        }
        final boolean sized = size != null;
        String url = imageUrl(source);
        // A source such as "data:image/png;base64,..." is cut after ";base64," and decoded right
        // away, without Glide.
        int base64 = url.indexOf(";base64,");
        if (url.startsWith("data:image/") && base64 > 0) {
            try {
                byte[] bytes = Base64.decode(url.substring(base64 + ";base64,".length()), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    drawable.setImage(new BitmapDrawable(getResources(), bitmap));
                    if (!sized) {
                        drawable.fit(bitmap.getWidth() * density, bitmap.getHeight() * density, maxW, maxH, minH);
                    }
                }
            } catch (IllegalArgumentException e) {
                // Not base64: the picture stays empty.
            }
            return drawable;
        }
        // Loaded through the application context, so the request is not tied to an activity's
        // lifecycle.
        Glide.with(getContext().getApplicationContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // A picture for text that setHtml has since replaced is dropped.
                if (generation != mGeneration) {
                    return;
                }
                // The drawable already placed in the text is filled in place. Its earlier bounds
                // stay unless fit changes them.
                drawable.setImage(new BitmapDrawable(getResources(), bitmap));
                if (!sized) {
                    drawable.fit(bitmap.getWidth() * density, bitmap.getHeight() * density, maxW, maxH, minH);
                }
                // Lays the text out again with the picture's final size.
                setText(getText());
            }
        });
        return drawable;
    }

    /**
     * A picture's place in the text; it draws the loaded picture, or nothing before that.
     */
    private static class ImageDrawable extends Drawable {
        private Drawable image;

        void setImage(Drawable image) {
            this.image = image;
            // The image takes the current bounds, so it draws at the size that fit chose.
            image.setBounds(getBounds());
            invalidateSelf();
        }

        /**
         * Scales width x height down to fit maxWidth x maxHeight, or up to minHeight high.
         */
        void fit(float width, float height, int maxWidth, int maxHeight, int minHeight) {
            if (width <= 0 || height <= 0) {
                return;
            }
            // Shrinks the picture to fit both limits but never enlarges it here: 400 x 200 in 300
            // x 300 gives scale 0.75, so 300 x 150.
            float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
            if (height * scale < minHeight) {
                // A picture still shorter than the minimum is enlarged to the minimum height,
                // unless that would pass the width limit. Example: 20 x 10 with a minimum of 40
                // and a max width of 300 gives scale 4, so 80 x 40.
                scale = Math.min(minHeight / height, maxWidth / width);
            }
            // The result is rounded, and at least 1 px each way.
            setBounds(0, 0, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
            if (image != null) {
                // Keeps a loaded image in step when fit runs after setImage, as it does for
                // pictures without a size mark.
                image.setBounds(getBounds());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent, since nothing is drawn before loading.
            return PixelFormat.TRANSLUCENT;
        }
    }

    public interface ImageClickListener {
        void onImageClick(String url, String[] urls, int position);
    }
}
