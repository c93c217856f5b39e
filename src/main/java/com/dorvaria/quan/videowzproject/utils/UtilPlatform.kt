/*
 * Shows the app's launcher icon in the given image view.
 */
package com.dorvaria.quan.videowzproject.utils

import android.widget.ImageView
import com.dorvaria.quan.videowzproject.R

object UtilPlatform {

    fun changeStartLogo(imageView: ImageView) {
        imageView.setImageResource(R.mipmap.ic_launcher)
    }
}
