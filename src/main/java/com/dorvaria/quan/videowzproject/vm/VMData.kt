/*
 * A view model that supplies two tabs with fixed, hard-coded data through LiveData. Each init
 * method builds a fresh LinkedList of bean objects in a fixed insertion order and posts it to its
 * matching LiveData field. Nothing is loaded until a caller invokes initTab1Data or initTab2Data,
 * so both fields start empty and an observer sees a list only after the matching init call has
 * been made. The two methods share no state and may be called in either order.
 */
package com.dorvaria.quan.videowzproject.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvaria.quan.videowzproject.R
import com.dorvaria.quan.videowzproject.bean.BeanTab1Data
import com.dorvaria.quan.videowzproject.bean.BeanTab2Data
import java.util.LinkedList

/**
 * Extending ViewModel means an instance retained by its owner keeps both LiveData fields, and any
 * list already posted to them, across configuration changes; no other state is held.
 */
class VMData : ViewModel() {
    /**
     * Typed as a mutable list, so an observer that receives it can add or remove entries in the
     * same instance the view model posted. It has no value until initTab1Data runs.
     */
    val dataTab1LiveData = MutableLiveData<MutableList<BeanTab1Data>>()
    /**
     * Exposed as a read-only List, unlike the tab 1 field, even though the object posted is a
     * LinkedList. It stays empty until initTab2Data runs.
     */
    val dataTab2LiveData = MutableLiveData<List<BeanTab2Data>>()

