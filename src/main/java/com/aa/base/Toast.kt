/*
 * Shows msg as a short toast using the application instance.
 */
package com.aa.base

import android.widget.Toast
import com.dorvaria.quan.videowzproject.base.AppBase

fun toast(msg: String) {
    Toast.makeText(AppBase.instance, msg, Toast.LENGTH_SHORT).show()
}
