// Stand-in for MPAndroidChart (not served by the registry): what BarChart and LineChart share. It scales the data to the
// view, draws the axes, grid, legend and "no data" text, animates, and turns taps and drags into selected values.
// The whole data always fits the view: there is no zoom or pan.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    /** The selected entry, drawn highlighted; null when nothing is selected. */
    protected Entry highlighted;
    /** Animation phases: the share of entries drawn, and the share of each value's height. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    /** The plot area inside the offsets and labels, in pixels. */
    protected final RectF content = new RectF();
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    /** Left, top, right, bottom, in dp. */
    private final float[] extraOffsets = new float[4];
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];
    private float xMin;
    private float xMax;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private OnChartValueSelectedListener listener;
    private Highlight selected;
    private float downX;
    private float downY;
    private boolean dragging;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** Takes new data and drops the selection; invalidate() then redraws. */
    public void setData(T data) {
        this.data = data;
        selected = null;
        highlighted = null;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Without zoom there is nothing for this switch to turn on or off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** With dragging on in either direction, a drag moves the selection along the values it passes. */
    public void setDragXEnabled(boolean enabled) {
        dragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        dragYEnabled = enabled;
    }

    /** Room around the chart, in dp, on top of the room its labels take. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Grows the entries in from the left over durationMillisX, and the values up from the bottom over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    /** Where the entry's value stands in this view, in pixels, scaled to the given axis. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        layoutChart();
        return new MPPointF(xPx(e.getX()), yPx(e.getY(), axis));
    }

    /** The x room a value takes on each side of its x: half a bar for bars. */
    protected abstract float xPadding();

    /** Draws the data sets into the plot area, which the canvas is clipped to. */
    protected abstract void drawData(Canvas canvas);

    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    protected float xPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float yPx(float y, YAxis.AxisDependency axis) {
        return yPx(y, axis == YAxis.AxisDependency.LEFT ? leftRange : rightRange);
    }

    /** Draws an entry's value centred above the point (x, y), formatted by the axis its data set is scaled to. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, Entry e, float x, float y) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        textStyle(axis, Paint.Align.CENTER);
        canvas.drawText(axis.getValueFormatter().getFormattedValue(e.getY()), x, y - axis.getTextSize() / 2, textPaint);
    }

    /** The colour with its alpha scaled by alpha / 255, so a transparent colour stays transparent. */
    protected static int faded(int color, int alpha) {
        return (color & 0xFFFFFF) | (Color.alpha(color) * alpha / 255 << 24);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            textPaint.setColor(noDataTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        layoutChart();
        drawYAxis(canvas, axisLeft, leftRange, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, rightRange, content.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        drawLegend(canvas);
    }

    /** A tap selects the value nearest to it, or clears the selection when it lands outside the plot or on the selected value. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && (dragXEnabled || dragYEnabled)) {
                    select(event.getX(), event.getY(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    select(event.getX(), event.getY(), true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void select(float x, float y, boolean tap) {
        layoutChart();
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        if (content.contains(x, y)) {
            List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                IDataSet<? extends Entry> set = sets.get(s);
                for (int i = 0; i < visibleCount(set); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Nearest along x first; between values at the same x, the one nearest in y.
                    float dx = Math.abs(xPx(e.getX()) - x);
                    float dy = Math.abs(yPx(e.getY(), set.getAxisDependency()) - y);
                    if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                        best = e;
                        bestSet = s;
                        bestDx = dx;
                        bestDy = dy;
                    }
                }
            }
        }
        Highlight h = best == null ? null : new Highlight(best.getX(), bestSet);
        boolean same = h != null && h.equalTo(selected);
        if (!tap && (h == null || same)) {
            return;
        }
        if (same) {
            h = null;
        }
        selected = h;
        highlighted = h == null ? null : best;
        invalidate();
        if (listener != null) {
            if (h == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(best, h);
            }
        }
    }

    private boolean hasEntries() {
        if (data != null) {
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animatePhase(int duration, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    /** Works out the value ranges and the plot area from the data, the axes and the offsets. */
    private void layoutChart() {
        float[][] raw = {{Float.MAX_VALUE, -Float.MAX_VALUE}, {Float.MAX_VALUE, -Float.MAX_VALUE}};
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        if (data != null) {
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                float[] range = raw[set.getAxisDependency().ordinal()];
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    range[0] = Math.min(range[0], e.getY());
                    range[1] = Math.max(range[1], e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        xMin -= xPadding();
        xMax += xPadding();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // An axis with no data sets of its own follows the other one.
        fitAxis(axisLeft, raw[0][0] <= raw[0][1] ? raw[0] : raw[1], leftRange);
        fitAxis(axisRight, raw[1][0] <= raw[1][1] ? raw[1] : raw[0], rightRange);

        float left = Utils.convertDpToPixel(extraOffsets[0]) + labelWidth(axisLeft, leftRange);
        float top = Utils.convertDpToPixel(extraOffsets[1]);
        float right = Utils.convertDpToPixel(extraOffsets[2]) + labelWidth(axisRight, rightRange);
        float bottom = Utils.convertDpToPixel(extraOffsets[3]);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += xAxis.getTextSize() * 1.5f;
            } else {
                top += xAxis.getTextSize() * 1.5f;
            }
        }
        if (legend.isEnabled()) {
            bottom += legend.getTextSize() * 1.5f;
        }
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    /** The axis runs from its set minimum (or a tenth of the data's span below the data) to a tenth above the data. */
    private static void fitAxis(YAxis axis, float[] raw, float[] out) {
        float min = raw[0] <= raw[1] ? raw[0] : 0f;
        float max = raw[0] <= raw[1] ? raw[1] : 1f;
        float space = max > min ? (max - min) * 0.1f : Math.max(1f, Math.abs(max) * 0.1f);
        out[0] = Float.isNaN(axis.getAxisMinimum()) ? min - space : axis.getAxisMinimum();
        out[1] = max + space;
        if (out[1] <= out[0]) {
            out[1] = out[0] + 1f;
        }
    }

    private float labelWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(axis.getTextSize());
        return Math.max(textPaint.measureText(axis.getValueFormatter().getFormattedValue(range[0])),
                textPaint.measureText(axis.getValueFormatter().getFormattedValue(range[1]))) + axis.getTextSize() / 2;
    }

    private float yPx(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private void lineStyle(int color, DashPathEffect effect) {
        linePaint.setColor(color);
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        linePaint.setPathEffect(effect);
    }

    private void textStyle(ComponentBase component, Paint.Align align) {
        textPaint.setTextSize(component.getTextSize());
        textPaint.setColor(component.getTextColor());
        textPaint.setTextAlign(align);
    }

    /** Labels and grid lines stand at whole x values, about labelCount of them across the range. */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? content.bottom : content.top;
        float baseline = bottom ? edge + xAxis.getTextSize() * 1.2f : edge - xAxis.getTextSize() * 0.4f;
        int step = Math.max(1, Math.round((xMax - xMin) / xAxis.getLabelCount()));
        textStyle(xAxis, Paint.Align.CENTER);
        lineStyle(xAxis.getGridColor(), xAxis.getGridDashPathEffect());
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(xPx(x), content.top, xPx(x), content.bottom, linePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), xPx(x), baseline, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            lineStyle(Color.GRAY, null);
            canvas.drawLine(content.left, edge, content.right, edge, linePaint);
        }
    }

    /** labelCount evenly spaced labels and grid lines from the bottom of the axis to its top. */
    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float edge, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        float labelX = align == Paint.Align.RIGHT ? edge - axis.getTextSize() / 4 : edge + axis.getTextSize() / 4;
        textStyle(axis, align);
        lineStyle(axis.getGridColor(), axis.getGridDashPathEffect());
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = yPx(value, range);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value), labelX, y + axis.getTextSize() / 3, textPaint);
            }
        }
        lineStyle(Color.GRAY, null);
        if (axis.isDrawZeroLineEnabled() && range[0] <= 0f && range[1] >= 0f) {
            canvas.drawLine(content.left, yPx(0f, range), content.right, yPx(0f, range), linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, content.top, edge, content.bottom, linePaint);
        }
    }

    /** A colour box and the label of each data set, in a row under the chart. */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float size = legend.getTextSize();
        float x = content.left;
        float baseline = getHeight() - Utils.convertDpToPixel(extraOffsets[3]) - size * 0.3f;
        textStyle(legend, Paint.Align.LEFT);
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, fillPaint);
            x += size;
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + size;
        }
    }
}
