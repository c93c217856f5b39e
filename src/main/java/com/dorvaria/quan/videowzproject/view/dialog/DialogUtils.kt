/*
 * Builds the app's reward, box, withdrawal, login and gift dialogs from layouts, and routes their
 * clicks, show events and dismiss events to optional listener callbacks. Callers register
 * listeners through the setters, and each builder reads them through an isInitialized check, so a
 * listener that was never set is skipped rather than throwing. getDialog maps a DialogEnum to one
 * builder. That builder inflates a layout, wraps it with getBaseDialog or getTraBaseDialog, and
 * attaches handlers that pass the dialog type and ModuleWorkEnum back to the listeners. Show
 * handlers hand TextViews to a listener so it can fill in amounts once the dialog is on screen.
 */
package com.dorvaria.quan.videowzproject.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.aa.base.toast
import com.airbnb.lottie.LottieAnimationView
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.activity.WebActivityBase
import com.dorvaria.quan.videowzproject.fragment.ModuleWorkEnum
import com.dorvaria.quan.videowzproject.utils.UtilDisplay
import com.dorvaria.quan.videowzproject.view.PopMoneyDetailHint
import com.dorvaria.quan.videowzproject.view.PopSignHint
import com.dorvaria.quan.videowzproject.view.PopSignHint2

/**
 * Holds at most one listener of each kind. Handlers read the field when they fire, so calling a
 * setter again replaces the listener for dialogs built later and for dialogs already built.
 */
class DialogUtils : DialogBaseInterface {

    /**
     * These are lateinit rather than nullable, so reading one before its setter runs would throw;
     * every use therefore goes through the matching isInitialized getter below.
     */
    private lateinit var wxDialogListener: DialogListener.DialogWeChatListener
    private lateinit var dismissDialogListener: DialogListener.DialogDismissListener
    private lateinit var mDialogVideoTimeListener: DialogListener.DialogVideoTimeListener


    fun setWxListener(listener: DialogListener.DialogWeChatListener) {
        wxDialogListener = listener
    }

    /**
     * Receives dialogShow after a dialog or popup becomes visible.
     */
    private lateinit var showDialogListener: DialogListener.DialogShowListener
    fun setShowListener(listener: DialogListener.DialogShowListener) {
        showDialogListener = listener
    }

    /**
     * Main callback for ads, coin grants, close clicks and amount text updates across most
     * dialogs.
     */
    private lateinit var baseDialogListener: DialogListener.DialogBaseListener
    fun setMoneyListener(listener: DialogListener.DialogBaseListener) {
        baseDialogListener = listener
    }

    /**
     * Receives dialogDismiss from every builder that attaches an OnDismissListener.
     */
    fun setDismissListener(listener: DialogListener.DialogDismissListener) {
        dismissDialogListener = listener
    }

    // 定时礼包dialog 设置
    fun setVideoTimeListener(listener: DialogListener.DialogVideoTimeListener) {
        this.mDialogVideoTimeListener = listener
    }


    /**
     * Each getter re-evaluates isInitialized on every read, so a listener set after a dialog was
     * built is still seen when that dialog's handlers fire.
     */
    private val wxListener get() = this::wxDialogListener.isInitialized
    private val showListener get() = this::showDialogListener.isInitialized
    private val baseListener get() = this::baseDialogListener.isInitialized

    private val dismissListener get() = this::dismissDialogListener.isInitialized


    // 定时奖励 dialog 监听
    private val videoTimeListener get() = this::mDialogVideoTimeListener.isInitialized


