// Stand-in for MPAndroidChart (not served by the registry): the legend under the chart, a colour box and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
