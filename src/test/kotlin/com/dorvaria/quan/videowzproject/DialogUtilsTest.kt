/*
 * Tests DialogUtils, which builds a dialog for each DialogEnum kind and ModuleWorkEnum value and
 * reports what happens to it through the listeners set on it. One object implements all five
 * listener interfaces and writes each call into events as a short string, so a test compares the
 * whole ordered list of calls. listened() sets that object as every listener, while a bare
 * DialogUtils() has none, and the first test shows that dialogs then report nothing even when
 * every clickable view is tapped. open() shows a dialog, runs the looper and clears events, so
 * only calls caused by later taps are compared.
 */
package com.dorvaria.quan.videowzproject

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageInfo
import android.graphics.Matrix
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import com.dorvaria.quan.videowzproject.fragment.ModuleWorkEnum
import com.dorvaria.quan.videowzproject.view.dialog.DialogEnum
import com.dorvaria.quan.videowzproject.view.dialog.DialogListener
import com.dorvaria.quan.videowzproject.view.dialog.DialogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {

    /**
     * Ordered record of listener calls; cleared before each step that is checked.
     */
    private val events = mutableListOf<String>()
    /**
     * The module passed to every dialog built with getDialog, getBoxDialog, getBoxDialog2 or
     * getWeChatLoginDialog.
     */
    private val task = ModuleWorkEnum.DIALOG_TASK_MONEY

    /**
     * Uses the view's resource entry name, so events show which views a dialog passed, e.g.
     * "money_tx".
     */
    private fun name(view: TextView) = view.resources.getResourceEntryName(view.id)

    /** Records every call it gets, in order. */
    private val listener = object : DialogListener.DialogWeChatListener, DialogListener.DialogDismissListener,
        DialogListener.DialogShowListener, DialogListener.DialogBaseListener, DialogListener.DialogVideoTimeListener {
        override fun toWeChatLoginOnClick(activity: Activity, dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum) {
            events += "login $dialogEnum $moduleWorkEnum"
        }
        override fun dialogDismiss(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum) { events += "dismiss $dialogEnum" }
        override fun dialogShow(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum) { events += "show $dialogEnum" }
        override fun dialogShowAd(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum) { events += "ad $dialogEnum" }
        override fun dialogGetCoin(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum) { events += "coin $dialogEnum" }
        override fun dialogOnClickDismiss(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum) { events += "clickDismiss $dialogEnum" }
        // Two-view form; the four-view overload below is, in these expectations, used only by the
        // time-gift dialog.
        override fun dialogUpdateMoney(dialogEnum: DialogEnum, tx1: TextView, tx2: TextView, moduleWorkEnum: ModuleWorkEnum) {
            events += "update $dialogEnum ${name(tx1)} ${name(tx2)}"
        }
        override fun dialogUpdateMoney(dialogEnum: DialogEnum, txTitle: TextView, tx1: TextView, txTip: TextView, txCoin: TextView, moduleWorkEnum: ModuleWorkEnum) {
            events += "update $dialogEnum ${listOf(txTitle, tx1, txTip, txCoin).joinToString(" ") { name(it) }}"
        }
    }

    private fun listened() = DialogUtils().apply {
        setWxListener(listener); setShowListener(listener); setMoneyListener(listener); setDismissListener(listener); setVideoTimeListener(listener)
    }

    /**
     * Generic so the caller keeps the dialog's own type after open.
     */
    private fun <T : Dialog> T.open() = apply { show(); idle(); events.clear() }

    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks every view that has a click listener, parent before children, depth first; a click
     * that dismisses the dialog does not stop the walk.
     */
    private fun tapAll(view: View) {
        if (view.hasOnClickListeners()) view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) tapAll(view.getChildAt(i))
    }

    @Test
    fun everyDialogShowsAndReportsItsOwnEnum() {
        val main = launchMain()
        // Expected calls per kind, in order: some kinds update their texts before showing and
        // DIALOG_GET_RED after; the login dialog reports nothing, the give-user dialog reports no
        // dismiss, and one view can be passed twice, as in "tx tx".
        val expected = mapOf(
            DialogEnum.DIALOG_MONEY to listOf("update DIALOG_MONEY money_tx get_coin_tx", "show DIALOG_MONEY", "dismiss DIALOG_MONEY"),
            DialogEnum.DIALOG_BOX to listOf("update DIALOG_BOX tx1 tx2", "show DIALOG_BOX", "dismiss DIALOG_BOX"),
            DialogEnum.DIALOG_GET_RED to listOf("show DIALOG_GET_RED", "update DIALOG_GET_RED tx tx", "dismiss DIALOG_GET_RED"),
            DialogEnum.DIALOG_GET_WECHART to listOf(),
            DialogEnum.DIALOG_TAKE_MONEY to listOf("update DIALOG_TAKE_MONEY tx1 tx2", "show DIALOG_TAKE_MONEY", "dismiss DIALOG_TAKE_MONEY"),
            DialogEnum.DIALOG_GIVE_USER to listOf("update DIALOG_GIVE_USER give_money_tx give_money_tx", "show DIALOG_GIVE_USER"),
            DialogEnum.DIALOG_TIME_GIFT to listOf("update DIALOG_TIME_GIFT tx_title tx1 tx_tip get_pt_coin_tx", "show DIALOG_TIME_GIFT", "dismiss DIALOG_TIME_GIFT"))
        for ((type, calls) in expected) {
            events.clear()
            val dialog = listened().getDialog(type, task, main)
            dialog.show()
            idle()
            assertTrue(dialog.isShowing)
            dialog.dismiss()
            idle()
            assertEquals(calls, events)
        }

        events.clear()
        // With no listeners set, tapping every clickable view of every kind must still record
        // nothing.
        for (type in DialogEnum.values()) {
            val dialog = DialogUtils().getDialog(type, task, main)
            dialog.show()
            idle()
            tapAll(dialog.window!!.decorView)
            dialog.dismiss()
            idle()
        }
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun moneyDialogTitlesAndButtons() {
        val main = launchMain()
        // One title per ModuleWorkEnum value in declaration order; the expected list has five
        // entries to match.
        val titles = ModuleWorkEnum.values().map { DialogUtils().getDialog(DialogEnum.DIALOG_MONEY, it, main).text(R.id.money_dialog_title) }
        assertEquals(listOf("恭喜获得", "任务红包", "转圈红包", "打卡红包", "答题奖励"), titles)

        val dialog = listened().getDialog(DialogEnum.DIALOG_MONEY, task, main).open()
        // The double button asks for an ad and leaves the dialog open; get_coin_tx then reports
        // the coin and closes it, which brings the dismiss.
        dialog.tap(R.id.double_rl)
        assertTrue(dialog.isShowing)
        dialog.tap(R.id.get_coin_tx)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("ad DIALOG_MONEY", "coin DIALOG_MONEY", "dismiss DIALOG_MONEY"), events)
    }

    @Test
    fun boxDialogsAskForAnAdAndClose() {
        val main = launchMain()
        val box = listened().getBoxDialog(main, task).open()
        // On the first box dialog the close button reports clickDismiss before dismiss; on the
        // second, sign_box_close reports only dismiss.
        box.tap(R.id.get_coin_la)
        box.tap(R.id.close)
        assertEquals(listOf("ad DIALOG_BOX", "clickDismiss DIALOG_BOX", "dismiss DIALOG_BOX"), events)

        val box2 = listened().getBoxDialog2(main, task).open()
        box2.tap(R.id.get_coin_la)
        box2.tap(R.id.sign_box_close)
        assertEquals(listOf("ad DIALOG_BOX", "dismiss DIALOG_BOX"), events)
        assertFalse(box.isShowing || box2.isShowing)
    }

    @Test
    fun weChatLoginNeedsWeChatAndTheAgreement() {
        val main = launchMain()
        val dialog = listened().getWeChatLoginDialog(main, task).open()
        // Login checks run in order: first the package must be installed, then the agreement
        // ticked; each failing check shows a toast and records no event.
        dialog.tap(R.id.wechat_login_rl)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        dialog.tap(R.id.wechat_login_rl)
        assertEquals("请先同意隐私政策", ShadowToast.getTextOfLatestToast())

        val tick = { shadowOf(dialog.findViewById<ImageView>(R.id.is_agree_img).drawable).createdFromResId }
        // Each tap flips the tick image; the third tap leaves it ticked, so the login that follows
        // goes through.
        dialog.tap(R.id.is_agree_ly)
        assertEquals(R.mipmap.dialog_w_selected, tick())
        dialog.tap(R.id.is_agree_ly)
        assertEquals(R.mipmap.dialog_w_select, tick())
        dialog.tap(R.id.is_agree_ly)
        dialog.tap(R.id.wechat_login_rl)
        assertEquals(listOf("login DIALOG_GET_WECHART DIALOG_GET_RED_PART_MONEY"), events)

        // Both agreement texts open web pages, read from the last intent the activity started.
        dialog.tap(R.id.yh_wc_tx)
        assertEquals("用户协议" to "https://docs.example/doc/user-agreement", openedWebPage(main))
        dialog.tap(R.id.ys_wc_tx)
        assertEquals("隐私说明" to "https://docs.example/doc/privacy", openedWebPage(main))
    }

    @Test
    fun takeMoneyDialogClosesByEitherButton() {
        val main = launchMain()
        // A fresh dialog is built for each button, and either one must close it.
        for (button in listOf(R.id.sign_box_close, R.id.get_coin_la)) {
            val dialog = DialogUtils().getDialog(DialogEnum.DIALOG_TAKE_MONEY, task, main).open()
            assertEquals("继续赚钱" to "提现提示", dialog.text(R.id.icon_bottom_tx) to dialog.text(R.id.money_dialog_title))
            dialog.tap(button)
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun timeGiftDialogClaimsOrAsksForAnAd() {
        val main = launchMain()
        // Only the video-time listener is set and showing records nothing; the claim views are
        // visible and the close button is gone.
        val lone = DialogUtils().apply { setVideoTimeListener(listener) }.getDialog(DialogEnum.DIALOG_TIME_GIFT, task, main)
        lone.show()
        idle()
        assertEquals(emptyList<String>(), events)
        assertEquals("全部收下" to "观看时长奖励", lone.text(R.id.icon_bottom_tx) to lone.text(R.id.money_dialog_title))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.get_pt_coin_tx, R.id.get_coin_img, R.id.sign_box_close).map { lone.findViewById<View>(it).visibility })

        val dialog = listened().getDialog(DialogEnum.DIALOG_TIME_GIFT, task, main).open()
        // get_coin_la asks for an ad and keeps the dialog open; get_pt_coin_tx reports the coin
        // and then dismisses it.
        dialog.tap(R.id.get_coin_la)
        assertTrue(dialog.isShowing)
        dialog.tap(R.id.get_pt_coin_tx)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("ad DIALOG_TIME_GIFT", "coin DIALOG_TIME_GIFT", "dismiss DIALOG_TIME_GIFT"), events)
    }

    @Test
    fun giveUserDialogAsksForAnAdAndStaysOpen() {
        val dialog = listened().getDialog(DialogEnum.DIALOG_GIVE_USER, task, launchMain()).open()
        // The ad request leaves the dialog showing and no dismiss is recorded.
        dialog.tap(R.id.give_money_img)
        assertTrue(dialog.isShowing)
        assertEquals(listOf("ad DIALOG_GIVE_USER"), events)
    }

    @Test
    fun ruleDialogPopupsCoinAnimationAndWeChatCheck() {
        val main = launchMain()
        val utils = listened()
        val rule = utils.getRuleDialog(main).open()
        rule.tap(R.id.close_tx)
        assertFalse(rule.isShowing)

        val anchor = main.findViewById<View>(R.id.fl_frag_container)
        // The red detail popup reports show, update and dismiss just as the DIALOG_GET_RED dialog
        // does.
        val red = utils.getRedDetailPopupWindow(main, task)
        red.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        red.dismiss()
        assertEquals(listOf("show DIALOG_GET_RED", "update DIALOG_GET_RED tx tx", "dismiss DIALOG_GET_RED"), events)
        // Both rule popups show text starting with the same heading and close when that text is
        // clicked.
        for (pop in listOf(utils.getCustomRulePop(main), utils.getCustomRulePop2(main))) {
            pop.showAsDropDown(anchor)
            assertTrue((pop.contentView as TextView).text.startsWith("签到规则"))
            pop.contentView.performClick()
            assertFalse(pop.isShowing)
        }

        val coin = main.findViewById<View>(R.id.tv_tab_0)
        // The animation is driven by hand, initialized to the view's size and sampled at 0 and
        // then 1000 ms, to read its end transform without waiting.
        utils.startAnima(main, coin)
        val end = Transformation().also {
            coin.animation.initialize(coin.width, coin.height, 0, 0)
            coin.animation.getTransformation(0, it)
            coin.animation.getTransformation(1000, it)
        }
        val moved = FloatArray(9).also { end.matrix.getValues(it) }
        val screen = DisplayMetrics().also { main.windowManager.defaultDisplay.getRealMetrics(it) }
        val statusBar = main.resources.getDimensionPixelSize(main.resources.getIdentifier("status_bar_height", "dimen", "android"))
        // Converts dp to pixels with rounding, e.g. density 2.0 gives dp(25) = 50.
        val dp = { value: Int -> (value * screen.density + 0.5f).toInt() }
        // The end translation moves the view left by half the screen width less 25 dp and up by
        // half the height less 5 dp and the status bar, e.g. width 320 at density 1 gives x =
        // -135.
        assertEquals(-(screen.widthPixels / 2 - dp(25)).toFloat(), moved[Matrix.MTRANS_X])
        assertEquals(-(screen.heightPixels / 2 - dp(5) - statusBar).toFloat(), moved[Matrix.MTRANS_Y])
        assertEquals(View.GONE, coin.visibility)

        // Stays false until the package is registered with the shadow package manager.
        assertFalse(utils.isWeixinAvilible(main))
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertTrue(utils.isWeixinAvilible(main))
    }
}
