/*
 * An overlay page that shows the coin balance and its money value from the shared account data and
 * is closed by its back view.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.view.View
import android.widget.TextView
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.base.FragmentBase
import com.dorvaria.quan.videowzproject.utils.UtilCoin

class FragCash(layoutId: Int = R.layout.frag_cash) : FragmentBase(layoutId) {

    override fun statusBar() {
    }

    override fun lazyLoad() {
        view?.findViewById<View>(R.id.v_back_holder)?.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    override fun getData() {
        // The view-model belongs to the activity, so an account update posted by any page
        // refreshes this one while it is alive.
        vmUserInfo?.userAccountInfo?.observe(this) { userAccountInfo ->
            userAccountInfo ?: return@observe
            view?.findViewById<TextView>(R.id.tv_coin_balance)?.text = userAccountInfo.records.coinTotal.toString()
            // Three decimals, cut down rather than rounded: 9999 coins show 0.999.
            view?.findViewById<TextView>(R.id.tv_money_balance)?.text = UtilCoin.convertCoin2Money(userAccountInfo.records.coinTotal, 3).toString()
        }
    }

    override fun showView(type: String, oj: Any) {
    }
}
