// Stand-in for MPAndroidChart (not served by the registry): the chart's description. No caller sets a text for it,
// so there is nothing to draw, enabled or not.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
