package com.taltalia.walk.widget

import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

/**
 * Labels an x axis whose values are indices into labels, naming only every step-th index (0, step,
 * 2 * step, ...) so that long labels do not crowd; the others, and any index outside labels, get
 * an empty label. For example step 7 over 24 hourly labels names indices 0, 7, 14 and 21.
 */
class LabelAxisFormatter(private val labels: List<String>?, private val step: Int) :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.roundToInt()
        if (labels == null || index < 0 || index >= labels.size || index % step != 0) {
            return ""
        }
        return labels[index]
    }
}
