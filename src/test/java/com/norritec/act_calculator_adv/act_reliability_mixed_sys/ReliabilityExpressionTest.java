/*
 * Checks evaluate on hand-built item lists, where ~ multiplies and // gives 1 − (1 − a)(1 − b).
 * Brackets are reduced innermost first, the rest strictly left to right, and any misplaced item
 * makes the result null.
 */
package com.norritec.act_calculator_adv.act_reliability_mixed_sys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

// Robolectric for the Log calls
@RunWith(RobolectricTestRunner.class)
public class ReliabilityExpressionTest {

    /**
     * Doubles become ReliabilityValue items; strings are added as the symbols themselves.
     */
    static ReliabilityExpression of(Object... items) {
        ReliabilityExpression e = new ReliabilityExpression();
        for (Object item : items) e.add(item instanceof Double ? new ReliabilityValue((Double) item) : item);
        return e;
    }

    @Test
    public void innermostBracketsFirstThenLeftToRight() {
        // Inner 0.5 // 0.5 = 0.75, then 0.75 ~ 0.5 = 0.375.
        assertEquals(0.375, of("(", "(", 0.5, "//", 0.5, ")", "~", 0.5, ")").evaluate(), 1e-9);
        // no precedence: (0.5 ~ 0.5) // 0.5
        assertEquals(0.625, of(0.5, "~", 0.5, "//", 0.5).evaluate(), 1e-9);
        // 0.5 // 0.0 = 0.5, then 0.5 ~ 0.5 = 0.25.
        assertEquals(0.25, of(0.5, "~", "(", 0.5, "//", 0.0, ")").evaluate(), 1e-9);
        assertEquals(0.3, of(0.3).evaluate(), 1e-9);
    }

    @Test
    public void misplacedItemsGiveNull() {
        assertNull(of("~", 0.5).evaluate());
        assertNull(of(0.5, 0.5).evaluate());
        assertNull(of("(", "~", 0.5, ")").evaluate());
        // an operator with no value after it
        assertNull(of(0.5, "~").evaluate());
        assertNull(of("(", 0.5, "//", ")", "~", 0.5).evaluate());
        // balanced by count but in the wrong order
        ReliabilityExpression e = of(")", 0.5, "(");
        assertEquals(true, e.bracketsBalanced());
        assertNull(e.evaluate());
        // An unclosed bracket fails the count check.
        assertFalse(of("(", 0.5).bracketsBalanced());
    }
}
