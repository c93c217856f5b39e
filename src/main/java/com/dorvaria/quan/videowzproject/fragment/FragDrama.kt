/*
 * A fragment for the frag_drama layout whose only behaviour is to switch the host activity's
 * status bar through UtilDisplay with true. Its load, data and view hooks are empty, and
 * newInstance attaches an empty arguments Bundle.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.os.Bundle
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.base.FragmentBase
import com.dorvaria.quan.videowzproject.utils.UtilDisplay

class FragDrama(layoutId:Int = R.layout.frag_drama) : FragmentBase(layoutId) {

    companion object {
        fun newInstance(): FragDrama {
            val args = Bundle().apply {  }
            val fragment = FragDrama()
            fragment.arguments = args
            return fragment
        }
    }

    override fun statusBar() {
        activity?.let { UtilDisplay.setAndroidNativeLightStatusBar(it, true) }
    }

    override fun lazyLoad() {
    }

    override fun getData() {
    }

    override fun showView(type: String, oj: Any) {
    }

}