    /**
     * 获取让玩家统一使用的dialog
     */
    fun getDialog(type: DialogEnum, moduleWorkEnum: ModuleWorkEnum, activity: Activity): Dialog = when (type) {
        // The when has no else branch, so it must cover every DialogEnum value and a new value
        // will not compile until it gets a branch. DIALOG_MONEY and DIALOG_BOX go to the builders
        // ending in 2, and getBoxDialog is not reached from here.
        DialogEnum.DIALOG_MONEY -> getMoneyDialog2(activity, moduleWorkEnum)
        DialogEnum.DIALOG_BOX -> getBoxDialog2(activity, moduleWorkEnum)
        DialogEnum.DIALOG_GET_RED -> getRedDetailDialog(activity, moduleWorkEnum)
        DialogEnum.DIALOG_GET_WECHART -> getWeChatLoginDialog(activity, moduleWorkEnum)
        DialogEnum.DIALOG_TAKE_MONEY -> getTakeMoneySuccessDialog(activity, moduleWorkEnum)
        DialogEnum.DIALOG_GIVE_USER -> getGiveUserDialog(activity, moduleWorkEnum)
        DialogEnum.DIALOG_TIME_GIFT -> getVideoTimeGiftDialog(activity, moduleWorkEnum)
    }


    /**
     * 获取签到规则dialog
     */
    override fun getRuleDialog(activity: Activity): Dialog {
        // Uses the dialog_money layout, and only close_tx gets a handler; no listener is told
        // about show or dismiss.
        val dialogLayout = View.inflate(activity, R.layout.dialog_money, null)
        val dialog = getBaseDialog(activity, dialogLayout)

        //关闭签到规则弹窗
        dialogLayout.findViewById<TextView>(R.id.close_tx).setOnClickListener { dialog.dismiss() }

        return dialog
    }


    /**
     * 获取宝箱钱币dialog
     */
    override fun getBoxDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        val dialogLayout = View.inflate(activity, R.layout.dialog_box, null)
        val dialog = getBaseDialog(activity, dialogLayout)

        // Close calls dialogOnClickDismiss first and then dismisses, so the base listener hears
        // the click before the dismiss listener hears the dismiss.
        dialogLayout.findViewById<ImageView>(R.id.close).setOnClickListener {
            if (baseListener) baseDialogListener.dialogOnClickDismiss(DialogEnum.DIALOG_BOX, moduleWorkEnum)
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            if (dismissListener) dismissDialogListener.dialogDismiss(DialogEnum.DIALOG_BOX, moduleWorkEnum)

        }
        // isShowing is checked inside the show callback. The base listener writes into tx1 and tx2
        // before the show listener is notified.
        dialog.setOnShowListener {
            if (dialog.isShowing && baseListener) baseDialogListener.dialogUpdateMoney(DialogEnum.DIALOG_BOX, dialogLayout.findViewById<TextView>(R.id.tx1), dialogLayout.findViewById<TextView>(R.id.tx2), moduleWorkEnum)

            if (dialog.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_BOX, moduleWorkEnum)
        }

        //看视频得钱币
        dialogLayout.findViewById<LottieAnimationView>(R.id.get_coin_la).setOnClickListener {
            // Only asks for an ad; the dialog is not dismissed here.
            if (baseListener) baseDialogListener.dialogShowAd(DialogEnum.DIALOG_BOX, moduleWorkEnum)
        }

