// Stand-in for the MPAndroidChart library (not served): the settings of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected float granularity = 1f;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean axisMinimumSet;
    protected float axisMinimum;
    protected float[] gridDash;
    protected IAxisValueFormatter valueFormatter;

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimumSet = true;
        axisMinimum = min;
    }

    /** Grid lines drawn dashed: lineLength on, spaceLength off, starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** The set minimum, or fallback when none was set. */
    public float getAxisMinimum(float fallback) {
        return axisMinimumSet ? axisMinimum : fallback;
    }

    /** {line, space, phase} of dashed grid lines, or null for solid ones. */
    public float[] getGridDash() {
        return gridDash;
    }

    /** The label of an axis value: the formatter's text, or the value itself. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
