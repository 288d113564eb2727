/*
 * Stores an expression as a flat list of items: ReliabilityValue objects and the symbols "(", ")",
 * "//" (parallel) and "~" (series). evaluate works on a copy of that list. It repeatedly takes the
 * innermost bracket pair, reduces its contents from left to right into one value, and replaces the
 * whole pair with that value. Once no bracket pair remains, it reduces whatever is left the same
 * way. Operators have no precedence, so a ~ b // c means (a ~ b) // c.
 */
package com.norritec.act_calculator_adv.act_reliability_mixed_sys;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;


public class ReliabilityExpression implements Serializable {

    final String tag = "EECAL";
    /**
     * The activity and adapter read and change this raw list directly; each item must be a
     * ReliabilityValue or a String.
     */
    ArrayList items = new ArrayList();    //data item can be reliability (ReliabilityValue) or symbol (String)

    //symbol codes
    final int OP_NONE = 0;
    final int OP_PARALLEL = 1;
    final int OP_SERIES = 2;

    double scale = 1;

    //--------------------------------------------------------------------------------------------
    //core (engine) section
    //--------------------------------------------------------------------------------------------

    /*
    @return: equivalent reliability of mixed system in expression
    algorithm: find innermost bracket, calculate reliabilty inside brakcet, until no more bracket
     */
    public Double evaluate() {
        // Works on a copy so that reducing the list never changes the items being displayed.
        ArrayList list = new ArrayList();    //data item can be reliability (ReliabilityValue) or symbol (String)

        //convert data to array
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof String) {
                String symbol = new String((String) item);
                list.add(symbol);
            } else if (item instanceof ReliabilityValue) {
                ReliabilityValue rv = ((ReliabilityValue) item).copy();
                list.add(rv);
            }
        }
        // Starts as true so that an expression without brackets goes on to the final reduction.
        boolean b = true;
        while (true) {
            //search for innermost bracket
            BracketSpan bt = findBracketRange(list);
            if (bt == null) {
                break;
            }
            // Each successful call replaces at least a "(" and its ")" with one value, so the list
            // shrinks and the loop ends.
            b = reduceRange(list, bt, true);
            if (b == false) {
                break;
            }
            Log.d(tag, "calculate: bt=" + bt.describe());
        }

        if (b == false) {
            return null;
        }

        int count = list.size();

        // A single remaining value is returned directly; a lone symbol falls through and fails the
        // reduction below.
        if (count == 1) {
            Object o = list.get(0);
            if (o instanceof ReliabilityValue) {
                return ((ReliabilityValue) o).getValue();
            }
        }

        //process remaining list
        BracketSpan remainingSpan = new BracketSpan(0, count - 1);
        b = reduceRange(list, remainingSpan, false);
        if (b == false) {
            return null;
        }

        Object o = list.get(0);
        if (o instanceof ReliabilityValue) {
            return ((ReliabilityValue) o).getValue();
        }

        return null;
    }

    private boolean reduceRange(ArrayList list, BracketSpan bt, boolean is_include_bracket) {
        int state = 1;
        int operator = OP_NONE;
        ReliabilityValue x = new ReliabilityValue(1);
        ReliabilityValue y = new ReliabilityValue(1);
        // The indices come from the span, and list is changed in place.
        int start_idx = bt.start;
        int end_idx = bt.end;
        if (is_include_bracket) {
            // For a bracket span, the bracket items themselves are skipped, and only the part
            // between them is reduced.
            start_idx++;
            end_idx--;
        }
        // Example for 0.9 ~ 0.8 // 0.5: x = 0.9, then series gives 0.72, then parallel gives 1 -
        // 0.28 * 0.5 = 0.86. An empty pair "( )" runs no iterations and is replaced by the initial
        // x of 1.
        for (int i = start_idx; i <= end_idx; i++) {

            Object item = list.get(i);


            ReliabilityValue iv = null;
            if (item instanceof ReliabilityValue) {
                iv = (ReliabilityValue) item;
            }
            int opCode = OP_NONE;
            if (item instanceof String) {
                opCode = operatorCode((String) item);
            }


            // State 1 needs the first value and state 2 an operator. State 3 needs a value, which
            // is folded into x. State 4 needs the next operator, after which it goes back to 3.
            // Any other item returns false, and so does a span that ends in state 3.
            switch (state) {
                case 1:
                    if (iv != null) {
                        state++;
                        x = iv;
                    } else {
                        return false;
                    }
                    break;

                case 2:
                    if (opCode != OP_NONE) {
                        state++;
                        operator = opCode;
                    } else {
                        return false;
                    }
                    break;

                case 3:
                    if (iv != null) {
                        x = combine(x, operator, iv);
                        state++;
                    } else {
                        return false;
                    }
                    break;


                case 4:
                    if (opCode != OP_NONE) {
                        operator = opCode;
                        state = 3;
                    } else {

                        return false;
                    }
                    break;


                default:
                    break;
            }
        }//for list
        // Ending in state 3 means the span ended on an operator, such as "0.9 ~".
        if (state == 3) {
            return false;
        }
        ReliabilityValue answer = x.copy();
        //remove items in range
        for (int i = bt.start; i <= bt.end; i++) {
            list.remove(bt.start);
        }
        //insert result
        list.add(bt.start, answer);
        return true;
    }

    public ReliabilityValue combine(ReliabilityValue x, int op, ReliabilityValue y) {
        ReliabilityValue z = new ReliabilityValue(1);
        switch (op) {
            // OP_NONE returns x unchanged and ignores y.
            case OP_NONE:
                z = x;
                break;
            case OP_PARALLEL:
                z = x.parallelWith(y);
                break;
            case OP_SERIES:
                z = x.seriesWith(y);
                break;
        }
        return z;
    }

    //--------------------------------------------------------------------------------------------
    //UI section
    //--------------------------------------------------------------------------------------------
    public void clear() {
        items.clear();
    }

    public void add(Object item) {
        items.add(item);
    }

    //search for innermost bracket, return start_idx, end_idx inclusive
    //return null if no more bracket
    public BracketSpan findBracketRange(ArrayList list) {
        // Takes the last "(" seen before the first ")" that follows a "(". For example, ( ( a ~ b
        // ) // c ) gives start 1 and end 5. A ")" that comes before any "(" is skipped.
        BracketSpan bt = new BracketSpan();

        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (!(item instanceof String)) {
                continue;
            }
            String s = (String) item;
            if (s.compareTo("(") == 0) {
                bt.setStart(i);
                continue;
            }

            if (s.compareTo(")") == 0 && bt.hasStart()) {
                bt.setEnd(i);
                break;
            }
        } //for

        if (bt.isClosed() == false) {
            bt = null;
        }
        return bt;
    }


    public int countValues() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ReliabilityValue) {
                count++;
            }
        }
        return count;
    }

    public int size() {
        return items.size();
    }

    //return operator code as constants
    public int operatorCode(String op) {
        // Only "//" and "~" are operators; brackets and any other string give OP_NONE, which
        // reduceRange treats as not an operator.
        if (op.compareTo("//") == 0) {
            return OP_PARALLEL;
        }

        if (op.compareTo("~") == 0) {
            return OP_SERIES;
        }

        return OP_NONE;
    }

    public boolean bracketsBalanced() {
        int open_bracket_num = 0;
        int close_bracket_num = 0;
        boolean b = false;

        // Counts only, without checking order: ") (" counts as balanced.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (!(item instanceof String)) {
                continue;
            }
            String s = (String) item;
            if (s.compareTo("(") == 0) {
                open_bracket_num++;
                continue;
            }

            if (s.compareTo(")") == 0) {
                close_bracket_num++;
                continue;
            }
        }
        if (open_bracket_num == close_bracket_num) {
            b = true;
        }
        return b;
    }

    /*
    @param add_space: not used, items are always separated by a space
     */
    public String toDisplayString(boolean add_space) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);

            // Every item is followed by one space, so a non-empty result ends with a trailing
            // space.
            if (item.getClass() == String.class) {
                sb.append((String) item + " ");
                continue;
            }

            if (item instanceof ReliabilityValue) {
                ReliabilityValue rv = (ReliabilityValue) item;
                sb.append(rv.formatValue() + " ");
                continue;
            }
        }
        return sb.toString();
    }


}
