package com.dorvaria.quan.videowzproject.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dorvaria.quan.videowzproject.R

/**
 * The sign-in rule text of its layout; a tap on it closes the popup.
 */
open class PopSignHint(activity: Activity, layoutId: Int = R.layout.pop_sign_hint) :
    PopupWindow(View.inflate(activity, layoutId, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        isOutsideTouchable = true
        contentView.setOnClickListener { dismiss() }
    }
}
