package com.norritec.common_chart;

/**
 * An axis: its label, its unit and how many decimals its readings show.
 */
public class Aaxis_Prop {
    public String label;
    public String unit;
    public int decimals;

    public Aaxis_Prop(String label, String unit, int decimals) {
        this.label = label;
        this.unit = unit;
        this.decimals = decimals;
    }
}