    /**
     * Builds a new list on every call instead of caching one, so a second call posts a separate
     * but equal list and active observers are notified again.
     */
    fun initTab1Data() {
        val dataList = LinkedList<BeanTab1Data>()
        // apply runs the add calls with dataList as the receiver. Entries are kept in insertion
        // order, which is the order observers receive.
        dataList.apply {
            // Each entry takes a drawable resource id followed by three strings, fifteen entries
            // in all.
            add(
                BeanTab1Data(
                    R.drawable.v_7, "史上第一狂婿", "更新至40集",
                    "老婆生日宴上,废物赘婿被百般嘲讽,后拿出了天价项链作为生日礼物,但转手就要被妻子卖了替父还债..."
                )
            )
            add(
                BeanTab1Data(
                    R.drawable.v_8, "商梯", "更新至101集",
                    "乡下少年张小驴因为彩礼纠纷,没和女友陈晓霞结成婚,阴差阳错地结识了城里来的女记者李闻鹰,受李闻鹰对大城市的夸赞,张小驴有了去城里见见世面的想法......\n"
                )
            )
            add(
                BeanTab1Data(
                    R.drawable.v_9, "女总裁竟然嫁我为妻", "更新至150集",
                    "女朋友嫌我没钱转头和兄弟好上,落魄离开竟被美女总裁看上..."
                )
            )
            add(
                BeanTab1Data(
                    R.drawable.v_10, "傲婿当道", "更新至45集",
                    "丈母娘公司出现五百万的资金漏洞,却没曾想她们一直看不起的废物赘婿拿出了这笔钱..."
                )
            )

            // Drawable ids do not follow their numeric suffixes. The list runs v_7 to v_10, then
            // v_1, then v_11 to v_15, then v_2 to v_6, and that order is preserved in the posted
            // list.
            add(
                BeanTab1Data(
                    R.drawable.v_1, "至尊弃婿", "更新至20集",
                    "林家赘婿苏渊为了给姐姐治病,觉醒了神级异能阎罗手!此后,苏渊不仅治好了姐姐,更是治好了林家老太太和连帝都刘圣手都治不好的江家家主。怎料林老太太见利忘义,逼迫苏渊和妻子林初墨离婚,让林初墨改嫁姚家。可没想到姚家居然和天巫山勾结要暗害林初墨。为了救出妻子以及那些同样被天巫山抓走的无辜人,苏渊孤注一掷与天巫山展开了决战......"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_11, "失控的爱", "更新至26集",
                    "周一莫大学毕业后,一直在家备考公务员,在人前的形象,一直都是性格好,善良,但私下的周一莫在听到一些对他有侮辱性的话语之后,就会报复。周一莫心理变态,控制欲强,到超市划薯片包装、对女朋友控制欲极强。只有对他不友好,或者他觉得抢占了他的东西之类,他就会去报复别人和社会。最后在他姐对对面前表现出来,对对为他收拾了很多残局"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_12, "穷小子大翻身", "更新至39集",
                    "阿豹和对对两情相悦,但对对父亲不同意,阿豹就和对对私奔,对对父亲和妹妹去看对对,变相承认了阿豹女婿的身份。阿豹在一次偶然的机缘巧合下,得到了大公司的认可。两人生活越来越好,阿豹越来越忙,对对做起了家庭主妇。两人的差距和不理解,导致了矛盾的最终爆发。对对回家了,阿豹找不到。最后阿豹在自己和对对的老家,建起了新房子。对对和阿豹最终相遇。"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_13, "重生赘婿", "更新至38集",
                    "张天豹本是一个赘婿,却因为一次坠河,意外获得了预知未来的能力。他通过预知未来的能力,救下了本城首富,在和首富吃饭的的过程中,结交了刘先生。陈可儿约曾对对唱歌。张天豹不放心曾对对,跟着对对去了刘先生的KTV,常进在KTV救下了要被陈凯侵犯的曾对对。张天豹预知到对对将要欠债两个亿,常进买了彩票,将中奖的钱拿去赌石,开出了一块两亿的玉石,替对对还了债,两人感情升温,张天豹也通过投资赚了钱"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_14, "狂放娇妻", "更新至42集",
                    "赘婿张天豹在送外卖时,意外撞见了老婆陈可儿出轨。杨云飞和陈可儿离了婚,陈可儿离婚之后,就打算和刘家少爷结婚。杨云飞回归家族并接手企业,刘家少爷和陈可儿还在变本加厉的对待杨云飞。杨云飞隐瞒他是富家公子的身份,扮猪吃老虎,将陈家和刘家整的破产。陈家最终得知杨云飞的身份,陈可儿又来求情,却被拒绝"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_15, "最强上门女总裁", "更新至100集",
                    "杨萱萱回家路上遇到了以前家里的管家,因为要帮救命恩人曾阿姨交医药费,所以回归了家族,接管了海辉集团,杨萱萱暗地里帮助自己的丈夫周一莫,周一莫在周家处处被周家人针对。周辉利用公司资金问题,罢免了周一莫的总监位置,杨萱萱在董事会上当面戳穿周辉。周辉被赶出周家,怀恨在心,便将杨萱萱绑架了,周一莫和杨家管家合力救出杨萱萱,杨萱萱身份在周一莫面前揭开,绑架者指出幕后凶手是周辉,便将周辉绳之以法"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_2, "上门傻婿", "更新至68集",
                    "杨吹风本来是潼心集团的董事长,却被人暗算,伤到了脑子,变成了一个傻子,丈母娘看不惯,就打了杨吹风后脑勺一棍子,杨吹风奇迹般好起来,但他为了博得张琳的爱,继续装傻,但杨吹风一直在背后给予张琳最大的支持,帮助张琳解决所有的事情"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_3, "神龙狂炎", "更新至28集",
                    "杨云飞从国外回到杨家,竟被告知父母双双去世,未婚妻曾可儿怀了他爸的孩子,曾可儿则变成了自己的后妈,曾可儿为了得到杨家的财产,使出了各种手段,且一直用肚子里的孩子威胁杨云飞。曾可儿想要伪造遗嘱,叫曾对对去杨家偷公章,曾对对和杨云飞相认,两人一起去曾家,彻底和曾家撕破脸皮。曾可儿为了得到杨家的遗产,打电话给杨老爷子在国外的私生子刘德飞,叫刘德飞回来争夺财产,杨云飞曝光了他的身份,最终继承了杨家财产,也和曾对对结了婚"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_4, "最强兵王斗恶妻", "更新至35集",
                    "陈可儿知晓周一莫是有钱人家的孩子,想要分周一莫的财产,周一莫上门提亲,将计就计的和周一莫结了婚。陈可儿在周一莫和外人面前是好老婆、好儿媳的形象,但是私下她却十分恶毒,和多个男人有不正当关系。周一莫察觉陈可儿不对后,就当面揭穿了陈可儿的面目。陈可儿叫陈晓云去偷印章时,周一莫才发现当时认错了人,于是带着陈晓云去陈家,彻底和陈可儿家闹翻,陈可儿气不过,打电话给周老爷子在国外的私生子,喊他回来跟周一莫争财\n产"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_5, "总裁与美颜人妻", "更新至46集",
                    "赘婿周一莫在送外卖时,意外撞见妻子曾对对出轨刘家少爷刘德飞。周一莫随即找了家族里的管家,回归家族,也和曾对对离了婚。周一莫隐瞒自己的身份,曾对对和刘少爷变本加厉的对付周一莫。周一莫反击,致使刘家和曾家破产,在这个过程,曾对对知晓了周一莫的身份,勾引周一莫,却被周一莫识破"
                )
            )

            add(
                BeanTab1Data(
                    R.drawable.v_6, "上门女婿", "更新至50集",
                    "张天豹小时候被家族逼迫,跟着父母逃亡,逃亡过程中,父母双双去世。为了给救命恩人李阿姨交医药费,不得不回归家族,并接手帝豪集团。继承财产过后,张天豹就在背后给予曾对读最大的支持,解决好各种麻烦。最后曾对对在张天豹的支持下,创立了自己的新公司,李阿姨也治好了病,两人也互生情"
                )
            )
        }
        // postValue can be called from any thread and hands the value to the main thread. Until
        // that dispatch runs, the field's value still holds the old list. If several posts happen
        // before dispatch, only the last one reaches observers.
        dataTab1LiveData.postValue(dataList)
    }

