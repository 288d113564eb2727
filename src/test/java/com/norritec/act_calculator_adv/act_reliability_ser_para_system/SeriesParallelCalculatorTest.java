/*
 * Checks that the third reliability joins the result only in three-unit mode and only once it is
 * set. Series multiplies, 0.5 × 0.5 = 0.25 and then 0.125; parallel takes 1 minus the product of
 * the (1 − R) terms, 0.75 with a null third and 0.875 with it at 0.5.
 */
package com.norritec.act_calculator_adv.act_reliability_ser_para_system;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SeriesParallelCalculatorTest {

    @Test
    public void thirdUnitCountsOnlyInThreeUnitModeAndWhenSet() {
        SeriesParallelCalculator series = new SeriesParallelCalculator(new Double[]{0.5, 0.5, 0.5}, true);
        assertEquals(0.25, series.getOverallReliability(), 1e-9);
        series.setThreeSystems(true);
        assertEquals(0.125, series.getOverallReliability(), 1e-9);

        SeriesParallelCalculator parallel = new SeriesParallelCalculator(new Double[]{0.5, 0.5, null}, false);
        parallel.setThreeSystems(true);
        assertEquals(0.75, parallel.getOverallReliability(), 1e-9);
        parallel.setReliability(2, 0.5);
        assertEquals(0.875, parallel.getOverallReliability(), 1e-9);
    }
}
