// Stand-in for MPAndroidChart (not served by the registry): the on/off switch and text style of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = Utils.convertDpToPixel(10f);
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The size is in dp; the getter gives pixels. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = Utils.convertDpToPixel(size);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
