/*
 * Shows a three-tab pager with a MagicIndicator tab strip and two clickable images. The navigator
 * and the pager adapter are created lazily through supplier objects that receive the activity.
 * onCreate binds the views by hand, attaches the adapter and builds a CommonNavigator whose titles
 * come from tabTitles. It then links the indicator and the pager through IndicatorBinder. A
 * FriendPagerScroller is posted to the pager, so it runs on a later pass of the main thread.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.diary.ActionClickListener4
import app.article.collection.FallbackValueSupplier
import app.article.collection.MultiStateHandler
import app.ui.indicator.IndicatorBinder
import app.message.AddFriendClickListener
import app.message.FriendPagerScroller
import app.message.MessageValueProvider
import app.talk.tabs.ResourceTabAdapter
import app.ui.binding.BannerPagerBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Router(host = "app", scheme = "qianyan", path = "/app/friend")
class FriendActivity : Hilt_FriendActivity() {
    lateinit var binding: BannerPagerBinding
    val navigatorLazy by lazy(MessageValueProvider(0, this))
    /**
     * This value is cast to FriendPagerAdapter when it is attached, so the supplier must return
     * that type or onCreate throws ClassCastException.
     */
    val pagerAdapter by lazy(FallbackValueSupplier(1, this))
    /**
     * Tab order here must match the pager's page order: friends (type 0), fans (type 1, those who
     * follow me), following (type 2, whom the user follows).
     */
    val tabTitles = listOf(R.string.tab_friend, R.string.tab_fans, R.string.tab_following)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views; a missing view fails fast
        val root = layoutInflater.inflate(2131492946, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val firstImage = ViewBindings.findChildViewById<ImageView>(root, 2131296364)
            ?: throw missingView(2131296364)
        val secondImage = ViewBindings.findChildViewById<ImageView>(root, 2131296480)
            ?: throw missingView(2131296480)
        val indicator = ViewBindings.findChildViewById<MagicIndicator>(root, 2131297310)
            ?: throw missingView(2131297310)
        // This view is looked up only so that onCreate fails fast when it is absent; it is not
        // passed to the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(root, 2131298166)
            ?: throw missingView(2131298166)
        val pager = ViewBindings.findChildViewById<ViewPager2>(root, 2131298353)
            ?: throw missingView(2131298353)
        binding = BannerPagerBinding(root as ConstraintLayout, firstImage, secondImage, indicator, pager)
        setContentView(binding.root)
        binding.backgroundImage.setOnClickListener(ActionClickListener4(2, this))
        binding.avatarImage.setOnClickListener(AddFriendClickListener())
        binding.pager.adapter = pagerAdapter as FriendPagerAdapter
        binding.tabIndicator.navigator = CommonNavigator(this).apply {
            isSkimOver = true
            // Inside apply, this is the CommonNavigator, so the click handler is given
            // this@FriendActivity explicitly.
            adapter =
                ResourceTabAdapter(
                    resourceIds = tabTitles,
                    highlightSelected = false,

                    onItemClick = MultiStateHandler(2, this@FriendActivity)::invoke
                )
        }
        IndicatorBinder.bind(binding.tabIndicator, binding.pager)
        // post defers the scroll until after onCreate returns, once the adapter and indicator are
        // in place.
        binding.pager.post(FriendPagerScroller(this))
    }
}
