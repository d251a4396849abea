/*
 * Subtracts, divides and formats float prices through BigDecimal, returning floats or text.
 */
package com.zx.taokesdk.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price arithmetic in decimal, so 0.1 + 0.2 style errors of float do not show in prices.
 */
public class Arith {

    public static float sub(float v1, float v2) {
        // Float.toString gives the short decimal form, so 0.3f - 0.1f is worked out as 0.3 - 0.1 =
        // 0.2 rather than on the floats' binary values.
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).floatValue();
    }

    /**
     * v1 / v2 to 4 decimals; 0 when v2 is 0.
     */
    public static float div(float v1, float v2) {
        if (v2 == 0) {
            return 0;
        }
        // Rounding is HALF_UP at scale 4: div(1, 3) gives 0.3333 and div(2, 3) gives 0.6667.
        return new BigDecimal(Float.toString(v1)).divide(new BigDecimal(Float.toString(v2)), 4, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Up to 2 decimals without trailing zeros: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String toString(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
