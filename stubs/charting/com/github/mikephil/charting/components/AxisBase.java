// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase {
    public boolean enabled = true, drawGridLines = true;
    public int textColor = Color.BLACK, axisLineColor = Color.GRAY;
    public float textSize = 10, granularity = 1;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setTextColor(int color) { textColor = color; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setTextSize(float size) { textSize = size; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
}
