// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

// Drawn at the bottom.
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public float axisMinimum = Float.NaN;
    public IAxisValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) { }
    public void setCenterAxisLabels(boolean enabled) { }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
}
