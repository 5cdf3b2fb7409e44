// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.data;

public class Entry {
    public float x, y;

    public Entry(float x, float y) { this.x = x; this.y = y; }
}
