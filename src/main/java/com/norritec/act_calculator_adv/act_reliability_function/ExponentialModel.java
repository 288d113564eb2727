/*
 * Holds an integer MTBF and returns e raised to -x/mtbf, so x = 0 gives 1 and x = mtbf gives about
 * 0.368.
 */
package com.norritec.act_calculator_adv.act_reliability_function;

public class ExponentialModel {
    int mtbf;

    public ExponentialModel(int mtbf) {
        this.mtbf = mtbf;
    }


    // R(t) = e^(-t / MTBF)
    public double reliabilityAt(double x) {
        return Math.pow(Math.exp(1.0), -x / mtbf);
    }
}
