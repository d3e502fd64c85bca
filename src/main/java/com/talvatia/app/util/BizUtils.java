/*
 * Computes a commission from a rate and bounds held by CommissionUtils, and checks whether an
 * amount given as text fits a minimum and a step. The fee checks parse the text, reject zero or
 * anything below the minimum, then require the excess over the minimum to be a whole number of
 * steps. A step of 0 allows only the minimum itself.
 */
package com.talvatia.app.util;

import com.talvatia.app.table.Commission;

public class BizUtils {
    /**
     * calcCommission takes its rate and bounds from CommissionUtils.getCommission(), not from
     * these constants.
     */
    public static final float FEE_RATE = 0.0003f;
    public static final float FEE_CAP = 15f;
    public static final float FEE_FLOOR = 3f;

    /**
     * Multiplies amount by the rate and clamps the product to [min, max], testing max first.
     * Example with rate 0.001, min 2 and max 10: 5000 gives 5.0, 1000 gives 1.0 raised to 2, and
     * 20000 gives 20 cut to 10.
     */
    public static float calcCommission(float amount) {
        Commission c = CommissionUtils.getCommission();
        float min = c.getMin();
        float max = c.getMax();
        float comm = c.getPerf() * amount;
        OutputUtils.logOutput("min" + min + "\n" + "max" + max + "\n" + "perf" + c.getPerf() + "\n");
        if (comm > max) {
            comm = max;
        } else {
            comm = comm < min ? min : comm;
        }
        return comm;
    }

    public static boolean isFeeWithFlagInvalid(String amount, int unit, int multiple, boolean zeroAsMin) {
        return !checkFeeWithFlag(amount, unit, multiple, zeroAsMin);
    }

    public static boolean checkFee(String amount, int unit, int multiple) {
        boolean ans = true;
        int value = StringUtils.parseIntSafe(amount);
        if (value == 0 || value < unit) {
            // The multiple == 0 guard is needed because value % multiple would throw
            // ArithmeticException; in the later branches multiple is already known to be non-zero.
            SystemUtils.logEvent("test-fee","error1"+value + "-" + multiple + "-" + unit + "-" + (multiple == 0 ? 0 : value % multiple));
            ans = false;
        } else {
            if (multiple == 0) {
                if (value != unit) {
                    ans = false;
                }
            } else {
                // Example with unit 100 and multiple 50: 250 passes because 150 % 50 is 0, 260
                // fails with remainder 10, and 50 was already rejected for being below unit.
                if ((value - unit) % multiple == 0) {
                    SystemUtils.logEvent("test-fee","error2"+value + "-" + multiple + "-" + unit + "-" + value % multiple);
                    ans = true;
                } else {
                    SystemUtils.logEvent("test-fee", "error3" + value + "-" + multiple + "-" + unit + "-" + value % multiple);
                    ans = false;
                }
            }
        }
        return ans;
    }

    public static boolean isFeeInvalid(String amount, int unit, int multiple) {
        return !checkFee(amount,unit,multiple);
    }

    /**
     * Applies the same checks, in the same order, as checkFee.
     */
    public static boolean checkFeeWithFlag(String amount, int unit, int multiple, boolean flag) {
        boolean ans = true;
        int value = StringUtils.parseIntSafe(amount);
        if (value == 0 || value < unit) {
            SystemUtils.logEvent("test-fee","error1"+value + "-" + multiple + "-" + unit + "-" + (multiple == 0 ? 0 : value % multiple));
            ans = false;
        } else {
            if (multiple == 0) {
                if (value != unit) {
                    ans = false;
                }
            } else {
                if ((value - unit) % multiple == 0) {
                    SystemUtils.logEvent("test-fee", "error2" + value + "-" + multiple + "-" + unit + "-" + value % multiple);
                    ans = true;
                } else {
                    SystemUtils.logEvent("test-fee", "error3" + value + "-" + multiple + "-" + unit + "-" + value % multiple);
                    ans = false;
                }
            }
        }
        return ans;
    }
}
