package com.velteza.helpmehelpyou.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic in decimal, so 0.3 - 0.1 gives 0.2 and not 0.19999999999999998.
 */
public class DoubleUtils {

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}
