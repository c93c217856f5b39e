/*
 * Hosts the DPSdk drama home widget inside this tab once AppBase's dramaInitLiveData holds true.
 * lazyLoad waits for that value, then initDramaUI builds the widget and attaches its fragment as a
 * child.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.os.Bundle
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.base.AppBase
import com.dorvaria.quan.videowzproject.base.FragmentBase

class FragTab0(layoutId: Int = R.layout.frag_tab_0) : FragmentBase(layoutId) {

    companion object {
        fun newInstance(): FragTab0 {
            val args = Bundle().apply {  }
            val fragment = FragTab0()
            fragment.arguments = args
            return fragment
        }
    }

    override fun statusBar() {
    }

    override fun lazyLoad() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. A value
        // that is already true when observation starts is delivered at once, so the widget is
        // still built if the flag was set earlier.
        AppBase.instance.dramaInitLiveData.observe(viewLifecycleOwner) {
            if (it) {
                initDramaUI()
            }
        }
    }

    override fun getData() {
    }

    override fun showView(type: String, oj: Any) {
    }

    private fun initDramaUI() {
        val dramaHomeFragment = DPSdk.factory().createDramaHome(
            DPWidgetDramaHomeParams
                .obtain()
                .detailConfig(
                    DPDramaDetailConfig.obtain("common")
                        .freeSet(Int.MAX_VALUE)
                        .lockSet(0)
                )
        )

        // commitAllowingStateLoss avoids the exception that commit throws after state is saved,
        // but the transaction may then be lost on restore.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_sub_frag_container, dramaHomeFragment.fragment)
            .commitAllowingStateLoss()
    }

}
