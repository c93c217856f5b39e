/*
 * Shows a vertical list of tab-one items and opens a detail page when one is tapped. getData
 * subscribes to vmData's dataTab1LiveData before asking vmData to load, and each emitted list
 * replaces the adapter's contents. Clicks come back through this fragment, which is the adapter's
 * OnItemClickListener.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.adapter.AdapterFragTab1
import com.dorvaria.quan.videowzproject.base.FragmentBase
import com.dorvaria.quan.videowzproject.utils.ExtensionCommon

class FragTab1(layoutId: Int = R.layout.frag_tab_1) : FragmentBase(layoutId), OnItemClickListener {

    /**
     * Created on first use, so the click listener is set only once and the same adapter serves
     * lazyLoad, getData and onItemClick.
     */
    private val adapter by lazy {
        AdapterFragTab1().also { it.setOnItemClickListener(this) }
    }

    private val sizeDimension = ExtensionCommon.getDp(124f).toInt()

    companion object {
        fun newInstance(): FragTab1 {
            val args = Bundle().apply {  }
            val fragment = FragTab1()
            fragment.arguments = args
            return fragment
        }
    }

    override fun statusBar() {
    }

    override fun lazyLoad() {
        view?.findViewById<RecyclerView>(R.id.rv_tab1)?.adapter = adapter
        view?.findViewById<RecyclerView>(R.id.rv_tab1)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun getData() {
        vmData?.dataTab1LiveData?.observe(this@FragTab1) {
            adapter.setNewInstance(it)
        }
        vmData?.initTab1Data()
    }

    override fun showView(type: String, oj: Any) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The qualified this is needed because the adapter parameter shadows the field. The item
        // is read from the field's data at the tapped position.
        val item = this@FragTab1.adapter.getItem(position)
        // Adds FragTab1Detail to the activity's fl_frag_container rather than replacing its
        // contents, so this list stays underneath until the detail removes itself.
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fl_frag_container, FragTab1Detail.newInstance(item))?.commitAllowingStateLoss()
    }
}