    /**
     * Posts ten entries. Each pairs one drawable id with a LinkedList of drawable ids.
     */
    fun initTab2Data() {
        val dataList = LinkedList<BeanTab2Data>()
        dataList.apply {
            add(
                BeanTab2Data(R.drawable.a_1, LinkedList<Int>().apply {
                    add(R.drawable.a_2)
                    add(R.drawable.a_3)
                    add(R.drawable.a_4)
                    add(R.drawable.a_5)
                    add(R.drawable.a_6)
                    add(R.drawable.a_7)
                    add(R.drawable.a_8)
                })
            )
            add(
                BeanTab2Data(R.drawable.b_1, LinkedList<Int>().apply {
                    add(R.drawable.b_1)
                    add(R.drawable.b_1)
                    add(R.drawable.b_1)
                    add(R.drawable.b_1)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_1, LinkedList<Int>().apply {
                    add(R.drawable.c_1)
                    add(R.drawable.c_1)
                    add(R.drawable.c_1)
                    add(R.drawable.c_1)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_3, LinkedList<Int>().apply {
                    add(R.drawable.c_3)
                    add(R.drawable.c_3)
                    add(R.drawable.c_3)
                    add(R.drawable.c_3)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_4, LinkedList<Int>().apply {
                    add(R.drawable.c_4)
                    add(R.drawable.c_4)
                    add(R.drawable.c_4)
                    add(R.drawable.c_4)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_5, LinkedList<Int>().apply {
                    add(R.drawable.c_5)
                    add(R.drawable.c_5)
                    add(R.drawable.c_5)
                    add(R.drawable.c_5)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_6, LinkedList<Int>().apply {
                    add(R.drawable.c_6)
                    add(R.drawable.c_6)
                    add(R.drawable.c_6)
                    add(R.drawable.c_6)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_7, LinkedList<Int>().apply {
                    add(R.drawable.c_7)
                    add(R.drawable.c_7)
                    add(R.drawable.c_7)
                    add(R.drawable.c_7)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_8, LinkedList<Int>().apply {
                    add(R.drawable.c_8)
                    add(R.drawable.c_8)
                    add(R.drawable.c_8)
                    add(R.drawable.c_8)
                })
            )
            add(
                BeanTab2Data(R.drawable.c_9, LinkedList<Int>().apply {
                    add(R.drawable.c_9)
                    add(R.drawable.c_9)
                    add(R.drawable.c_9)
                    add(R.drawable.c_9)
                })
            )

        }
        // Goes through postValue in the same way as tab 1. Because the field is typed as List,
        // receivers see a read-only view of this LinkedList.
        dataTab2LiveData.postValue(dataList)
    }
}
