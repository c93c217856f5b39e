/*
 * The tap-to-close sign hint popup, built from the second hint layout.
 */
package com.dorvaria.quan.videowzproject.view

import android.app.Activity
import com.dorvaria.quan.videowzproject.R

class PopSignHint2(activity: Activity) : PopSignHint(activity, R.layout.pop_sign_hint2)
