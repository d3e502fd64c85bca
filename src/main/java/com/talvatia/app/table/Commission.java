/*
 * A fee rule with getters only. Each value starts as the matching BizUtils constant, so a
 * Commission built locally carries the default rule.
 */
package com.talvatia.app.table;

import com.talvatia.app.util.BizUtils;

/**
 * Withdrawal fee rule from the server: perf times the amount, kept within [min, max].
 */
public class Commission {

    private float min = BizUtils.FEE_FLOOR;

    private float max = BizUtils.FEE_CAP;

    private float perf = BizUtils.FEE_RATE;

    public Commission() {
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getPerf() {
        return perf;
    }
}
