/*
 * Groups the callback interfaces that dialogs use; each callback carries the dialog kind and the
 * module, so one implementation can tell many dialogs apart.
 */
package com.dorvaria.quan.videowzproject.view.dialog

import android.app.Activity
import android.widget.TextView
import com.dorvaria.quan.videowzproject.fragment.ModuleWorkEnum

interface DialogListener {

    interface DialogWeChatListener {
        fun toWeChatLoginOnClick(activity: Activity, dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum)
    }

    interface DialogDismissListener {
        fun dialogDismiss(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum)
    }

    interface DialogShowListener {
        fun dialogShow(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum)
    }

    interface DialogBaseListener {
        /**
         * Hands over the dialog's two text views for the implementation to fill.
         */
        fun dialogUpdateMoney(dialogEnum: DialogEnum, tx1: TextView, tx2: TextView, moduleWorkEnum: ModuleWorkEnum)

        fun dialogShowAd(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum)

        fun dialogGetCoin(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum)

        fun dialogOnClickDismiss(dialogEnum: DialogEnum, moduleWorkEnum: ModuleWorkEnum)
    }

    // 定时礼包
    interface DialogVideoTimeListener {
        /**
         * Like dialogUpdateMoney above, but with title, main, tip and coin views to fill.
         */
        fun dialogUpdateMoney(dialogEnum: DialogEnum, txTitle: TextView, tx1: TextView, txTip: TextView, txCoin: TextView, moduleWorkEnum: ModuleWorkEnum)
    }
}
