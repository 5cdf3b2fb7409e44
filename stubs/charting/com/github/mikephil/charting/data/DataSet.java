// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

// What a bar set and a line set share: the entries, the label and the colour.
public class DataSet<T extends Entry> {
    public final List<T> entries;
    public final String label;
    public int color = Color.GRAY;

    DataSet(List<T> entries, String label) { this.entries = entries; this.label = label; }

    public void setColor(int color) { this.color = color; }
}
