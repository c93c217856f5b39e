/*
 * An overlay page that shows the app version and is closed by its back view.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.view.View
import android.widget.TextView
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.base.FragmentBase

class FragAboutUs(layoutId: Int = R.layout.frag_about_us) : FragmentBase(layoutId) {

    override fun statusBar() {
    }

    override fun lazyLoad() {
        // Set in lazyLoad, after the view exists; removing this fragment uncovers the page below
        // it.
        view?.findViewById<View>(R.id.v_back_holder)?.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    override fun getData() {
        val context = context ?: return
        // Read from this package's own info when the page is first shown, then shown after the
        // "版本" label.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        view?.findViewById<TextView>(R.id.tv_version)?.text = "版本 $versionName"
    }

    override fun showView(type: String, oj: Any) {
    }
}
