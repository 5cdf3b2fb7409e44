// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public DashPathEffect dash;
    public int circleColor = Color.GRAY, circleHoleColor = Color.WHITE;
    public float circleRadius = 4, lineWidth = 1;
    public boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public void setCircleColor(int color) { circleColor = color; }
    public void setCircleColorHole(int color) { circleHoleColor = color; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setLineWidth(float width) { lineWidth = width; }
    /**
     * These six setters ignore their arguments in this stub, unlike MPAndroidChart, where for
     * example setDrawFilled fills the area below the line.
     */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
    public void setDrawIcons(boolean enabled) { }
    public void setValueTextSize(float size) { }
    public void setDrawFilled(boolean enabled) { }
    public void setFormLineWidth(float width) { }
    public void setFormLineDashEffect(DashPathEffect effect) { }
}
