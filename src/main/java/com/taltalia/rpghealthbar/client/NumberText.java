/*
 * Turns float values into the short strings drawn on the bars. One method rounds to the nearest
 * quarter and drops trailing zeros; the other rounds to a whole number.
 */
package com.taltalia.rpghealthbar.client;

import java.math.BigDecimal;

/** Numbers as the bars write them. */
public final class NumberText {

    private NumberText() {
    }

    /** Rounded to the nearest quarter, without trailing zeros: 20 gives "20", 8.1 gives "8". */
    public static String formatQuarters(float value) {
        // Scaling by 4 before rounding snaps the value to quarters: 8.1 gives 32.4, then 32, then
        // 8.0. toPlainString keeps 20 from printing as 2E+1 once its zeros are stripped.
        return BigDecimal.valueOf(Math.round(value * 4f) / 4.0).stripTrailingZeros().toPlainString();
    }

    /** Rounded to a whole number: 87.4 gives "87". */
    public static String format(float value) {
        return String.valueOf(Math.round(value));
    }
}
