package com.dorvaria.quan.videowzproject.utils

import java.math.BigDecimal
import java.math.RoundingMode

object UtilCoin {

    // 10000金币 = 1元
    private val COINS_PER_YUAN = BigDecimal(10000)

    /**
     * Cuts to scale decimals without rounding up: 12345 coins at scale 3 give 1.234.
     */
    fun convertCoin2Money(coins: Int, scale: Int): BigDecimal {
        return BigDecimal(coins).divide(COINS_PER_YUAN, scale, RoundingMode.DOWN)
    }
}
