/*
 * Shows a ranking screen with three tabs in a ViewPager2 and a tab indicator, with the header
 * image switched to match the selected tab. Tapping a tab title sets the pager's current item, and
 * IndicatorBinder keeps the indicator following pager swipes. The "article_type" extra picks the
 * opening tab: "interaction" opens position 2, "gain" position 1, and null or any other value
 * leaves position 0.
 */
package com.zhy.qianyan.ui.found.article

import app.article.adapter.ArticleTabPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import app.paging2.IndexCallback
import app.ui.binding.LikeIndicatorPagerBinding
import app.ui.indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.talk.tabs.ResourceTabAdapter

@Router(scheme = "qianyan", host = "app", path = "/app/article_rank")
class ArticleRankActivity : Hilt_ArticleRankActivity(), View.OnClickListener, IndexCallback {
    lateinit var mBinding: LikeIndicatorPagerBinding
    private var articleType: String? = null
    /**
     * Three title resources; their order is the tab order and matches pager positions 0 to 2 used
     * by the image switches below.
     */
    private val tabTitles = listOf(
        2131951649,
        2131951647,
        2131951648,
    )

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        articleType = intent.getStringExtra("article_type")
        mBinding = LikeIndicatorPagerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(2131951650)
        mBinding.pager.adapter = ArticleTabPagerAdapter(this)
        // Each selection swaps the header image; a position outside 0 to 2 leaves the current
        // image unchanged.
        mBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> mBinding.image.setImageResource(2131689477)
                    1 -> mBinding.image.setImageResource(2131689475)
                    2 -> mBinding.image.setImageResource(2131689476)
                }
            }
        })
        val toolbarNavigator = CommonNavigator(this)
        toolbarNavigator.setSkimOver(true)
        toolbarNavigator.setAdapter(
            ResourceTabAdapter(tabTitles, false) { index -> mBinding.pager.currentItem = index },
        )
        mBinding.indicator.navigator = toolbarNavigator
        IndicatorBinder.bind(mBinding.indicator, mBinding.pager)
        // Runs after the adapter and callback are attached, so the chosen tab opens with its
        // matching image.
        when (articleType) {
            "interaction" -> {
                mBinding.pager.currentItem = 2
                mBinding.image.setImageResource(2131689476)
            }

            "gain" -> {
                mBinding.pager.currentItem = 1
                mBinding.image.setImageResource(2131689475)
            }
        }
    }

    /**
     * Plays the like animation for the position handed in through IndexCallback.
     */
    override fun onPositionChanged(position: Int) {
        mBinding.like.playLikeAnimation(position)
    }
}
