// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.components;

// Labels are drawn outside the plot, labelCount of them evenly from bottom to top.
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public int labelCount = 6;

    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public void setPosition(YAxisLabelPosition position) { }
}
