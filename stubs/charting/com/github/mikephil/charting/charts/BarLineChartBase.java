// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<T> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp = getResources().getDisplayMetrics().density;
    T data;
    // Plot area in pixels and value range, set in onDraw for drawData.
    float left, top, right, bottom, xMin, xMax, yMin, yMax;

    BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) { this.data = data; invalidate(); }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * These setters have empty bodies, so pinch zoom, scaling, touch and the grid background are
     * never applied here, unlike in MPAndroidChart.
     */
    public void setPinchZoom(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }

    abstract List<?> dataSets();
    void fitRange() {}
    abstract void drawData(Canvas canvas);

    float px(float x) { return left + (x - xMin) / (xMax - xMin) * (right - left); }
    float py(float y) { return bottom - (y - yMin) / (yMax - yMin) * (bottom - top); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Object set : dataSets())
            for (Entry e : ((DataSet<?>) set).entries) {
                xMin = Math.min(xMin, e.x); xMax = Math.max(xMax, e.x);
                yMin = Math.min(yMin, e.y); yMax = Math.max(yMax, e.y);
            }
        if (xMin > xMax) return;
        fitRange();
        if (!Float.isNaN(xAxis.axisMinimum)) xMin = xAxis.axisMinimum;
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        float pad = (yMax - yMin) / 10;
        if (yMin != 0) yMin -= pad;
        yMax += pad;

        left = getPaddingLeft() + (axisLeft.enabled ? 40 : 8) * dp;
        right = getWidth() - getPaddingRight() - (axisRight.enabled ? 40 : 8) * dp;
        top = getPaddingTop() + 8 * dp;
        float legendHeight = legend.enabled ? legend(canvas, 0, false) : 0;
        float legendTop = getHeight() - getPaddingBottom() - 8 * dp - legendHeight;
        bottom = legendTop - (xAxis.enabled ? xAxis.textSize + 6 : 0) * dp;

        yAxis(canvas, axisLeft, left, Paint.Align.RIGHT, -4 * dp);
        yAxis(canvas, axisRight, right, Paint.Align.LEFT, 4 * dp);
        if (xAxis.enabled) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(xAxis.textSize * dp);
            for (float x = (float) Math.ceil(xMin / xAxis.granularity) * xAxis.granularity; x <= xMax; x += xAxis.granularity) {
                if (xAxis.drawGridLines) { paint.setColor(Color.LTGRAY); canvas.drawLine(px(x), top, px(x), bottom, paint); }
                paint.setColor(xAxis.textColor);
                String label = xAxis.valueFormatter != null ? xAxis.valueFormatter.getFormattedValue(x, xAxis) : number(x);
                canvas.drawText(label, px(x), bottom + (xAxis.textSize + 2) * dp, paint);
            }
            paint.setColor(xAxis.axisLineColor);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        drawData(canvas);
        if (legend.enabled) legend(canvas, legendTop, true);
        if (description.enabled) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(description.textSize * dp);
            canvas.drawText(description.text, right, bottom - 4 * dp, paint);
        }
    }

    private void yAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float offset) {
        if (!axis.enabled) return;
        paint.setTextAlign(align);
        paint.setTextSize(axis.textSize * dp);
        for (int i = 0; i < axis.labelCount; i++) {
            float v = yMin + (yMax - yMin) * i / (axis.labelCount - 1), y = py(v);
            if (axis.drawGridLines) { paint.setColor(Color.LTGRAY); canvas.drawLine(left, y, right, y, paint); }
            paint.setColor(axis.textColor);
            canvas.drawText(number(v), x + offset, y + axis.textSize * dp / 3, paint);
        }
        paint.setColor(axis.axisLineColor);
        canvas.drawLine(x, top, x, bottom, paint);
    }

    // A form and a label per data set, from the left; returns the height used.
    private float legend(Canvas canvas, float y, boolean draw) {
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(11 * dp);
        float start = getPaddingLeft() + 8 * dp, x = start, line = 16 * dp, y0 = y;
        for (Object o : dataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            float width = paint.measureText(set.label) + 24 * dp;
            if (legend.wordWrap && x > start && x + width > getWidth()) { x = start; y += line; }
            if (draw) {
                paint.setColor(set.color);
                if (legend.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + 4 * dp, y + line / 2, 4 * dp, paint);
                else canvas.drawRect(x, y + line / 2 - 4 * dp, x + 8 * dp, y + line / 2 + 4 * dp, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(set.label, x + 12 * dp, y + line / 2 + 4 * dp, paint);
            }
            x += width;
        }
        return y + line - y0;
    }

    private static String number(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }
}
