package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.0's bar/line chart base (the library is not served in a version that
 * fits): a plain View that draws the data it is given on its Canvas - value axes with labels and grid
 * lines, the x axis labels from the app's formatter, bars, lines with dots, value labels and a legend.
 * No touch, zoom, highlight or animation. Vertical charts grow bars upwards; horizontal ones list x
 * from top to bottom with the value axis running right, the left axis' labels above and the right
 * axis' below. All data is measured on one scale (the left axis; the right axis repeats it).
 */
public abstract class AxisChart extends View {

    private final boolean mHorizontal;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private String mNoDataText = "暂无数据";
    private int mNoDataTextColor = Color.GRAY;
    private boolean mDrawGridBackground;
    private boolean mDrawBarShadow;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;

    // the scale of the current draw
    private float mXMin, mXMax, mYMin, mYMax;
    private final RectF mContent = new RectF();

    protected AxisChart(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        mHorizontal = horizontal;
        mDp = context.getResources().getDisplayMetrics().density;
    }

    /** The bars to draw, or null. */
    protected abstract BarData getBarDataToDraw();

    /** The lines to draw, or null. */
    protected abstract LineData getLineDataToDraw();

    /** Whether data has been set at all; without it the no-data text is drawn. */
    protected abstract boolean hasData();

    /** Whether the bars are drawn before (behind) the lines. */
    protected boolean drawBarsFirst() {
        return true;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** The stand-in has no gestures; kept so that callers can switch them off. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Fills the content area in light grey behind the data. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Draws a light grey full-height shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** The stand-in highlights nothing; kept for the callers. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (!hasData()) {
            mTextPaint.setTypeface(Typeface.DEFAULT);
            mTextPaint.setTextSize(12 * mDp);
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, w / 2f, h / 2f, mTextPaint);
            return;
        }
        BarData bars = getBarDataToDraw();
        LineData lines = getLineDataToDraw();
        computeRange(bars, lines);

        float pad = 8 * mDp;
        float gap = 4 * mDp;
        float labelSize = 10 * mDp;
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(labelSize);
        float labelHeight = mTextPaint.getFontSpacing();

        // legend rows
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        collectLegend(bars, lines, legendLabels, legendColors);
        List<float[]> legendRows = mLegend.isEnabled() ? layoutLegend(legendLabels, w - 2 * pad) : new ArrayList<float[]>();
        float legendHeight = legendRows.size() * Math.max(labelHeight, mLegend.getFormSize() * mDp);
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float reserveTop = !mLegend.isDrawInsideEnabled() && legendTop && legendHeight > 0 ? legendHeight + gap : 0;
        float reserveBottom = !mLegend.isDrawInsideEnabled() && !legendTop && legendHeight > 0 ? legendHeight + gap : 0;

