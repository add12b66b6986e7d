package com.example.asus.gbzhitong.util;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary floating-point drift.
 */
public class MathUtil {

    /** v1 / v2, rounded half up to scale decimal places. */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** v1 - v2. */
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}
