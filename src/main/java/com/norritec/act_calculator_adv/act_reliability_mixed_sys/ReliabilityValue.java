/*
 * Wraps one reliability between 0 and 1 and combines two of them without changing either. The
 * series result is the product of the two, and the parallel result is one minus the product of the
 * two failure probabilities.
 */
package com.norritec.act_calculator_adv.act_reliability_mixed_sys;

import java.io.Serializable;
import java.util.Locale;

public class ReliabilityValue implements Serializable {
    final String tag = "EECAL";
    double value = 0.0;

    public ReliabilityValue(double value) {
        this.value = value;
    }

    public Double getValue() {
        return Double.valueOf(value);
    }

    public String formatValue() {
        // Uses three decimals with the default locale, so the decimal separator depends on the
        // device language.
        return String.format(Locale.getDefault(), "%.3f", value);
    }

    public ReliabilityValue copy() {
        return new ReliabilityValue(value);
    }

    public ReliabilityValue parallelWith(ReliabilityValue o) {

        // For 0.7 and 0.8: 1 - 0.3 * 0.2 = 0.94.
        double x = 1.0 - (1 - value) * (1 - o.getValue());
        return new ReliabilityValue(x);
    }

    public ReliabilityValue seriesWith(ReliabilityValue o) {
        // For 0.94 and 0.9: 0.846.
        double x = (value) * (o.getValue());
        return new ReliabilityValue(x);
    }

}
