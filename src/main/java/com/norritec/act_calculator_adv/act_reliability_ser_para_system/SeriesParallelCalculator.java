package com.norritec.act_calculator_adv.act_reliability_ser_para_system;

import android.content.Context;

import com.norritec.reliability.R;

import dialog.NumberInputDialog;

/**
 * Overall reliability of two or three units in series (product of R) or in parallel
 * (1 - product of (1 - R)). A unit whose value is null has none yet and is left out.
 */
public class SeriesParallelCalculator {
    final Double[] reliabilities;
    final boolean series;
    boolean threeSystems;

    public SeriesParallelCalculator(Double[] reliabilities, boolean series) {
        this.reliabilities = reliabilities;
        this.series = series;
    }

    public void setThreeSystems(boolean threeSystems) {
        this.threeSystems = threeSystems;
    }

    public void setReliability(int idx, double value) {
        reliabilities[idx] = value;
    }

    public String getInputTitle(Context context, int idx) {
        return context.getString(R.string.reliability_of_unit, idx + 1);
    }

    // Empty while the unit has no value.
    public String getInputText(Context context, int idx) {
        Double r = reliabilities[idx];
        return r == null ? "" : NumberInputDialog.format(r);
    }

    public String getButtonText(Context context, int idx) {
        Double r = reliabilities[idx];
        return "R" + (idx + 1) + "\r\n" + (r == null ? "-" : String.format("%.3f", r));
    }

    public double getOverallReliability() {
        int count = threeSystems ? 3 : 2;
        double product = 1.0;
        for (int i = 0; i < count; i++) {
            Double r = reliabilities[i];
            if (r == null) continue;
            product *= series ? r : 1.0 - r;
        }
        return series ? product : 1.0 - product;
    }
}
