/*
 * Keeps per-user values, such as the ID, sign-in progress and missed red-packet taps, as singleton
 * properties on SPFDelegate helpers, none given a starting value.
 */
package com.dorvaria.quan.videowzproject.spf

object SPFUserData : SPFDelegate() {

    override fun getSharedPreferencesName(): String {
        return "_user_data"
    }

    // 用户ID
    var uId: String by string()

    // 签到天数
    var userSignDay by int()
    // 最近一次签到的时间
    var userSignTime by string()

    // 用户连续未点击视频左下角红包的次数
    var userTapVideoLeftBottomRedPacketNoCnt by int()

}
