package com.qq.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtils {

    /**
     * Rounds to two decimals, half up: 12.5 stays 12.5, 12.345 gives 12.35.
     */
    public static double div(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
