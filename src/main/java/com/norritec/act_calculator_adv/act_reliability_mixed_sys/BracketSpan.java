/*
 * Holds the inclusive indices of one "(" … ")" pair found by
 * ReliabilityExpression.findBracketRange; -1 marks an index that is not yet set.
 */
package com.norritec.act_calculator_adv.act_reliability_mixed_sys;

public class BracketSpan {
    int start = -1;
    int end = -1;

    public BracketSpan() {

    }

    public boolean hasStart() {
        return start != -1;
    }

    public boolean isClosed() {
        // The span counts as closed only when both indices are set; otherwise findBracketRange
        // returns null.
        if (start != -1 && end != -1) {
            return true;
        }
        return false;
    }

    public String describe() {
        return "StartIdx=" + start + ", endIdx=" + end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public BracketSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