        return dialog
    }

    /**
     * Same show and dismiss wiring as getBoxDialog, on the dialog_box2 layout. Its close button
     * dismisses without calling dialogOnClickDismiss, and get_coin_la is looked up as a
     * LinearLayout.
     */
    override fun getBoxDialog2(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        val dialogLayout = View.inflate(activity, R.layout.dialog_box2, null)
        val dialog = getBaseDialog(activity, dialogLayout)

        dialog.setOnDismissListener {
            if (dismissListener) dismissDialogListener.dialogDismiss(DialogEnum.DIALOG_BOX, moduleWorkEnum)

        }
        dialog.setOnShowListener {
            if (dialog.isShowing && baseListener) baseDialogListener.dialogUpdateMoney(DialogEnum.DIALOG_BOX, dialogLayout.findViewById<TextView>(R.id.tx1), dialogLayout.findViewById<TextView>(R.id.tx2), moduleWorkEnum)

            if (dialog.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_BOX, moduleWorkEnum)
        }

        dialogLayout.findViewById<ImageView>(R.id.sign_box_close).setOnClickListener { dialog.dismiss() }

        //看视频得钱币
        dialogLayout.findViewById<LinearLayout>(R.id.get_coin_la).setOnClickListener {
            if (baseListener) baseDialogListener.dialogShowAd(DialogEnum.DIALOG_BOX, moduleWorkEnum)
        }


        return dialog
    }

    /**
     * 获取提现信息填写
     */
    override fun getRedDetailDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        val dialogLayout = View.inflate(activity, R.layout.dialog_get_red_tip, null)

        // Wrapped with the tradialog style through getTraBaseDialog instead of getBaseDialog.
        val dialog = getTraBaseDialog(activity, dialogLayout)

        dialog.setOnDismissListener {
            if (dismissListener) dismissDialogListener.dialogDismiss(DialogEnum.DIALOG_GET_RED, moduleWorkEnum)
        }

        // Here the show listener is notified before the amount update, the reverse of the box and
        // money dialogs, and the same tx view fills both TextView slots.
        dialog.setOnShowListener {
            if (dialog.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_GET_RED, moduleWorkEnum)

            if (dialog.isShowing && baseListener) baseDialogListener.dialogUpdateMoney(DialogEnum.DIALOG_GET_RED, dialogLayout.findViewById<TextView>(R.id.tx), dialogLayout.findViewById<TextView>(R.id.tx), moduleWorkEnum)
        }

        return dialog
    }


    /**
     * Popup counterpart of getRedDetailDialog. It uses the same layout and listener calls, but
     * PopMoneyDetailHint's own OnShowListener interface takes the place of Dialog's.
     */
    override fun getRedDetailPopupWindow(activity: Activity, moduleWorkEnum: ModuleWorkEnum): PopMoneyDetailHint {
        val dialogLayout = View.inflate(activity, R.layout.dialog_get_red_tip, null)

        val popMoneyDetailHint = PopMoneyDetailHint(activity, dialogLayout)

        popMoneyDetailHint.setOnShowListener(object : PopMoneyDetailHint.OnShowListener {
            override fun onShow() {
                if (popMoneyDetailHint.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_GET_RED, moduleWorkEnum)

                if (popMoneyDetailHint.isShowing && baseListener) baseDialogListener.dialogUpdateMoney(DialogEnum.DIALOG_GET_RED, dialogLayout.findViewById<TextView>(R.id.tx), dialogLayout.findViewById<TextView>(R.id.tx), moduleWorkEnum)
            }
        })

        popMoneyDetailHint.setOnDismissListener {
            if (dismissListener) dismissDialogListener.dialogDismiss(DialogEnum.DIALOG_GET_RED, moduleWorkEnum)
        }

        return popMoneyDetailHint
    }


    /**
     * 获取微信登录dialog
     */
    override fun getWeChatLoginDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        val dialogLayout = View.inflate(activity, R.layout.dialog_wechat, null)
        val dialog = getTraBaseDialog(activity, dialogLayout)

        // A local flag captured by the click lambdas. It starts false for every newly built
        // dialog, so consent has to be given again each time.
        var isAgreeChoice = false
        dialogLayout.findViewById<LinearLayout>(R.id.is_agree_ly).setOnClickListener {
            isAgreeChoice = !isAgreeChoice

            // The icon shows the flag's new value after the toggle.
            if (isAgreeChoice) {
                dialogLayout.findViewById<ImageView>(R.id.is_agree_img).setImageResource(R.mipmap.dialog_w_selected)
            } else {
                dialogLayout.findViewById<ImageView>(R.id.is_agree_img).setImageResource(R.mipmap.dialog_w_select)
            }
        }


        dialogLayout.findViewById<RelativeLayout>(R.id.wechat_login_rl).setOnClickListener {
            // Checks run in order: app installed, then consent, then listener. For example, an
            // installed app without consent shows the consent toast and never reaches the
            // listener. The listener receives DIALOG_GET_RED_PART_MONEY whatever moduleWorkEnum
            // was passed in.
            if (isWeixinAvilible(activity)) {
                if (isAgreeChoice) {
                    if (wxListener) wxDialogListener.toWeChatLoginOnClick(activity, DialogEnum.DIALOG_GET_WECHART, ModuleWorkEnum.DIALOG_GET_RED_PART_MONEY)
                } else {
                    toast("请先同意隐私政策")
                }
            } else {
                toast("请先安装微信")
            }
        }
        // Both links open WebActivityBase with a fixed address and title and leave the dialog
        // showing.
        dialogLayout.findViewById<TextView>(R.id.yh_wc_tx).setOnClickListener {
            WebActivityBase.startActivity(activity, "https://docs.example/doc/user-agreement", "用户协议")
        }
        dialogLayout.findViewById<TextView>(R.id.ys_wc_tx).setOnClickListener {
            WebActivityBase.startActivity(activity, "https://docs.example/doc/privacy", "隐私说明")
        }

        // No show or dismiss handlers are attached, so the listeners hear nothing when this dialog
        // appears or closes.
        return dialog
    }

    /**
     * Scans the installed packages for an exact package-name match and returns true on the first
     * hit; an empty list gives false. Flag 0 requests no extra PackageInfo fields.
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager
        val packageInfo: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (i in packageInfo.indices) {
            if (packageInfo[i].packageName == "com.tencent.mm") {
                return true
            }
        }
        return false
    }


    override fun getMoneyDialog2(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        val dialogLayout = View.inflate(activity, R.layout.dialog_money2, null)
        val dialog = getBaseDialog(activity, dialogLayout)

        // Sets a title only for four module types; any other value keeps the title defined in the
        // layout.
        when (moduleWorkEnum) {
            ModuleWorkEnum.DIALOG_TASK_MONEY -> dialogLayout.findViewById<TextView>(R.id.money_dialog_title).text = "任务红包"
            ModuleWorkEnum.DIALOG_AROUND_MONEY -> dialogLayout.findViewById<TextView>(R.id.money_dialog_title).text = "转圈红包"
            ModuleWorkEnum.DIALOG_SING_MONEY -> dialogLayout.findViewById<TextView>(R.id.money_dialog_title).text = "打卡红包"
            ModuleWorkEnum.DIALOG_ANSWER_CHOICE_GET_COIN -> dialogLayout.findViewById<TextView>(R.id.money_dialog_title).text = "答题奖励"
            else -> {}
        }

        // double_rl asks for an ad without closing. get_coin_tx below grants the coin and then
        // dismisses, which in turn fires the dismiss listener.
        dialogLayout.findViewById<View>(R.id.double_rl).setOnClickListener {
            if (baseListener) baseDialogListener.dialogShowAd(DialogEnum.DIALOG_MONEY, moduleWorkEnum)
        }
        //加到钱包里的点击事件
        dialogLayout.findViewById<TextView>(R.id.get_coin_tx).setOnClickListener {
            if (baseListener) baseDialogListener.dialogGetCoin(DialogEnum.DIALOG_MONEY, moduleWorkEnum)
            dialog.dismiss()
        }

        dialog.setOnShowListener {
            // money_tx and get_coin_tx are the two views passed to dialogUpdateMoney, so the
            // listener may rewrite the text of the underlined link.
            if (dialog.isShowing && baseListener) baseDialogListener.dialogUpdateMoney(DialogEnum.DIALOG_MONEY, dialogLayout.findViewById<TextView>(R.id.money_tx), dialogLayout.findViewById<TextView>(R.id.get_coin_tx), moduleWorkEnum)

            if (dialog.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_MONEY, moduleWorkEnum)
        }
        dialog.setOnDismissListener {
            if (dismissListener) dismissDialogListener.dialogDismiss(DialogEnum.DIALOG_MONEY, moduleWorkEnum)
        }

        // Assignment rather than a bitwise or leaves the paint with exactly the underline flag
        // set.
        dialogLayout.findViewById<TextView>(R.id.get_coin_tx).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        return dialog
    }


    /**
     * 获取提现成功dialog
     */
    override fun getTakeMoneySuccessDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        // Shares the dialog_take_money layout with getVideoTimeGiftDialog; the two texts set here
        // mark the withdrawal variant.
        val dialogLayout = View.inflate(activity, R.layout.dialog_take_money, null)
        val dialog = getBaseDialog(activity, dialogLayout)

        dialogLayout.findViewById<TextView>(R.id.icon_bottom_tx).text = "继续赚钱"
        dialogLayout.findViewById<TextView>(R.id.money_dialog_title).text = "提现提示"


        dialog.setOnDismissListener {
            if (dismissListener) dismissDialogListener.dialogDismiss(DialogEnum.DIALOG_TAKE_MONEY, moduleWorkEnum)
        }

        dialog.setOnShowListener {
            if (dialog.isShowing && baseListener) baseDialogListener.dialogUpdateMoney(DialogEnum.DIALOG_TAKE_MONEY, dialogLayout.findViewById<TextView>(R.id.tx1), dialogLayout.findViewById<TextView>(R.id.tx2), moduleWorkEnum)

            if (dialog.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_TAKE_MONEY, moduleWorkEnum)
        }

        dialogLayout.findViewById<ImageView>(R.id.sign_box_close).setOnClickListener { dialog.dismiss() }

        // Both buttons only dismiss; nothing here calls the base listener.
        dialogLayout.findViewById<LinearLayout>(R.id.get_coin_la).setOnClickListener {
            dialog.dismiss()
        }


        return dialog
    }


    /**
     * Reports only the show event. No dismiss handler is attached and nothing in the layout is
     * wired to dismiss, so closing is left to code holding the returned dialog.
     */
    override fun getGiveUserDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        val dialogLayout = View.inflate(activity, R.layout.dialog_user_give, null)

        val dialog = getBaseDialog(activity, dialogLayout)

        dialog.setOnShowListener {
            if (dialog.isShowing && baseListener) baseDialogListener.dialogUpdateMoney(DialogEnum.DIALOG_GIVE_USER, dialogLayout.findViewById<TextView>(R.id.give_money_tx), dialogLayout.findViewById<TextView>(R.id.give_money_tx), moduleWorkEnum)

            if (dialog.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_GIVE_USER, moduleWorkEnum)
        }

        dialogLayout.findViewById<ImageView>(R.id.give_money_img).setOnClickListener {
            if (baseListener) baseDialogListener.dialogShowAd(DialogEnum.DIALOG_GIVE_USER, moduleWorkEnum)
        }

        return dialog
    }

    /**
     * 定时奖励
     */
    override fun getVideoTimeGiftDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog {
        // Reconfigures the shared layout before wrapping it: the get_coin_img and get_pt_coin_tx
        // views are made visible and the close icon is hidden.
        val dialogLayout = View.inflate(activity, R.layout.dialog_take_money, null)
        dialogLayout.findViewById<TextView>(R.id.icon_bottom_tx).text = "全部收下"
        dialogLayout.findViewById<TextView>(R.id.money_dialog_title).text = "观看时长奖励"
        // 正常领奖
        dialogLayout.findViewById<ImageView>(R.id.get_coin_img).visibility = View.VISIBLE
        dialogLayout.findViewById<ImageView>(R.id.sign_box_close).visibility = View.GONE
        // 加到钱包钞票
        dialogLayout.findViewById<TextView>(R.id.get_pt_coin_tx).visibility = View.VISIBLE


        val dialog = getTraBaseDialog(activity, dialogLayout)

        dialog.setOnDismissListener {
            if (dismissListener) dismissDialogListener.dialogDismiss(DialogEnum.DIALOG_TIME_GIFT, moduleWorkEnum)
        }

        dialog.setOnShowListener {
            // The condition requires both baseListener and videoTimeListener, but only
            // mDialogVideoTimeListener is called. Its dialogUpdateMoney takes four TextViews
            // instead of two.
            if (dialog.isShowing && baseListener && videoTimeListener) mDialogVideoTimeListener.dialogUpdateMoney(
                DialogEnum.DIALOG_TIME_GIFT,
                dialogLayout.findViewById<TextView>(R.id.tx_title),
                dialogLayout.findViewById<TextView>(R.id.tx1),
                dialogLayout.findViewById<TextView>(R.id.tx_tip),
                dialogLayout.findViewById<TextView>(R.id.get_pt_coin_tx),
                moduleWorkEnum
            )

            if (dialog.isShowing && showListener) showDialogListener.dialogShow(DialogEnum.DIALOG_TIME_GIFT, moduleWorkEnum)
        }

        dialogLayout.findViewById<ImageView>(R.id.sign_box_close).setOnClickListener { dialog.dismiss() }

        //看视频得钱币
        dialogLayout.findViewById<LinearLayout>(R.id.get_coin_la).setOnClickListener {
            // Asks for an ad while keeping the dialog open.
            if (baseListener) baseDialogListener.dialogShowAd(DialogEnum.DIALOG_TIME_GIFT, moduleWorkEnum)
        }

        //加到钱包里的点击事件
        dialogLayout.findViewById<TextView>(R.id.get_pt_coin_tx).setOnClickListener {
            // Grants the coin and then dismisses, like the link in the money dialog.
            if (baseListener) baseDialogListener.dialogGetCoin(DialogEnum.DIALOG_TIME_GIFT, moduleWorkEnum)
            dialog.dismiss()
        }

        dialogLayout.findViewById<TextView>(R.id.get_pt_coin_tx).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        return dialog
    }


    /**
     * 开始钱币飞入钱包的动画
     */
    fun startAnima(activity: Activity, view: View) {
        // Moves the view left and up from where it sits. endX is minus half the screen width plus
        // dip2px of 25, and endY is minus half the height plus dip2px of 5 plus the status bar
        // height. For example, on a 1080x2340 screen with dip2px giving 75 and 15 and a 72px bar:
        // endX = -(540 - 75) = -465 and endY = -(1170 - 87) = -1083.
        val windowManager = activity.windowManager
        val metrics = DisplayMetrics()
        // getRealMetrics counts system bars, unlike the getMetrics call used by the dialog
        // builders.
        windowManager.defaultDisplay.getRealMetrics(metrics)

        val mScreenWidth = metrics.widthPixels
        val mScreenHeight = metrics.heightPixels
        val endX = -(mScreenWidth / 2 - UtilDisplay.dip2px(activity, 25f))
        val endY = -(mScreenHeight / 2 - (UtilDisplay.dip2px(activity, 5f) + UtilDisplay.getStatusBarHeight(activity)))
        val translateAnimation = TranslateAnimation(0f, endX.toFloat(), 0f, endY.toFloat())
        translateAnimation.duration = 1000L
        translateAnimation.isFillEnabled = true
        // fillAfter keeps the view drawn at the end point after the 1000 ms run. Only its drawing
        // moves, not its layout position, and onAnimationEnd then hides it.
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束后隐藏钱币
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // A factor of 1 makes the motion start slowly and speed up toward the end point.
        translateAnimation.interpolator = AccelerateInterpolator(1f)
        view.startAnimation(translateAnimation)
    }


    /**
     * 自定义规则dialog
     */
    fun getCustomRulePop(activity: Activity): PopSignHint {
        return PopSignHint(activity)
    }

    fun getCustomRulePop2(activity: Activity): PopSignHint2 {
        return PopSignHint2(activity)
    }

    /**
     * Creates a dialog in the Dialog style that back presses and outside taps cannot cancel. Its
     * window is centered and sized to the display width and height. If window is null, the safe
     * calls skip the sizing.
     */
    private fun getBaseDialog(activity: Activity, view: View): Dialog {
        val dialog = Dialog(activity, R.style.Dialog)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val mWindow = dialog.window
        mWindow?.setGravity(Gravity.CENTER)

        val lp = mWindow?.attributes
        val windowManager = activity.windowManager
        val display = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(display)
        lp?.width = display.widthPixels// 设置宽度
        lp?.height = display.heightPixels
        mWindow?.attributes = lp

        return dialog
    }

    /**
     * Differs from getBaseDialog only in the tradialog style and in omitting
     * setCanceledOnTouchOutside. With setCancelable(false), outside taps still do not cancel it.
     */
    private fun getTraBaseDialog(activity: Activity, view: View): Dialog {
        val dialog = Dialog(activity, R.style.tradialog)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val mWindow = dialog.window
        mWindow?.setGravity(Gravity.CENTER)

        val lp = mWindow?.attributes
        val windowManager = activity.windowManager
        val display = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(display)
        // Width and height both fill the usable screen.
        lp?.width = display.widthPixels// 设置宽度
        lp?.height = display.heightPixels
        mWindow?.attributes = lp

        return dialog
    }

}
