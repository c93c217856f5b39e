/*
 * Holds basic app settings as singleton properties. Each property reads and writes through an
 * SPFDelegate helper that is given its starting value, under the store name returned below.
 */
package com.dorvaria.quan.videowzproject.spf

// 存放APP的一些基础配置、如是否第一次打开闪屏等
object CommonConfig : SPFDelegate() {
    override fun getSharedPreferencesName() = "wangcai_base_config"

    // 自动跳转次数，初始值为0
    var autoJumpNum: Int by int_(0)

    // 上一次提示需要打开权限的时间
    var permissionHintTime: Long by long_(0)

    // 百度外部ID
    var baiduOuterId : String by string("")

    // APP是否第一次打开闪屏
    var firstOpenSplash: Boolean by boolean_(true)

    // 是否同意协议
    var agreeProtocol: Boolean by boolean_(false)

    var af_status : String by string("")

}
