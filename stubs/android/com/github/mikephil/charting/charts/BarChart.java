// Stand-in for MPAndroidChart (not served by the registry): a chart of vertical bars, one per entry, centred on its x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return data == null ? 0f : data.getBarWidth() / 2f;
    }

    /** Each bar rises from zero; the selected one is washed over with its set's highlight colour. */
    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            float base = yPx(0f, set.getAxisDependency());
            for (int i = 0; i < visibleCount(set); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = yPx(e.getY() * phaseY, set.getAxisDependency());
                RectF bar = new RectF(xPx(e.getX() - half), Math.min(base, top), xPx(e.getX() + half), Math.max(base, top));
                fillPaint.setColor(set.getColor());
                canvas.drawRect(bar, fillPaint);
                if (e == highlighted) {
                    fillPaint.setColor(faded(set.getHighLightColor(), 120));
                    canvas.drawRect(bar, fillPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e, bar.centerX(), top);
                }
            }
        }
    }
}
