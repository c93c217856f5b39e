/*
 * Tests the ad layer through AdsManager, BannerManager and NativeManager under Robolectric, using
 * a TTAdSdk whose failNextLoads and failNextRenders make the next loads or renders fail with a
 * given code and message. The tests read outcomes from three places: the states passed to the
 * callback given to init, the log lines tagged UnityPlayer, and the JSON messages logged under
 * ThinkingManager. Time moves only when idle runs the main looper, so each retry delay is checked
 * by advancing the clock to one millisecond before it is due and then to the moment it is due.
 * stopFailing turns both forced failures off after every test.
 */
package com.dorvaria.quan.videowzproject

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.qq.ads.AdsManager
import com.qq.ads.BannerManager
import com.qq.ads.NativeManager
import com.qq.tools.CommonUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Holds each state the AdsManager callback reports, in arrival order, with the message after a
     * space when it is non-empty, e.g. "BANNER_FAILED code =40001 msg =no fill".
     */
    private val received = mutableListOf<String>()
    /**
     * The activity is set up and made visible when the test instance is built, so banner and
     * native views can be attached to its content view.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
    private val ads = AdsManager.instance()

    /**
     * Matches by prefix, so "BANNER" takes in BANNER_LOADED, BANNER_IMPRESSION and BANNER_FAILED
     * alike.
     */
    private fun states(kind: String) = received.filter { it.startsWith(kind) }

    /**
     * Matches "(" followed by the kind, so a message such as "AdsManager.Callback(BANNER_LOADED)"
     * counts for "BANNER".
     */
    private fun unity(kind: String) = ShadowLog.getLogsForTag("UnityPlayer").map { it.msg }.filter { it.contains("($kind") }

    /**
     * Parses every ThinkingManager message as a JSON object; a message that is not valid JSON
     * throws here and fails the test.
     */
    private fun events(action: String) = ShadowLog.getLogsForTag("ThinkingManager").map { JSONObject(it.msg) }.filter { it.getString("action") == action }

    /**
     * Treats the last child of the content view as the banner container; the cast throws if that
     * child is not a FrameLayout.
     */
    private fun banner(): FrameLayout = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) as FrameLayout }

    @Before
    fun init() {
        // Runs before each test; folding state and message into one string lets assertions compare
        // plain lists.
        ads.init(activity, "open-1") { state, msg -> received += if (msg.isEmpty()) state else "$state $msg" }
    }

    @After
    fun stopFailing() {
        // Counts of zero and a null message switch the forced failures off.
        TTAdSdk.failNextLoads(0, 0, null)
        TTAdSdk.failNextRenders(0, 0, null)
    }

    @Test
    fun bannerLoadsIntoAWhiteContainerAtTopOrBottom() {
        // showBanner is called twice before idling; the assertions below expect one child, one
        // load and one impression, so the second call adds no second banner.
        ads.showBanner(activity, true)
        ads.showBanner(activity, true)
        idle()
        assertEquals(Color.WHITE, (banner().background as ColorDrawable).color)
        assertEquals(Gravity.CENTER_HORIZONTAL or Gravity.TOP, (banner().layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(1, banner().childCount)
        assertEquals(listOf("BANNER_LOADED", "BANNER_IMPRESSION"), states("BANNER"))
        assertEquals(listOf("AdsManager.Callback(BANNER_LOADED)", "AdsManager.Callback(BANNER_IMPRESSION)"), unity("BANNER"))
        val result = events("result").single()
        assertTrue(result.getBoolean("success") && result.getString("params").contains("\"ad_type\":\"banner\""))
        // The expected revenue follows whatever ecpm MediationAdEcpmInfo returns: divided by 100,
        // passed through CommonUtils.div, then divided by 1000, compared with no tolerance.
        val ecpm = MediationAdEcpmInfo("").ecpm.toDouble()
        assertEquals(CommonUtils.div(ecpm / 100) / 1000, JSONArray(events("revenue").single().getString("params")).getJSONObject(0).getDouble("revenue"), 0.0)

        // Hiding removes the ad view but keeps the container, so banner() still finds it and its
        // child count drops to zero.
        BannerManager.getInstance().hideBanner()
        idle()
        assertEquals(0, banner().childCount)
        ads.showBanner(activity, false)
        idle()
        assertEquals(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, (banner().layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(1, banner().childCount)

        // Removes the banner id from the app metadata and runs init again; the BANNER_LOADED count
        // stays at two afterwards, so no load is made without the id and only a QQAds log line
        // records it.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).applicationInfo.metaData.remove("tt_banner_id")
        init()
        BannerManager.getInstance().hideBanner()
        ads.showBanner(activity, true)
        idle()
        assertEquals(2, states("BANNER_LOADED").size)
        assertTrue(ShadowLog.getLogsForTag("QQAds").any { it.msg == "banner id 不能为空" })
    }

    @Test
    fun failedBannerRetriesEverySevenSecondsTenTimes() {
        // Forces the next 100 loads to fail, more than the retries this test waits through.
        TTAdSdk.failNextLoads(100, 40001, "no fill")
        ads.showBanner(activity, false)
        idle()
        assertEquals(listOf("BANNER_FAILED code =40001 msg =no fill"), states("BANNER"))
        // Nothing new at 6999 ms and a second failure at 7000 ms shows the retry delay is 7000 ms.
        idle(6999)
        assertEquals(1, states("BANNER").size)
        idle(1)
        assertEquals(2, states("BANNER").size)
        // Twenty more intervals still give only 11 failures in all: the first load plus ten
        // retries, after which retrying stops; each one is also logged as an unsuccessful result.
        idle(7000L * 20)
        assertEquals(11, states("BANNER_FAILED").size)
        assertEquals(11, events("result").count { !it.getBoolean("success") })
    }

    @Test
    fun bannerRetrySkipsAnActivityThatIsGone() {
        val banners = BannerManager.getInstance()
        banners.hideBanner()
        idle()
        ads.showBanner(activity, false)
        idle()
        banners.hideBanner()
        idle()
        // Switched off for this test and switched back on in the finally block, so a failed
        // assertion does not leave it off.
        banners.setIsUnityProject(false)
        try {
            // Only one load fails: the one for the short-lived activity, whose retry then falls
            // due 7000 ms later.
            TTAdSdk.failNextLoads(1, 40001, "no fill")
            // Shows a banner on a second activity, then destroys it and keeps only a
            // WeakReference, so the retry runs after that activity is gone.
            val gone = Robolectric.buildActivity(Activity::class.java).setup()
                .also { ads.showBanner(it.get(), false); idle() }.pause().stop().destroy().let { WeakReference(it.get()) }
            // Asks for garbage collection up to 100 times until the reference clears; the next
            // assertion fails if it never does.
            repeat(100) { if (gone.get() != null) System.gc() }
            assertEquals(null, gone.get())
            // Runs the due retry; the final state list has no load or failure from it, so a retry
            // whose activity is gone does nothing.
            idle(7000)
            ads.showBanner(activity, false)
            idle()
        } finally {
            banners.setIsUnityProject(true)
            banners.hideBanner()
            idle()
        }
        // One load and impression from the first show, the single forced failure, then one load
        // and impression from the last show on the live activity.
        assertEquals(listOf("BANNER_LOADED", "BANNER_IMPRESSION", "BANNER_FAILED code =40001 msg =no fill", "BANNER_LOADED", "BANNER_IMPRESSION"), states("BANNER"))
    }

    @Test
    fun nativeAdRendersAtItsPlaceHidesAndReportsFailures() {
        val native = NativeManager.getInstance()
        // The two numbers are fractions of the real screen size: the frame is expected at width ×
        // 0.25 and height × 0.5, each cut to an int before turning into a float, e.g. a width of
        // 1080 gives x = 270.0.
        native.loadNative(activity, 0.25, 0.5)
        idle()
        val frame = activity.findViewById<FrameLayout>(com.qq.ads.R.id.tt_native_view)
        val screen = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }
        assertEquals((screen.x * 0.25).toInt().toFloat() to (screen.y * 0.5).toInt().toFloat(), frame.x to frame.y)
        assertEquals(1, frame.childCount)
        assertEquals(listOf("NATIVE_LOADED", "NATIVE_OPEN"), states("NATIVE"))
        native.hideNative()
        idle()
        // Hiding makes the frame invisible and removes its ad view but leaves the frame in place.
        assertEquals(View.INVISIBLE to 0, frame.visibility to frame.childCount)

        // A failed load reports NATIVE_FAILED with no message; a failed render comes after a
        // successful load, so it gives NATIVE_LOADED followed by NATIVE_PLAY_ERROR.
        TTAdSdk.failNextLoads(1, 40002, "no ad")
        native.loadNative(activity, 0.25, 0.5)
        idle()
        TTAdSdk.failNextRenders(1, 50001, "bad template")
        native.loadNative(activity, 0.25, 0.5)
        idle()
        // drop(2) skips NATIVE_LOADED and NATIVE_OPEN from the first, successful load.
        assertEquals(listOf("NATIVE_FAILED", "NATIVE_LOADED", "NATIVE_PLAY_ERROR msg = bad template code =50001"), states("NATIVE").drop(2))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // After three loads there is still one frame with the native id, so repeated loads reuse
        // the frame.
        assertEquals(1, (0 until content.childCount).count { content.getChildAt(it).id == com.qq.ads.R.id.tt_native_view })
    }

    @Test
    fun rewardedVideoIsReadyOnceCachedPlaysAndReloads() {
        // The rewarded video requested during init is cached only once the looper runs.
        assertFalse(ads.hasRv(activity))
        idle()
        assertTrue(ads.hasRv(activity))
        ads.showRv(activity)
        idle()
        // Showing uses up the cached video, so hasRv is false until a reload finishes.
        assertFalse(ads.hasRv(activity))
        val played = states("REWARD")
        // The sixth state is matched by pattern because its transaction id, 36 hex digits and
        // dashes, differs on each run.
        assertEquals(listOf("REWARD_REQUEST", "REWARD_LOADED", "REWARD_TRIGGER", "REWARD_OPEN", "REWARD_REVENUE 1250"), played.take(5))
        assertTrue(played[5].matches(Regex("REWARD_VERIFY isRewardValid = true transId = [0-9a-f-]{36} reason = 0 errorCode = 0 errorMsg = ")))
        assertEquals(listOf("REWARD_CLOSE"), played.drop(6))
        // Three seconds after the close a new request and load follow, and hasRv is true again.
        idle(3000)
        assertEquals(listOf("REWARD_REQUEST", "REWARD_LOADED"), states("REWARD").drop(7))
        assertTrue(ads.hasRv(activity))
    }

    @Test
    fun failedRewardedLoadRetriesAfterThreeSecondsTimesTheErrorCount() {
        // With two forced failures the first retry comes 6000 ms after the first failure and the
        // second 9000 ms after the second, each wait 3000 ms longer; the one-millisecond steps
        // below pin both waits.
        TTAdSdk.failNextLoads(2, 40003, "timeout")
        idle()
        assertEquals(listOf("REWARD_REQUEST", "REWARD_FAILED code =40003 msg =timeout"), states("REWARD"))
        idle(5999)
        assertEquals(2, states("REWARD").size)
        idle(1)
        assertEquals(4, states("REWARD").size)
        idle(8999)
        assertEquals(4, states("REWARD").size)
        idle(1)
        assertEquals(listOf("REWARD_REQUEST", "REWARD_LOADED"), states("REWARD").drop(4))
    }
}
