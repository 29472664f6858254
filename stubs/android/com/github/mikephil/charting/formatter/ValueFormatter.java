// Stand-in for MPAndroidChart (not served by the registry): turns an axis or data value into the text the chart draws.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** Whole numbers lose their ".0"; others keep their decimals. */
    public String getFormattedValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
