/*
 * Drives the app's screens, starting from launchMain, which goes through ActivityStart to
 * ActivityMain, and checks the four tabs, the list and detail pages, the mine page and its rows,
 * and the tab data built by VMData. The helpers tap a view and then run the looper, fetch a
 * fragment's view by tag, read a TextView's text and list the activity's fragments of one type, so
 * each test can act and read the result at once. Pages opened over the screen are fragments placed
 * in fl_frag_container and removed by their back holder, while web pages are started as activities
 * and read through openedWebPage.
 */
package com.dorvaria.quan.videowzproject

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorvaria.quan.videowzproject.activity.ActivityMain
import com.dorvaria.quan.videowzproject.activity.ActivityStart
import com.dorvaria.quan.videowzproject.base.AppBase
import com.dorvaria.quan.videowzproject.bean.BeanTab2Data
import com.dorvaria.quan.videowzproject.bean.BeanUserAccountInfo
import com.dorvaria.quan.videowzproject.bean.BeanWeChatUserInfo
import com.dorvaria.quan.videowzproject.fragment.FragAboutUs
import com.dorvaria.quan.videowzproject.fragment.FragCash
import com.dorvaria.quan.videowzproject.fragment.FragDrama
import com.dorvaria.quan.videowzproject.fragment.FragMime
import com.dorvaria.quan.videowzproject.fragment.FragTab0
import com.dorvaria.quan.videowzproject.fragment.FragTab1
import com.dorvaria.quan.videowzproject.fragment.FragTab1Detail
import com.dorvaria.quan.videowzproject.spf.SPFNetAuth
import com.dorvaria.quan.videowzproject.vm.VMData
import com.dorvaria.quan.videowzproject.vm.VMUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    /**
     * Runs the looper after the click so fragment transactions and posted work finish before the
     * assertions.
     */
    private fun ActivityMain.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * Both !! and requireView throw if no fragment has that tag or its view does not exist yet,
     * failing the test at the lookup.
     */
    private fun ActivityMain.page(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Lists fragments of the type held directly by the activity's fragment manager; child
     * fragments of tabs are not included.
     */
    private inline fun <reified T> ActivityMain.over() = supportFragmentManager.fragments.filterIsInstance<T>()

    @Test
    fun startOpensMainWithFourTabsEachShowingItsPage() {
        val main = launchMain()
        val tabs = listOf(R.id.tv_tab_0 to FragTab0::class.java, R.id.tv_tab_1 to FragTab1::class.java,
            R.id.tv_tab_2 to FragDrama::class.java, R.id.tv_tab_3 to FragMime::class.java)
        assertEquals(listOf("首页", "推荐", "剧场", "我的"), tabs.map { main.window.decorView.text(it.first) })
        // Going from the last tab back to the first means every tap changes the page; after each
        // tap exactly one fragment must be visible, and it must be that tab's page.
        for ((id, page) in tabs.reversed()) {
            main.tap(id)
            assertEquals(listOf(page), main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
        }
    }

    @Test
    fun dramaTabAddsTheDramaHomeOnceTheSdkHasStarted() {
        // Starts null; ActivityMain is built directly so the moment idle(1000) lets the drama
        // start finish can be watched, after which tab0 holds one child fragment in
        // fl_sub_frag_container.
        assertNull(AppBase.instance.dramaInitLiveData.value)
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val tab0 = main.supportFragmentManager.findFragmentByTag("tab0")!!
        assertEquals(0, tab0.childFragmentManager.fragments.size)
        idle(1000)
        assertEquals(true, AppBase.instance.dramaInitLiveData.value)
        assertEquals(R.id.fl_sub_frag_container, tab0.childFragmentManager.fragments.single().id)
    }

    @Test
    fun listTabShowsTheDramasAndOpensTheDetailOverTheScreen() {
        val main = launchMain()
        main.tap(R.id.tv_tab_1)
        val list = main.findViewById<RecyclerView>(R.id.rv_tab1)
        assertEquals(15, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("史上第一狂婿" to "更新至40集", first.text(R.id.tv_title) to first.text(R.id.tv_desc))
        assertEquals("商梯", list.getChildAt(1).text(R.id.tv_title))

        // Clicking a row adds FragTab1Detail to fl_frag_container with that row's title and
        // description.
        first.performClick()
        idle()
        val detail = main.over<FragTab1Detail>().single()
        assertEquals(R.id.fl_frag_container, detail.id)
        val page = detail.requireView()
        assertEquals("史上第一狂婿" to "更新至40集", page.text(R.id.tv_title) to page.text(R.id.tv_desc))
        assertTrue(page.text(R.id.tv_content).startsWith("老婆生日宴上"))
        // awaitImage polls because Glide decodes on its own threads; the cover is compared with
        // the decoded v_7 drawable by one pixel, not by object.
        val cover = (awaitImage(page.findViewById(R.id.siv_cover)) as BitmapDrawable).bitmap.getPixel(1, 1)
        assertEquals(BitmapFactory.decodeResource(main.resources, R.drawable.v_7).getPixel(1, 1), cover)
        page.findViewById<View>(R.id.v_back_holder).performClick()
        idle()
        assertEquals(emptyList<FragTab1Detail>(), main.over<FragTab1Detail>())

        // A detail added with no arguments shows an empty title rather than failing.
        main.supportFragmentManager.beginTransaction().add(R.id.fl_frag_container, FragTab1Detail()).commitNow()
        assertEquals("", main.over<FragTab1Detail>().single().requireView().text(R.id.tv_title))
    }

    @Test
    fun dramaPageSetsTheLightStatusBar() {
        val main = launchMain()
        // Reads only the light-status-bar bit: clear on the first tab, set once the drama tab is
        // shown.
        val light = { main.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
        assertEquals(0, light())
        main.tap(R.id.tv_tab_2)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light())
    }

    @Test
    fun mineTabShowsTheUserAndFollowsTheAccount() {
        val main = launchMain()
        main.tap(R.id.tv_tab_3)
        val page = main.page("tab3")
        // Without account data the avatar comes from the launcher icon and the nickname is a fixed
        // prefix followed by digits.
        assertEquals(R.mipmap.ic_launcher, shadowOf(page.findViewById<ImageView>(R.id.siv_avatar).drawable).createdFromResId)
        assertTrue(page.text(R.id.tv_nickname).matches(Regex("匿名用户\\d+")))

        val user = ViewModelProvider(main)[VMUserInfo::class.java]
        // Each value is set and then set to null; the page keeps the earlier values, so a null
        // update leaves the fields as they were.
        user.userAccountInfo.value = BeanUserAccountInfo(BeanUserAccountInfo.Records(12345))
        user.weChatUserInfo.value = BeanWeChatUserInfo(BeanWeChatUserInfo.Records("https://img.example/a.png", "小红"))
        user.userAccountInfo.value = null
        user.weChatUserInfo.value = null
        // Coins 12345 show as money "1.234".
        assertEquals(listOf("12345", "1.234", "小红"), listOf(R.id.tv_coin_balance, R.id.tv_money_balance, R.id.tv_nickname).map { page.text(it) })
    }

    @Test
    fun mineRowsOpenTheirPages() {
        val main = launchMain()
        main.tap(R.id.tv_tab_3)
        // Set before opening the cash page so both pages should show the same balances.
        ViewModelProvider(main)[VMUserInfo::class.java].userAccountInfo.value = BeanUserAccountInfo(BeanUserAccountInfo.Records(12345))

        main.tap(R.id.tv_mime_withdraw)
        val cash = main.over<FragCash>().single().requireView()
        assertEquals("12345" to "1.234", cash.text(R.id.tv_coin_balance) to cash.text(R.id.tv_money_balance))
        // This back click is not followed by idle; the idle in the next tap runs the removal.
        cash.findViewById<View>(R.id.v_back_holder).performClick()
        main.tap(R.id.rl_about_us)
        val about = main.over<FragAboutUs>().single().requireView()
        assertEquals("短剧视频" to "版本 1.0", about.text(R.id.tv_app_name) to about.text(R.id.tv_version))
        about.findViewById<View>(R.id.v_back_holder).performClick()
        idle()
        assertEquals(0, main.over<FragCash>().size + main.over<FragAboutUs>().size)

        // Each of these rows starts a web activity; openedWebPage reads its title and loaded
        // address from the last started intent.
        main.tap(R.id.rl_contact_us)
        assertEquals("联系我们" to "https://docs.example/doc/contact-us", openedWebPage(main))
        main.tap(R.id.rl_agreement)
        assertEquals("用户协议" to "https://docs.example/doc/user-agreement", openedWebPage(main))
        main.tap(R.id.rl_privacy)
        assertEquals("隐私说明" to "https://docs.example/doc/privacy", openedWebPage(main))

        // A token is stored first so the tap can be seen to clear it; logout then starts
        // ActivityStart in a cleared new task.
        SPFNetAuth.authorization = "token-1"
        main.tap(R.id.rl_logout)
        assertEquals("", SPFNetAuth.authorization)
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(ActivityStart::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }

    @Test
    fun tab2DataHasItsTenEntries() {
        // Built directly with no activity; idle lets the posted result reach the live data.
        val vmData = VMData()
        vmData.initTab2Data()
        idle()
        val data = vmData.dataTab2LiveData.value!!
        assertEquals(10, data.size)
        // The first entry has its own cover and the seven images a_2 to a_8; the others checked
        // repeat their cover four times.
        assertEquals(BeanTab2Data(R.drawable.a_1, listOf(R.drawable.a_2, R.drawable.a_3, R.drawable.a_4, R.drawable.a_5,
            R.drawable.a_6, R.drawable.a_7, R.drawable.a_8)), data[0])
        assertEquals(BeanTab2Data(R.drawable.b_1, List(4) { R.drawable.b_1 }), data[1])
        assertEquals(BeanTab2Data(R.drawable.c_9, List(4) { R.drawable.c_9 }), data[9])
    }
}
