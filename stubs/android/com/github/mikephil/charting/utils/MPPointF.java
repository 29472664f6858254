// Stand-in for MPAndroidChart (not served by the registry): a point in pixels, as the charts' getPosition returns it.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
