/*
 * Shows one BeanTab1Data passed in through the arguments Bundle. newInstance stores it under
 * "item", the lazy item property reads it back, and getData fills the cover, title, description
 * and content views from it. The fragment sits on top of the list, and lazyLoad wires the back
 * area to remove it from the activity's fragment manager.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.base.FragmentBase
import com.dorvaria.quan.videowzproject.bean.BeanTab1Data
import com.dorvaria.quan.videowzproject.utils.ExtensionCommon
import com.google.android.material.imageview.ShapeableImageView

class FragTab1Detail(layoutId: Int = R.layout.frag_tab1_detail) : FragmentBase(layoutId) {

    private val sizeDimension = ExtensionCommon.getDp(124f).toInt()

    /**
     * Null when the arguments or the "item" key are absent, in which case getData leaves the views
     * untouched. The key must match the one used in newInstance.
     */
    private val item by lazy {
        arguments?.getParcelable<BeanTab1Data>("item")
    }

    companion object {
        fun newInstance(data: BeanTab1Data): FragTab1Detail {
            val args = Bundle().apply {
                putParcelable("item", data)
            }
            val fragment = FragTab1Detail()
            fragment.arguments = args
            return fragment
        }
    }

    override fun statusBar() {
    }

    override fun lazyLoad() {
        // Consume clicks so they do not reach the views below
        view?.findViewById<ConstraintLayout>(R.id.root)?.setOnClickListener {
        }
        view?.findViewById<View>(R.id.v_back_holder)?.setOnClickListener {
            // Removing only this fragment uncovers the list that FragTab1 left in place
            // underneath.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    override fun getData() {
        item?.let {
            // The cover is loaded at 124dp converted to pixels on each side. The bare return
            // leaves getData when the cover view is missing, so the text fields are not filled
            // either.
            Glide.with(this).load(it.coverSourceId).override(sizeDimension, sizeDimension).into(view?.findViewById<ShapeableImageView>(R.id.siv_cover) ?: return)
            view?.findViewById<TextView>(R.id.tv_title)?.text = it.title
            view?.findViewById<TextView>(R.id.tv_desc)?.text = it.desc
            view?.findViewById<TextView>(R.id.tv_content)?.text = it.content
        }
    }

    override fun showView(type: String, oj: Any) {
    }

}
