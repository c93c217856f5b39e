/*
 * Account reply whose records hold the user's total coin count.
 */
package com.dorvaria.quan.videowzproject.bean

data class BeanUserAccountInfo(val records: Records) {
    data class Records(val coinTotal: Int)
}
