package com.dorvaria.quan.videowzproject.utils

import android.content.res.Resources
import android.util.TypedValue

object ExtensionCommon {

    /**
     * Uses the system resources, so it works before any context exists.
     */
    fun getDp(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
    }
}
