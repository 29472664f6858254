// Stand-in for MPAndroidChart (not served by the registry): a data set that a BarChart draws as bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
