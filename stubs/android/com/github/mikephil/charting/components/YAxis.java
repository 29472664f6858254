// Stand-in for MPAndroidChart (not served by the registry): a y axis; each data set is scaled to the left or the right one.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private float axisMinimum = Float.NaN;
    private boolean drawZeroLine;

    /** NaN until set: the axis then starts a little below its smallest value. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
