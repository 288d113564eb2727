package com.norritec.common_chart;

/**
 * How one chart line is drawn and labelled.
 */
public class LinePropery {
    public String title;
    public boolean drawCircles;
    public boolean drawValues;
    public int color;
    public boolean showLegend;
    public String xLabel;
    public String yLabel;
    public boolean showGrid;
    public Aaxis_Prop xAxisProp;
    public Aaxis_Prop yAxisProp;
    public float lineWidth;
}
