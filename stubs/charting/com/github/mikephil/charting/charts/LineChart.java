// Stand-in for the chart library MPAndroidChart, written for this app (it draws the given data plainly).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override List<?> dataSets() { return data.sets; }

    /**
     * Only the line and the point circles are drawn. MPAndroidChart also draws each point's value
     * label by default.
     */
    @Override void drawData(Canvas canvas) {
        for (Object o : data.sets) {
            LineDataSet set = (LineDataSet) o;
            Path path = new Path();
            for (Entry e : set.entries)
                if (path.isEmpty()) path.moveTo(px(e.x), py(e.y)); else path.lineTo(px(e.x), py(e.y));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.lineWidth * dp);
            paint.setPathEffect(set.dash);
            paint.setColor(set.color);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            for (Entry e : set.entries) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(px(e.x), py(e.y), set.circleRadius * dp, paint);
                if (set.drawCircleHole) {
                    paint.setColor(set.circleHoleColor);
                    canvas.drawCircle(px(e.x), py(e.y), set.circleRadius * dp / 2, paint);
                }
            }
        }
    }
}
