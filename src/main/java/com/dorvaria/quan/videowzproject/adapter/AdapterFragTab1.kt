/*
 * Binds each list item's cover, title and description into the item layout.
 */
package com.dorvaria.quan.videowzproject.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.bean.BeanTab1Data
import com.dorvaria.quan.videowzproject.utils.ExtensionCommon

class AdapterFragTab1 : BaseQuickAdapter<BeanTab1Data, BaseViewHolder>(R.layout.item_frag_tab1) {

    /**
     * Computed once per adapter from the system density: at density 3, 124dp becomes 372 pixels.
     */
    private val sizeDimension = ExtensionCommon.getDp(124f).toInt()

    override fun convert(holder: BaseViewHolder, item: BeanTab1Data) {
        // The cover is loaded at that square size, so Glide decodes no larger image than is shown.
        Glide.with(context).load(item.coverSourceId).override(sizeDimension, sizeDimension).into(holder.getView<ImageView>(R.id.siv_cover))
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_desc, item.desc)
    }
}
