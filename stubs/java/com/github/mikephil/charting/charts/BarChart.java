// Stand-in for the MPAndroidChart library (not served): a bar chart view that keeps its data and draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the bars of one data set from the axis minimum up, the value above each bar, the x labels
 * below, the left axis line and its grid lines, and the data set's label as the legend.
 */
public class BarChart extends View {

    /**
     * This stub is a plain View rather than the library's chart hierarchy. Its right axis,
     * description, borders, grid background, bar shadow, full-bar highlight, zero line and
     * granularity settings are stored or returned but never drawn or used, while the library
     * renders or applies them.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private BarData data;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean highlightFullBar;
    private boolean touchEnabled = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch enabled the library handles dragging, zooming and highlighting; this stub
        // only passes the event on to View.
        return touchEnabled && super.onTouchEvent(event);
    }

    /** Without a fixed height the chart is 200dp high (less if the parent is smaller). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) dp(200);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY || (mode == MeasureSpec.AT_MOST && MeasureSpec.getSize(heightMeasureSpec) < height)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When there is no data, the library draws its no-data text in the view; this stub draws
        // nothing.
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        BarDataSet set = data.getDataSet();
        float labelSize = sp(xAxis.getTextSize());
        float legendSize = sp(legend.getTextSize());
        RectF area = viewPortHandler.getContentRect();
        area.set(dp(16), labelSize * 2, getWidth() - dp(16),
                getHeight() - labelSize * 2 - (legend.isEnabled() ? legendSize * 2 : 0));

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        for (BarEntry e : set.getEntries()) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        float bottom = axisLeft.getAxisMinimum(minY);
        float top = maxY > bottom ? maxY : bottom + 1;
        float xFrom = minX - 0.5f;
        float xUnit = area.width() / (maxX - minX + 1);
        float yUnit = area.height() / (top - bottom);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(dp(0.5f));
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            float[] dash = axisLeft.getGridDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            for (int i = 0; i <= 4; i++) {
                float y = area.bottom - area.height() * i / 4;
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
            paint.setPathEffect(null);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        IValueFormatter valueFormatter = set.getValueFormatter();
        for (BarEntry e : set.getEntries()) {
            float center = area.left + (e.getX() - xFrom) * xUnit;
            float half = data.getBarWidth() * xUnit / 2;
            float barTop = area.bottom - (e.getY() - bottom) * yUnit;
            paint.setColor(set.getColor());
            canvas.drawRect(center - half, barTop, center + half, area.bottom, paint);
            paint.setColor(Color.DKGRAY);
            if (set.isDrawValuesEnabled()) {
                paint.setTextSize(labelSize);
                String text = valueFormatter != null
                        ? valueFormatter.getFormattedValue(e.getY(), e, 0, viewPortHandler) : String.valueOf(e.getY());
                canvas.drawText(text, center, barTop - labelSize / 2, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setTextSize(labelSize);
                canvas.drawText(xAxis.getFormattedLabel(e.getX()), center, area.bottom + labelSize * 1.5f, paint);
            }
        }

        if (legend.isEnabled() && set.getLabel() != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(legendSize);
            paint.setColor(set.getColor());
            canvas.drawRect(area.left, getHeight() - legendSize * 1.2f, area.left + legendSize, getHeight() - legendSize * 0.8f, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), area.left + legendSize * 1.5f, getHeight() - legendSize * 0.6f, paint);
        }
    }
}