        // value axis labels
        float yStep = valueStep();
        List<Float> yValues = new ArrayList<>();
        for (float v = mYMin; v <= mYMax + yStep / 1000f; v += yStep) {
            yValues.add(v);
        }
        float yLabelWidth = 0;
        for (Float v : yValues) {
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(axisLabel(mAxisLeft, v)));
        }

        // x axis labels
        List<Float> xPositions = xLabelPositions();
        List<String> xLabels = new ArrayList<>();
        float xLabelWidth = 0;
        for (Float p : xPositions) {
            String label = axisLabel(mXAxis, p);
            xLabels.add(label);
            xLabelWidth = Math.max(xLabelWidth, mTextPaint.measureText(label));
        }
        boolean xOn = mXAxis.isEnabled();
        boolean leftOn = mAxisLeft.isEnabled();
        boolean rightOn = mAxisRight.isEnabled();

        float left, top, right, bottom;
        if (mHorizontal) {
            xLabelWidth = Math.min(xLabelWidth, w / 3f);
            left = pad + (xOn ? xLabelWidth + gap : 0);
            top = pad + reserveTop + (leftOn ? labelHeight + gap : 0);
            right = w - pad - yLabelWidth;
            bottom = h - pad - reserveBottom - (rightOn ? labelHeight + gap : 0);
        } else {
            left = pad + (leftOn ? yLabelWidth + gap : 0);
            top = pad + reserveTop + labelHeight;
            right = w - pad - (rightOn ? yLabelWidth + gap : 0);
            bottom = h - pad - reserveBottom - (xOn ? labelHeight + gap : 0);
        }
        if (right <= left || bottom <= top) {
            return;
        }
        mContent.set(left, top, right, bottom);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawValueAxes(canvas, yValues, gap, labelHeight);
        drawXAxis(canvas, xPositions, xLabels, xLabelWidth, gap, labelHeight);

        canvas.save();
        canvas.clipRect(left, top - labelHeight, right + yLabelWidth, bottom);
        if (drawBarsFirst()) {
            drawBars(canvas, bars);
            drawLines(canvas, lines);
        } else {
            drawLines(canvas, lines);
            drawBars(canvas, bars);
        }
        canvas.restore();

        if (!legendRows.isEmpty()) {
            float legendY;
            if (mLegend.isDrawInsideEnabled()) {
                legendY = legendTop ? top : bottom - legendHeight;
            } else {
                legendY = legendTop ? pad : h - pad - legendHeight;
            }
            drawLegend(canvas, legendRows, legendLabels, legendColors, pad, w - pad, legendY);
        }
    }

    /** Sets mXMin..mYMax from the axes' fixed bounds and the data. */
    private void computeRange(BarData bars, LineData lines) {
        float[] b = CombinedData.getBounds(bars, lines);
        float half = bars != null ? bars.getBarWidth() / 2f : 0.5f;
        mXMin = mXAxis.getAxisMinimum() != null ? mXAxis.getAxisMinimum() : (b == null ? 0 : b[0] - half);
        mXMax = mXAxis.getAxisMaximum() != null ? mXAxis.getAxisMaximum() : (b == null ? 1 : b[1] + half);
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        float dataMin = b == null ? 0 : Math.min(0, b[2]);
        float dataMax = b == null ? 0 : b[3];
        mYMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : dataMin;
        if (mAxisLeft.getAxisMaximum() != null) {
            mYMax = mAxisLeft.getAxisMaximum();
        } else {
            // 10% room above the highest value, rounded up to a whole label step
            float top = Math.max(dataMax * 1.1f, mYMin + Math.max(mAxisLeft.getGranularity(), 1f));
            mYMax = top;
            float step = valueStep();
            mYMax = mYMin + (float) Math.ceil((top - mYMin) / step - 1e-4) * step;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
    }

    /** A round step (1, 2 or 5 times a power of ten) giving about six value labels. */
    private float valueStep() {
        float raw = (mYMax - mYMin) / 6f;
        if (raw <= 0) {
            raw = 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double unit = raw / magnitude;
        double nice = unit <= 1 ? 1 : unit <= 2 ? 2 : unit <= 5 ? 5 : 10;
        return Math.max((float) (nice * magnitude), mAxisLeft.getGranularity());
    }

    /** Positions of the x labels: each granularity step (or 1) in range, halfway between when centred. */
    private List<Float> xLabelPositions() {
        List<Float> positions = new ArrayList<>();
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float offset = mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        float first = (float) Math.ceil((mXMin - offset) / step - 1e-4) * step + offset;
        for (float p = first; p <= mXMax + 1e-4f && positions.size() < 1000; p += step) {
            positions.add(p);
        }
        int max = mXAxis.getLabelCount();
        if (max > 0 && positions.size() > max) {
            int stride = (int) Math.ceil(positions.size() / (double) max);
            List<Float> kept = new ArrayList<>();
            for (int i = 0; i < positions.size(); i += stride) {
                kept.add(positions.get(i));
            }
            positions = kept;
        }
        return positions;
    }

    private static String axisLabel(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            String s = axis.getValueFormatter().getFormattedValue(value, axis);
            return s == null ? "" : s;
        }
        return plain(value);
    }

    /** Whole numbers without decimals, others with one. */
    private static String plain(float value) {
        if (Math.abs(value - Math.round(value)) < 1e-4) {
            return String.valueOf(Math.round(value));
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    /** Pixel of x (along the category direction). */
    private float xPx(float x) {
        float f = (x - mXMin) / (mXMax - mXMin);
        return mHorizontal ? mContent.top + f * mContent.height() : mContent.left + f * mContent.width();
    }

    /** Pixel of a value (along the value direction). */
    private float yPx(float y) {
        float f = (y - mYMin) / (mYMax - mYMin);
        return mHorizontal ? mContent.left + f * mContent.width() : mContent.bottom - f * mContent.height();
    }

    private void drawValueAxes(Canvas canvas, List<Float> yValues, float gap, float labelHeight) {
        mPaint.setStrokeWidth(Math.max(1, mDp / 2));
        mPaint.setStyle(Paint.Style.STROKE);
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (int a = 0; a < 2; a++) {
            YAxis axis = axes[a];
            if (!axis.isEnabled()) {
                continue;
            }
            boolean first = a == 0;
            for (Float v : yValues) {
                float p = yPx(v);
                if (axis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.rgb(220, 220, 220));
                    if (mHorizontal) {
                        canvas.drawLine(p, mContent.top, p, mContent.bottom, mPaint);
                    } else {
                        canvas.drawLine(mContent.left, p, mContent.right, p, mPaint);
                    }
                }
                mTextPaint.setColor(Color.DKGRAY);
                String label = axisLabel(axis, v);
                if (mHorizontal) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float baseline = first ? mContent.top - gap - mTextPaint.descent()
                            : mContent.bottom + gap - mTextPaint.ascent();
                    canvas.drawText(label, p, baseline, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(first ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = first ? mContent.left - gap : mContent.right + gap;
                    canvas.drawText(label, x, p - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                if (mHorizontal) {
                    float y = first ? mContent.top : mContent.bottom;
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                } else {
                    float x = first ? mContent.left : mContent.right;
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas, List<Float> positions, List<String> labels, float maxWidth,
                           float gap, float labelHeight) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mTextPaint.setColor(Color.DKGRAY);
        // skip labels that would overlap their neighbours
        float room = mHorizontal ? labelHeight : maxWidth + gap;
        int stride = 1;
        if (positions.size() > 1) {
            float spacing = Math.abs(xPx(positions.get(1)) - xPx(positions.get(0)));
            if (spacing > 0 && spacing < room) {
                stride = (int) Math.ceil(room / spacing);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Math.max(1, mDp / 2));
        for (int i = 0; i < positions.size(); i++) {
            float p = xPx(positions.get(i));
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.rgb(220, 220, 220));
                if (mHorizontal) {
                    canvas.drawLine(mContent.left, p, mContent.right, p, mPaint);
                } else {
                    canvas.drawLine(p, mContent.top, p, mContent.bottom, mPaint);
                }
            }
            if (i % stride != 0) {
                continue;
            }
            if (mHorizontal) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                String label = TextUtils.ellipsize(labels.get(i), mTextPaint, maxWidth, TextUtils.TruncateAt.END).toString();
                canvas.drawText(label, mContent.left - gap, p - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            } else {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels.get(i), p, mContent.bottom + gap - mTextPaint.ascent(), mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            if (mHorizontal) {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
            } else {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
        }
    }

    private void drawBars(Canvas canvas, BarData data) {
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        float base = yPx(Math.max(mYMin, Math.min(0f, mYMax)));
        RectF r = new RectF();
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float a = xPx(e.getX() - half);
                float b = xPx(e.getX() + half);
                mPaint.setStyle(Paint.Style.FILL);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(230, 230, 230));
                    barRect(r, a, b, yPx(mYMin), yPx(mYMax));
                    canvas.drawRect(r, mPaint);
                }
                float end = yPx(e.getY());
                barRect(r, a, b, base, end);
                mPaint.setColor(set.getColor());
                canvas.drawRect(r, mPaint);
                if (set.isDrawValuesEnabled()) {
                    String text = valueText(data.getValueFormatter(), e, s);
                    setValuePaint(set.getValueTextColor(), set.getValueTextSize(), data.getValueTypeface());
                    if (mHorizontal) {
                        mTextPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(text, r.right + 2 * mDp,
                                r.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                    } else {
                        mTextPaint.setTextAlign(Paint.Align.CENTER);
                        // A negative bar ends below the zero line, so r.top is the base and its
                        // label lands above the zero line; MPAndroidChart draws a negative value's
                        // label below the bar's end.
                        canvas.drawText(text, r.centerX(), r.top - 2 * mDp, mTextPaint);
                    }
                }
            }
        }
    }

    /** A bar between category pixels a..b and value pixels from..to, in screen orientation. */
    private void barRect(RectF r, float a, float b, float from, float to) {
        if (mHorizontal) {
            r.set(Math.min(from, to), Math.min(a, b), Math.max(from, to), Math.max(a, b));
        } else {
            r.set(Math.min(a, b), Math.min(from, to), Math.max(a, b), Math.max(from, to));
        }
    }

    private void drawLines(Canvas canvas, LineData data) {
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float[] px = new float[n];
            float[] py = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                px[i] = mHorizontal ? yPx(e.getY()) : xPx(e.getX());
                py[i] = mHorizontal ? xPx(e.getX()) : yPx(e.getY());
            }
            Path path = new Path();
            path.moveTo(px[0], py[0]);
            for (int i = 1; i < n; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // control points level with each end, a third of the way across
                    float dx = (px[i] - px[i - 1]) / 3f;
                    path.cubicTo(px[i - 1] + dx, py[i - 1], px[i] - dx, py[i], px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDp);
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px[i], py[i], set.getCircleRadius() * mDp, mPaint);
                if (set.isDrawValuesEnabled()) {
                    setValuePaint(set.getValueTextColor(), set.getValueTextSize(), data.getValueTypeface());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    // Line values always take the plain format here, because no formatter is
                    // passed. MPAndroidChart draws them with the value formatter set on the line
                    // data or data set, as this class does for bars.
                    canvas.drawText(valueText(null, set.getEntryForIndex(i), s), px[i],
                            py[i] - set.getCircleRadius() * mDp - 2 * mDp, mTextPaint);
                }
            }
        }
    }

    private String valueText(IValueFormatter formatter, Entry e, int dataSetIndex) {
        if (formatter != null) {
            return formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
        }
        return plain(e.getY());
    }

    private void setValuePaint(int color, float sizeDp, Typeface typeface) {
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(sizeDp * mDp);
        mTextPaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
    }

    private void collectLegend(BarData bars, LineData lines, List<String> labels, List<Integer> colors) {
        List<Object> order = new ArrayList<>();
        if (bars != null) {
            order.addAll(bars.getDataSets());
        }
        if (lines != null) {
            order.addAll(lines.getDataSets());
        }
        for (Object o : order) {
            String label = o instanceof IBarDataSet ? ((IBarDataSet) o).getLabel() : ((LineDataSet) o).getLabel();
            int color = o instanceof IBarDataSet ? ((IBarDataSet) o).getColor() : ((LineDataSet) o).getColor();
            labels.add(label == null ? "" : label);
            colors.add(color);
        }
    }

    /**
     * Breaks the legend entries into rows no wider than maxWidth (one row unless word wrap is on).
     * Each row is {first index, end index, row width}.
     */
    private List<float[]> layoutLegend(List<String> labels, float maxWidth) {
        List<float[]> rows = new ArrayList<>();
        float form = mLegend.getFormSize() * mDp;
        float space = mLegend.getXEntrySpace() * mDp;
        int start = 0;
        float width = 0;
        for (int i = 0; i < labels.size(); i++) {
            float item = form + 3 * mDp + mTextPaint.measureText(labels.get(i));
            float next = i == start ? item : width + space + item;
            if (mLegend.isWordWrapEnabled() && i > start && next > maxWidth) {
                rows.add(new float[]{start, i, width});
                start = i;
                width = item;
            } else {
                width = next;
            }
        }
        if (labels.size() > start) {
            rows.add(new float[]{start, labels.size(), width});
        }
        return rows;
    }

    private void drawLegend(Canvas canvas, List<float[]> rows, List<String> labels, List<Integer> colors,
                            float left, float right, float top) {
        float form = mLegend.getFormSize() * mDp;
        float space = mLegend.getXEntrySpace() * mDp;
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(10 * mDp);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float rowHeight = Math.max(mTextPaint.getFontSpacing(), form);
        mPaint.setStyle(Paint.Style.FILL);
        for (float[] row : rows) {
            float x;
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
                x = (left + right - row[2]) / 2f;
            } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                x = right - row[2];
            } else {
                x = left;
            }
            float mid = top + rowHeight / 2f;
            for (int i = (int) row[0]; i < (int) row[1]; i++) {
                mPaint.setColor(colors.get(i));
                // The form is always a filled square here. MPAndroidChart draws whatever form is
                // chosen on the Legend, such as a square (its default), a circle or a line.
                canvas.drawRect(x, mid - form / 2f, x + form, mid + form / 2f, mPaint);
                x += form + 3 * mDp;
                canvas.drawText(labels.get(i), x, mid - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                x += mTextPaint.measureText(labels.get(i)) + space;
            }
            top += rowHeight;
        }
    }
}
