/*
 * Runs the bottom-tab screen: each tab view's click calls showTab with its index, and showTab
 * keeps one page visible in the page area while the other pages stay alive but hidden. Pages
 * opened by key through the shared VMFragOpera are stacked in a second container above the tabs.
 */
package com.dorvaria.quan.videowzproject.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.fragment.FragAboutUs
import com.dorvaria.quan.videowzproject.fragment.FragCash
import com.dorvaria.quan.videowzproject.fragment.FragDrama
import com.dorvaria.quan.videowzproject.fragment.FragMime
import com.dorvaria.quan.videowzproject.fragment.FragTab0
import com.dorvaria.quan.videowzproject.fragment.FragTab1
import com.dorvaria.quan.videowzproject.vm.VMFragOpera

/**
 * Four tabs over one page area; a page is added when its tab is first tapped and hidden, not
 * removed, when another tab is chosen.
 */
class ActivityMain : AppCompatActivity(R.layout.activity_main) {

    /**
     * Order matters: a view's index here is its page index in newPage and the suffix of its "tab"
     * tag.
     */
    private val tabIds = intArrayOf(R.id.tv_tab_0, R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabIds.forEachIndexed { index, id ->
            findViewById<TextView>(id).setOnClickListener { showTab(index) }
        }
        // A restored page is found again by its tag, so this shows it rather than adding a second
        // one.
        showTab(0)
        ViewModelProvider(this).get(VMFragOpera::class.java).fragOperaLiveData.observe(this) {
            when (it) {
                "frag_show_cash" -> showOver(FragCash())
                "frag_show_about_us" -> showOver(FragAboutUs())
            }
        }
    }

    private fun newPage(index: Int): Fragment = when (index) {
        0 -> FragTab0.newInstance()
        1 -> FragTab1.newInstance()
        2 -> FragDrama.newInstance()
        else -> FragMime.newInstance()
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).isSelected = i == index
            // Every existing tab page is hidden first, in the same transaction, so only the chosen
            // one ends up visible.
            supportFragmentManager.findFragmentByTag("tab$i")?.let { transaction.hide(it) }
        }
        val page = supportFragmentManager.findFragmentByTag("tab$index")
        if (page == null) transaction.add(R.id.fl_page, newPage(index), "tab$index") else transaction.show(page)
        // May run after state is saved; the change is then not kept in the saved state.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Over the whole screen, like FragTab1Detail; the page removes itself by its back view.
     */
    private fun showOver(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.fl_frag_container, fragment).commitAllowingStateLoss()
    }
}
