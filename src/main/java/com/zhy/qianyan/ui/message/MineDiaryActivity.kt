/*
 * Shows the user's diary and scrap pages in a swipeable pager under a titled bar, both scoped to
 * one chat session taken from the launching intent. onCreate reads session_id and session_type and
 * passes both to each fragment through its arguments bundle. It fills the fragments list before
 * attaching the pager adapter, which serves pages straight from that list. A CommonNavigator with
 * two string tabs drives the indicator, and IndicatorBinder links indicator and pager so tab taps
 * and swipes stay in step.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.TitleIndicatorPagerBinding
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import app.di.ActionDispatcher
import dagger.hilt.android.AndroidEntryPoint
import app.ui.indicator.IndicatorBinder
import app.message.MineDiaryFragment
import app.message.MineScrapFragment
import app.message.ResultClickHandler
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.talk.tabs.StringTabAdapter

@Router(scheme = "qianyan", host = "app", path = "/app/mine_diary")
@AndroidEntryPoint
class MineDiaryActivity : Hilt_MineDiaryActivity() {
    lateinit var binding: TitleIndicatorPagerBinding

    /**
     * Ordered pages for the pager: index 0 is the diary fragment and index 1 the scrap fragment,
     * matching the order of the tab labels.
     */
    private val fragments = arrayListOf<Fragment>()

    private var sessionId = ""
    private var sessionType: SessionTypeEnum = SessionTypeEnum.P2P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TitleIndicatorPagerBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.root)

        // A missing session_id becomes an empty string, and a missing or non-SessionTypeEnum
        // session_type falls back to P2P, so both fragments always receive both keys.
        sessionId = intent.getStringExtra("session_id") ?: ""
        sessionType = (intent.getSerializableExtra("session_type") as? SessionTypeEnum)
            ?: SessionTypeEnum.P2P

        binding.titleBar.apply {
            setTitle(R.string.my_diary)
            setListeners(backListener = ActionDispatcher(2, this@MineDiaryActivity)::invoke)
        }

        val diaryFragment = MineDiaryFragment()
        diaryFragment.arguments = Bundle().apply {
            putString("session_id", sessionId)
            putSerializable("session_type", sessionType)
        }
        fragments.add(diaryFragment)

        val scrapFragment = MineScrapFragment()
        scrapFragment.arguments = Bundle().apply {
            putString("session_id", sessionId)
            putSerializable("session_type", sessionType)
        }
        fragments.add(scrapFragment)

        // Attached only after both fragments are in the list, since getItemCount reads the list
        // size.
        binding.pager.setAdapter(MineDiaryPagerAdapter())

        // Tab labels in the same order as the fragments list, so tab i selects page i.
        val messageTabs = listOf("浅记", "手帖")
        binding.indicator.navigator =
            CommonNavigator(this).apply {
                isSkimOver = true
                adapter =
                    StringTabAdapter(
                        this@MineDiaryActivity,
                        messageTabs,
                        ResultClickHandler(0, this@MineDiaryActivity),
                    )
            }
        IndicatorBinder.bind(binding.indicator, binding.pager)
    }

    /**
     * Pages map one-to-one onto the fragments list, and createFragment returns the stored instance
     * for that position rather than building a new one.
     */
    inner class MineDiaryPagerAdapter : FragmentStateAdapter(this@MineDiaryActivity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    companion object {
        const val defaultValue = 0
    }
}
