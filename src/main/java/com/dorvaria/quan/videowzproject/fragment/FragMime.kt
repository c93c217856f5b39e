/*
 * Builds the profile screen. lazyLoad sets a placeholder avatar and nickname and wires each row to
 * an action. getData observes vmUserInfo's LiveData and overwrites the balances, avatar and
 * nickname whenever records arrive. The cash and about-us rows do not navigate here: they post a
 * string key to vmFragOpera's LiveData, and whatever observes it does the switch.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.activity.ActivityStart
import com.dorvaria.quan.videowzproject.base.FragmentBase
import com.dorvaria.quan.videowzproject.spf.SPFNetAuth
import com.dorvaria.quan.videowzproject.utils.ExtensionCommon
import com.dorvaria.quan.videowzproject.utils.UtilCoin
import com.dorvaria.quan.videowzproject.utils.UtilCommon
import com.dorvaria.quan.videowzproject.utils.UtilPlatform
import com.google.android.material.imageview.ShapeableImageView

class FragMime(layoutId: Int = R.layout.frag_mime) : FragmentBase(layoutId) {

    companion object {
        fun newInstance(): FragMime {
            val args = Bundle().apply {  }
            val fragment = FragMime()
            fragment.arguments = args
            return fragment
        }
    }

    override fun statusBar() {
    }

    override fun lazyLoad() {
        // requireView throws if no view exists yet, so lazyLoad must run after the view is
        // created. The avatar set here stays only until weChatUserInfo delivers a head image.
        UtilPlatform.changeStartLogo(requireView().findViewById<ShapeableImageView>(R.id.siv_avatar))
        // Appending the current millisecond time gives the placeholder nickname a different value
        // on each call, and the WeChat nickname later replaces it.
        view?.findViewById<TextView>(R.id.tv_nickname)?.text = "匿名用户" + System.currentTimeMillis()
        view?.findViewById<TextView>(R.id.tv_mime_withdraw)?.setOnClickListener {
            vmFragOpera?.fragOperaLiveData?.postValue("frag_show_cash")
        }
        view?.findViewById<RelativeLayout>(R.id.rl_contact_us)?.setOnClickListener {
            UtilCommon.contactUs(context)
        }
        view?.findViewById<RelativeLayout>(R.id.rl_agreement)?.setOnClickListener {
            UtilCommon.openTermOfUse(context)
        }
        view?.findViewById<RelativeLayout>(R.id.rl_privacy)?.setOnClickListener {
            UtilCommon.openPrivacy(context)
        }
        view?.findViewById<RelativeLayout>(R.id.rl_about_us)?.setOnClickListener {
            vmFragOpera?.fragOperaLiveData?.postValue("frag_show_about_us")
        }
        view?.findViewById<RelativeLayout>(R.id.rl_logout)?.setOnClickListener {
            // The stored authorization is overwritten before ActivityStart.start runs. Nothing
            // happens if the fragment has no activity.
            activity?.let {
                SPFNetAuth.authorization = ""
                ActivityStart.start(it, true)
            }
        }
    }

    override fun getData() {
        vmUserInfo?.let {
            it.userAccountInfo.observe(this) { userAccountInfo ->
                userAccountInfo ?: return@observe
                view?.findViewById<TextView>(R.id.tv_coin_balance)?.text = userAccountInfo.records.coinTotal.toString()
                // Both labels read the same coinTotal in one callback, so the money text is always
                // derived from the coin count shown beside it.
                view?.findViewById<TextView>(R.id.tv_money_balance)?.text = UtilCoin.convertCoin2Money(userAccountInfo.records.coinTotal, 3).toString()
            }
            it.weChatUserInfo.observe(this) { weChatUserInfo ->
                weChatUserInfo ?: return@observe
                val size = ExtensionCommon.getDp(62f).toInt()
                // The avatar is loaded at 62dp converted to pixels on each side. If the avatar
                // view is missing, this callback ends before the nickname is set.
                Glide.with(this).load(weChatUserInfo.records.headImgUrl).override(size, size).into(view?.findViewById<ShapeableImageView>(R.id.siv_avatar) ?: return@observe)
                view?.findViewById<TextView>(R.id.tv_nickname)?.text = weChatUserInfo.records.nickname
            }
        }
    }

    override fun showView(type: String, oj: Any) {
    }
}
