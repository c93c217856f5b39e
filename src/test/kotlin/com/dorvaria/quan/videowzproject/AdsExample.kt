package com.dorvaria.quan.videowzproject

import android.app.Activity
import com.qq.ads.AdsManager
import com.qq.ads.NativeManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: the ad library as a host uses it, printing the states it receives.
 * Run it with: mvn -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner::class)
class AdsExample {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val ads = AdsManager.instance()
        ads.init(activity, "user-42") { state, msg -> println("$state $msg") }
        ads.showBanner(activity, false)
        NativeManager.getInstance().loadNative(activity, 0.25, 0.5)
        idle()
        if (ads.hasRv(activity)) ads.showRv(activity)
        idle()
    }
}
