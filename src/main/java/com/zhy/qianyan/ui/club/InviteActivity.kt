/*
 * Hosts a two-tab invite screen whose behaviour depends on which id the launching intent carries.
 * onCreate picks a type and an id from the club, group or topic extras. The pager adapter reads
 * those two fields when it builds each tab: a ClubSearchFragment set up for the type on the first
 * tab, and a ClubInviteFragment given id and type on the second. The title bar, the tab titles and
 * the viewModel's uiState then drive the screen, which closes after a success event.
 */
package com.zhy.qianyan.ui.club

import com.zhy.qianyan.ui.base.BaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.ui.binding.MagicPagerBinding
import app.club.ClubInviteFragment
import app.club.InvitePageChangeCallback
import app.club.InviteViewModel
import app.message.ClubNotifyHandler
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.paging2.TabFragmentStateAdapter
import app.talk.tabs.ResourceTabAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zhy.qianyan.view.CommonTitleBar
import net.lucode.hackware.magicindicator.MagicIndicator

@Router(host = "app", path = "/app/invite", scheme = "qianyan")
@AndroidEntryPoint
class InviteActivity : Hilt_InviteActivity() {
    companion object {
        private const val NO_ID = 0
    }

    lateinit var binding: MagicPagerBinding
    /**
     * Builds pages from the current type and id, so both must be set before the adapter is
     * attached to the pager.
     */
    internal inner class TabPagerAdapter : TabFragmentStateAdapter(this@InviteActivity) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                when (type) {
                    1 -> {
                        // Group invites disable existing members and cap the picks at 10 minus the
                        // member count; for example, 4 members give a maxNumber of 6.
                        ClubSearchFragment.newInstance(type,
                            disableList = userIds,
                            maxNumber = 10 - userIds.size)
                    }
                    2 -> {
                        ClubSearchFragment.newInstance(type = type, clubId = id)
                    }
                    // The topic type allows at most 3 picks and passes no id.
                    4 -> {
                        ClubSearchFragment.newInstance(type, maxNumber = 3)
                    }
                    else -> {
                        ClubSearchFragment.newInstance(type)
                    }
                }
            } else {
                // The second tab gets id and type as arguments, so it sees the same values as the
                // first.
                val fragment = ClubInviteFragment()
                val args = Bundle()
                args.putInt("id", id)
                args.putInt("type", type)
                fragment.arguments = args
                fragment
            }
        }

        override fun getItemCount(): Int {
            // Fixed at two, matching the two entries in each tab title list.
            return 2
        }
    }

    val viewModel: InviteViewModel by viewModels()
    val adapter: TabFragmentStateAdapter by lazy { TabPagerAdapter() }
    private val clubId by lazy { intent.getIntExtra("club_id", NO_ID) }
    private val groupId by lazy { intent.getIntExtra("group_id", NO_ID) }
    /**
     * The group's members, as the group detail sends them; a missing "group_member" extra gives an
     * empty array, since NO_ID is 0.
     */
    internal val userIds by lazy { intent.getIntArrayExtra("group_member") ?: IntArray(NO_ID) }
    private val topicId by lazy { intent.getIntExtra("topic_id", NO_ID) }
    /**
     * Tab titles for the non-topic types, one per page; the topic type uses friendTitleResIds
     * instead.
     */
    private val titleResIds = listOf(2131951959, 2131951960)
    private val friendTitleResIds = listOf(2131952796, 2131952797)
    internal var id = NO_ID
    /**
     * Stays NO_ID when no known id extra is present, which makes the first tab a default
     * ClubSearchFragment.
     */
    var type = NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MagicPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The first id passed decides the invite type
        when {
            // Club wins over group, and group over topic: an intent with club_id 5 and group_id 8
            // gives type 2 with id 5.
            clubId != NO_ID -> {
                type = 2
                id = clubId
            }
            groupId != NO_ID -> {
                type = 1
                id = groupId
            }
            topicId != NO_ID -> {
                type = 4
                id = topicId
            }
            else -> {
                type = NO_ID
                id = NO_ID
            }
        }
        val title: String
        val menuText: String
        val titles: List<Int>
        // Only the topic type uses fixed text and friendTitleResIds; all other types take string
        // resources and titleResIds.
        if (type == 4) {
            title = "\u4f20\u9012\u597d\u53cb"
            menuText = "\u4f20\u9012"
            titles = friendTitleResIds
        } else {
            title = getString(R.string.club_home_invite)
            menuText = getString(R.string.club_home_invite_invite)
            titles = titleResIds
        }
        (binding.headerContainer as CommonTitleBar).run {
            setTitle(title)
            setMenuText(menuText)
            setListeners(
                { finish() },
                menuTextListener = ClubNotifyHandler(4, this@InviteActivity)::invoke
            )
        }
        val pager = binding.pagerContainer as ViewPager2
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(InvitePageChangeCallback(this))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        // Tapping a tab moves the pager to that index.
        commonNavigator.adapter = ResourceTabAdapter(titles, false) { index ->
            pager.currentItem = index
        }
        (binding.indicatorContainer as MagicIndicator).navigator = commonNavigator
        IndicatorBinder.bind(binding.indicatorContainer as MagicIndicator, pager)
        // A sent invitation or a passed guard closes the screen; a refused one says why. The
        // loading state alone keeps it open, so the request is not cancelled with the screen.
        viewModel.uiState.observe(this) {
            if (it.showProgress) showLoading() else hideLoading()
            // Either success event finishes the screen; both are read through
            // getContentIfNotHandled, so an event that was already handled does not close it
            // again.
            if (it.invitationSuccess?.getContentIfNotHandled() != null || it.transferSuccess?.getContentIfNotHandled() != null) finish()
            // An error message is shown as a toast once and leaves the screen open.
            it.err?.getContentIfNotHandled()?.let { message -> showToast(message) }
        }
    }
}
