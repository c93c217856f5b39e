package com.dorvaria.quan.videowzproject.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorvaria.quan.videowzproject.vm.VMData
import com.dorvaria.quan.videowzproject.vm.VMFragOpera
import com.dorvaria.quan.videowzproject.vm.VMUserInfo

/**
 * The view-models come from the activity, so every page of it shares them. statusBar, lazyLoad
 * and getData run once, when the page is first shown.
 */
abstract class FragmentBase(layoutId: Int) : Fragment(layoutId) {

    var vmData: VMData? = null
    var vmUserInfo: VMUserInfo? = null
    var vmFragOpera: VMFragOpera? = null

    private var isLoaded = false

    override fun onResume() {
        super.onResume()
        if (isLoaded) return
        isLoaded = true
        val provider = ViewModelProvider(requireActivity())
        vmData = provider.get(VMData::class.java)
        vmUserInfo = provider.get(VMUserInfo::class.java)
        vmFragOpera = provider.get(VMFragOpera::class.java)
        statusBar()
        lazyLoad()
        getData()
    }

    abstract fun statusBar()

    abstract fun lazyLoad()

    abstract fun getData()

    abstract fun showView(type: String, oj: Any)
}
