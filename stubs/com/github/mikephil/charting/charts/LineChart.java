// Stand-in for the chart library's line chart (the library is not served by Maven Central): it draws
// one line plainly, scaled to the data, with an optional grid, and reports the entry nearest to a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's LineChart, which extends BarLineChartBase and takes its data through
 * setData, this stub is a plain View fed a single line through setLine.
 */
public class LineChart extends View {
    public interface OnEntryTouchedListener {
        void onEntryTouched(Entry entry);
    }

    List<Entry> entries = new ArrayList<>();
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint gridPaint = new Paint();
    boolean drawGrid;
    OnEntryTouchedListener listener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.GRAY);
    }

    public void setLine(List<Entry> entries, int color, float lineWidthDp) {
        this.entries = entries;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(lineWidthDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
        invalidate();
    }

    public void setOnEntryTouchedListener(OnEntryTouchedListener listener) {
        this.listener = listener;
    }

    // {minX, maxX, minY, maxY}, each span at least 1 so that a flat line still maps.
    float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (Entry e : entries) {
            b[0] = Math.min(b[0], e.getX());
            b[1] = Math.max(b[1], e.getX());
            b[2] = Math.min(b[2], e.getY());
            b[3] = Math.max(b[3], e.getY());
        }
        if (b[1] <= b[0]) b[1] = b[0] + 1;
        if (b[3] <= b[2]) b[3] = b[2] + 1;
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (drawGrid) {
            for (int i = 0; i <= 4; i++) {
                canvas.drawLine(w * i / 4f, 0, w * i / 4f, h, gridPaint);
                canvas.drawLine(0, h * i / 4f, w, h * i / 4f, gridPaint);
            }
        }
        if (entries.isEmpty()) return;
        float[] b = bounds();
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float px = (e.getX() - b[0]) / (b[1] - b[0]) * w;
            float py = h - (e.getY() - b[2]) / (b[3] - b[2]) * h;
            if (i == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * Every touch event, whatever its action, reports the entry nearest in x, with no highlight
     * drawn; the library's chart reports selections through OnChartValueSelectedListener instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.isEmpty() || getWidth() == 0) return false;
        float[] b = bounds();
        float x = b[0] + event.getX() / getWidth() * (b[1] - b[0]);
        Entry nearest = entries.get(0);
        for (Entry e : entries) {
            if (Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
        }
        if (listener != null) listener.onEntryTouched(nearest);
        return true;
    }
}
