/*
 * Checks the preference-backed settings objects SPFAppConfig, CommonConfig, SPFUserData and
 * SPFNetAuth: what they return when nothing is stored, and that values written through their
 * properties land in the object's own preferences file under the property's name. stored opens a
 * file by name through AppBase.instance, so the test reads the raw values the objects wrote and
 * can see which file holds each key.
 */
package com.dorvaria.quan.videowzproject

import android.content.Context
import com.dorvaria.quan.videowzproject.base.AppBase
import com.dorvaria.quan.videowzproject.spf.CommonConfig
import com.dorvaria.quan.videowzproject.spf.SPFAppConfig
import com.dorvaria.quan.videowzproject.spf.SPFNetAuth
import com.dorvaria.quan.videowzproject.spf.SPFUserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun stored(name: String) = AppBase.instance.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun defaultsAreReadWhenNothingIsStored() {
        // Read in this order, the six SPFAppConfig defaults are 15, 5, 10, 3, 60 and 0.
        assertEquals(listOf(15, 5, 10, 3, 60, 0), with(SPFAppConfig) {
            listOf(danmuIntervalTime, rewardUserCoinPerCircle, autoShowVideoRedPacketWindowTime, autoShowRewardUserTapNoCnt,
                homeRightBottomBoxFreezeTimeTotal, homeRightBottomBoxFreezeTimeRemain)
        })
        // The default signConfig is JSON text; only one field of it is checked.
        assertTrue(SPFAppConfig.signConfig.contains("\"coinNum\": 450"))
        assertEquals(listOf(0, 0L, "", true, false, ""), with(CommonConfig) {
            listOf(autoJumpNum, permissionHintTime, baiduOuterId, firstOpenSplash, agreeProtocol, af_status)
        })
        assertEquals(listOf("", 0, "", ""), listOf(SPFUserData.uId, SPFUserData.userSignDay, SPFUserData.userSignTime, SPFNetAuth.authorization))
    }

    @Test
    fun writtenValuesReadBackFromTheirOwnFile() {
        CommonConfig.autoJumpNum = 4
        CommonConfig.permissionHintTime = 1_700_000_000_000L
        CommonConfig.baiduOuterId = "outer-7"
        CommonConfig.firstOpenSplash = false
        SPFUserData.userSignDay = 3

        // The file CommonConfig writes to; each key matches the property name and reads back with
        // its written type.
        val config = stored("wangcai_base_config")
        assertEquals(4, config.getInt("autoJumpNum", 0))
        assertEquals(1_700_000_000_000L, config.getLong("permissionHintTime", 0))
        assertEquals("outer-7", config.getString("baiduOuterId", ""))
        assertFalse(config.getBoolean("firstOpenSplash", true))
        assertEquals(listOf(4, 1_700_000_000_000L, "outer-7", false), with(CommonConfig) {
            listOf(autoJumpNum, permissionHintTime, baiduOuterId, firstOpenSplash)
        })

        // userSignDay is stored only in _user_data and is absent from the other two files, so the
        // objects do not share a file.
        assertEquals(3, stored("_user_data").getInt("userSignDay", 0))
        assertFalse(stored("_app_config").contains("userSignDay"))
        assertFalse(config.contains("userSignDay"))
    }
}
