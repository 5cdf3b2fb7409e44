// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
