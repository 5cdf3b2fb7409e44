// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint paint = new Paint();

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The body is empty, so the setting is ignored, whereas MPAndroidChart draws a shadow behind
     * each bar when it is enabled.
     */
    public void setDrawBarShadow(boolean enabled) { }

    // Puts the i-th bar of every set side by side: group i starts at fromX + i * group width.
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float w = data.barWidth, group = data.sets.size() * (w + barSpace) + groupSpace;
        for (int j = 0; j < data.sets.size(); j++) {
            List<BarEntry> entries = ((BarDataSet) data.sets.get(j)).entries;
            for (int i = 0; i < entries.size(); i++)
                entries.get(i).x = fromX + i * group + groupSpace / 2 + j * (w + barSpace) + barSpace / 2 + w / 2;
        }
    }

    @Override List<?> dataSets() { return data.sets; }

    @Override void fitRange() {
        xMin -= data.barWidth / 2;
        xMax += data.barWidth / 2;
        yMin = Math.min(yMin, 0);
        yMax = Math.max(yMax, 0);
    }

    @Override void drawData(Canvas canvas) {
        float half = data.barWidth / 2;
        for (Object o : data.sets) {
            BarDataSet set = (BarDataSet) o;
            paint.setColor(set.color);
            for (BarEntry e : set.entries)
                canvas.drawRect(px(e.x - half), py(Math.max(e.y, 0)), px(e.x + half), py(Math.min(e.y, 0)), paint);
        }
    }
}
