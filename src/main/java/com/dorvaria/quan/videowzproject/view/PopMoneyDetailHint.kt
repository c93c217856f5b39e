/*
 * Wraps a supplied view in a content-sized popup; both show overrides report to one optional
 * listener once the popup is up.
 */
package com.dorvaria.quan.videowzproject.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows the given view in a popup and tells its OnShowListener each time it is shown.
 */
class PopMoneyDetailHint(activity: Activity, view: View) : PopupWindow(activity) {

    interface OnShowListener {
        fun onShow()
    }

    /**
     * At most one listener; setting again replaces it, and with none set the popup still shows,
     * with no notice.
     */
    private var onShowListener: OnShowListener? = null

    init {
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
    }

    fun setOnShowListener(listener: OnShowListener) {
        onShowListener = listener
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Called after super, so the listener sees the popup already showing.
        onShowListener?.onShow()
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        onShowListener?.onShow()
    }
}
