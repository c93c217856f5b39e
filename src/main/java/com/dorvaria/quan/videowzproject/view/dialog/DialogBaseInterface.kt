/*
 * Builds the dialogs of the earning features for a given activity; every getter except the rule
 * dialog also takes the module that asks for it.
 */
package com.dorvaria.quan.videowzproject.view.dialog

import android.app.Activity
import android.app.Dialog
import com.dorvaria.quan.videowzproject.fragment.ModuleWorkEnum
import com.dorvaria.quan.videowzproject.view.PopMoneyDetailHint

interface DialogBaseInterface {

    fun getRuleDialog(activity: Activity): Dialog

    /**
     * getBoxDialog and getBoxDialog2 share one signature; which box each one shows is up to the
     * implementation.
     */
    fun getBoxDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog

    fun getBoxDialog2(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog

    fun getRedDetailDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog

    /**
     * Returns the popup class itself, so callers can set its show listener.
     */
    fun getRedDetailPopupWindow(activity: Activity, moduleWorkEnum: ModuleWorkEnum): PopMoneyDetailHint

    fun getWeChatLoginDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog

    fun getMoneyDialog2(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog

    fun getTakeMoneySuccessDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog

    fun getGiveUserDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog

    fun getVideoTimeGiftDialog(activity: Activity, moduleWorkEnum: ModuleWorkEnum): Dialog
}
