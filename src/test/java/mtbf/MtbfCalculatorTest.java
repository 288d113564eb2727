/*
 * Checks that calculate(i) rewrites only values[i] from the other two: from 50000 and 2, values[2]
 * is 25000; after setting it to 10000, values[1] becomes 5 while values[0] keeps 50000.
 */
package mtbf;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MtbfCalculatorTest {

    @Test
    public void onlyTheGivenQuantityIsRecalculated() {
        MtbfCalculator calculator = new MtbfCalculator(50000.0, 2.0);
        assertEquals(25000.0, calculator.values[2], 1e-9);

        calculator.setValue(2, 10000.0);
        calculator.calculate(1);
        assertEquals(5.0, calculator.values[1], 1e-9);
        assertEquals(50000.0, calculator.values[0], 1e-9);

        calculator.setValue(1, 10.0);
        calculator.calculate(0);
        assertEquals(100000.0, calculator.values[0], 1e-9);
        assertEquals(10000.0, calculator.values[2], 1e-9);
    }
}
