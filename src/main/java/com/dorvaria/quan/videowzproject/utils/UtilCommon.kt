/*
 * Opens fixed document pages in the in-app web screen; a null context does nothing.
 */
package com.dorvaria.quan.videowzproject.utils

import android.content.Context
import com.dorvaria.quan.videowzproject.activity.WebActivityBase

object UtilCommon {

    fun contactUs(context: Context?) {
        // The second argument becomes the web screen's title.
        context?.let { WebActivityBase.startActivity(it, "https://docs.example/doc/contact-us", "联系我们") }
    }

    fun openTermOfUse(context: Context?) {
        context?.let { WebActivityBase.startActivity(it, "https://docs.example/doc/user-agreement", "用户协议") }
    }

    fun openPrivacy(context: Context?) {
        context?.let { WebActivityBase.startActivity(it, "https://docs.example/doc/privacy", "隐私说明") }
    }
}
