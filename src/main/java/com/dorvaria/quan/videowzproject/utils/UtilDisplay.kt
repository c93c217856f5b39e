/*
 * Sets the status-bar icon tone, converts dp to pixels with rounding, and reads the status bar's
 * height.
 */
package com.dorvaria.quan.videowzproject.utils

import android.app.Activity
import android.content.Context
import android.view.View

object UtilDisplay {

    /**
     * dark: dark status-bar icons on a light background.
     */
    fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val decorView = activity.window.decorView
        // Only the light-status-bar flag changes; any other flags already set are kept.
        decorView.systemUiVisibility = if (dark) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 28.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform dimension is not found.
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
