// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    public final List<IBarDataSet> sets;
    public float barWidth = 0.85f;

    public BarData(List<IBarDataSet> sets) { this.sets = sets; }

    public void setBarWidth(float width) { barWidth = width; }
}
