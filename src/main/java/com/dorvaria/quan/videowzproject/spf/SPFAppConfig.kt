/*
 * Keeps tunable app settings, such as intervals, coin rewards and the sign-in table, as singleton
 * properties on SPFDelegate helpers. Each helper gets a starting value, except the remaining box
 * freeze time, which uses the helper with no argument.
 */
package com.dorvaria.quan.videowzproject.spf

/**
 * The sign-in default is a JSON array of seven entries, each pairing a day from 1 to 7 with a coin
 * count. The count rises from 88 on day 1 to 450 on day 7, and the value stays a raw string until
 * it is parsed.
 */
object SPFAppConfig : SPFDelegate() {

    override fun getSharedPreferencesName(): String {
        return "_app_config"
    }

    // 弹幕间隔时间
    var danmuIntervalTime: Int by int_(15)

    // 每圈奖励用户的金币数量
    var rewardUserCoinPerCircle by int_(5)

    // 自动弹出视频红包窗口的时间
    var autoShowVideoRedPacketWindowTime by int_(10)

    // 用户连续未点击多少次后自动弹出奖励
    var autoShowRewardUserTapNoCnt by int_(3)

    // 签到的金币等数据，格式为json
    var signConfig by string("[\n" +
        "    {\n" +
        "        \"day\": 1,\n" +
        "        \"coinNum\": 88\n" +
        "    },\n" +
        "    {\n" +
        "        \"day\": 2,\n" +
        "        \"coinNum\": 102\n" +
        "    },\n" +
        "    {\n" +
        "        \"day\": 3,\n" +
        "        \"coinNum\": 128\n" +
        "    },\n" +
        "    {\n" +
        "        \"day\": 4,\n" +
        "        \"coinNum\": 168\n" +
        "    },\n" +
        "    {\n" +
        "        \"day\": 5,\n" +
        "        \"coinNum\": 198\n" +
        "    },\n" +
        "    {\n" +
        "        \"day\": 6,\n" +
        "        \"coinNum\": 208\n" +
        "    },\n" +
        "    {\n" +
        "        \"day\": 7,\n" +
        "        \"coinNum\": 450\n" +
        "    }\n" +
        "]")

    // 首页右下角宝箱冻结总时间
    var homeRightBottomBoxFreezeTimeTotal by int_(60)

    // 首页右下角宝箱剩余冻结时间
    var homeRightBottomBoxFreezeTimeRemain by int()

}
