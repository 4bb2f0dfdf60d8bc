/*
 * Hosts five tabbed pages in a ViewPager with a tab indicator, a search button and a spacer sized
 * to the system status bar. An intent's "sub_tab" extra picks a page: it is applied at once when
 * the fragment is added, otherwise held in mStartPage until onViewCreated, where it overrides the
 * default second page. onResult turns a returned "click_type" into a route or a club dialog. The
 * binding exists only between onCreateView and onDestroyView, and every binding!! relies on that
 * window. Page selections are reported to MobclickAgent.
 */
package app.found

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.account2.QianyanRepository
import app.dialog2.ClubInfoDialogFragment
import app.AppViewModel
import app.intent.IntentHandler
import app.paging2.ActionListener
import app.push.PushState
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.talk.tabs.BadgeTabAdapter
import app.toast.ToastUtils
import app.diary.FunctionObserver
import app.ui.binding.FoundBinding
import app.ui.sheet2.ActivityResultListener
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@AndroidEntryPoint
class FoundFragment : HiltFragmentBase(), IntentHandler, ActionListener, View.OnClickListener,
    ActivityResultListener {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold a destroyed
     * view.
     */
    @JvmField
    var binding: FoundBinding? = null
    /**
     * Created on first use with the child fragment manager, so the page fragments belong to this
     * fragment.
     */
    @JvmField
    val pagerAdapter: Lazy<FoundPagerAdapter> = lazy { FoundPagerAdapter(childFragmentManager) }
    private val mAdapter get() = pagerAdapter.value
    private var mTabAdapter: BadgeTabAdapter? = null

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var repository: QianyanRepository

    /**
     * Page index asked for by handleIntent and not yet applied; null when nothing is pending.
     */
    private var mStartPage: Int? = null

    override fun handleIntent(intent: Intent) {
        // Maps the extra to the tab order used in onViewCreated, e.g. "talk" gives 3; an unknown
        // or absent value gives null and drops any earlier request.
        mStartPage = when (intent.getStringExtra("sub_tab")) {
            "mine" -> 0
            "hot" -> 1
            "rank_week" -> 2
            "talk" -> 3
            "article" -> 4
            else -> null
        }
        // When added, the page switches now without animation and the request is cleared;
        // otherwise onViewCreated applies it.
        if (isAdded) {
            mStartPage?.let {
                binding!!.pager.setCurrentItem(it, false)
                mStartPage = null
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view counts as id 0 and never matches; the search route receives the current page
        // index.
        if (v?.id ?: 0 == R.id.search_button) {
            (DRouter.build("qianyan://app/app/found_search")
                .putExtra("index", binding!!.pager.currentItem) as Request).start()
        }
    }

    /**
     * Acts only on result code 1 with data; a missing club_id becomes -1, and CHAT and SEND_GIFT
     * differ only by showGift.
     */
    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode == 1 && data != null) {
            val type = data.getStringExtra("click_type")
            val clubId = data.getIntExtra("club_id", -1)
            when (type) {
                "PUBLISH_COMMENT" -> (DRouter.build("qianyan://app/app/main")
                    .putExtra("tab", "home")
                    .putExtra("sub_tab", "hot") as Request).start()
                "CHAT" -> ClubInfoDialogFragment.create(
                    clubId
                ).show(childFragmentManager, "JoinClubConversationDialogFragment")
                "INVITE_FRIEND" -> (DRouter.build("qianyan://app/app/invite")
                    .putExtra("club_id", clubId) as Request).start()
                "SEND_GIFT" -> ClubInfoDialogFragment.create(
                    clubId,
                    showGift = true
                ).show(childFragmentManager, "JoinClubConversationDialogFragment")
                "CREATE_COLLECTION" -> (DRouter.build("qianyan://app/app/main")
                    .putExtra("tab", "found")
                    .putExtra("sub_tab", "article") as Request).start()
                "SCRAP_SHEET" -> (DRouter.build("qianyan://app/app/edit")
                    .putExtra("index", 1)
                    .putExtra("toggle_hot", false) as Request).start()
                "PUBLIC_DIARY" -> {
                    // launchWhenStarted runs the stats fetch and its result handling only while
                    // the fragment is started, suspending while stopped.
                    lifecycleScope.launchWhenStarted {
                        // A stats state of 1 shows the draft-in-audit toast instead of opening the
                        // editor; null stats or any other state opens the editor at index 0.
                        if (repository.fetchDiaryStats()?.state == 1) {
                            ToastUtils.showToast(this@FoundFragment, R.string.draft_in_audit)
                        } else {
                            (DRouter.build("qianyan://app/app/edit")
                                .putExtra("index", 0)
                                .putExtra("toggle_hot", false) as Request).start()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Both branches set defaultCount to 1; a non-null title replaces the second tab's title, and
     * nothing happens before onViewCreated because mTabAdapter is still null.
     */
    fun updateTabTitle(str: String?) {
        if (str == null) {
            mTabAdapter?.defaultCount = 1
        } else {
            mTabAdapter?.defaultCount = 1
            // Removing and then inserting at 1 keeps the list at five titles and the other tabs in
            // place.
            mTabAdapter?.titles?.removeAt(1)
            mTabAdapter?.titles?.add(1, str)
        }
        mTabAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FoundBinding.inflate(layoutInflater, container, false)
        // Reads the platform status_bar_height dimension so the spacer matches the system status
        // bar height.
        val height = binding!!.statusBar.context.resources.getDimensionPixelSize(
            binding!!.statusBar.context.resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        val layoutParams = binding!!.statusBar.layoutParams
        layoutParams.height = height
        binding!!.statusBar.layoutParams = layoutParams
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.searchButton.setOnClickListener(this)

        // First access here creates the lazy pager adapter.
        binding!!.pager.adapter = mAdapter
        val titles = listOf(
            getString(R.string.my_group),
            getString(R.string.hot),
            getString(R.string.hot_club),
            getString(R.string.title_forum),
            getString(R.string.title_article)
        )
        val navigator = CommonNavigator(requireContext()).apply {
            isSkimOver = true
            // toMutableList yields an ArrayList, and the list stays mutable so updateTabTitle can
            // edit titles in place.
            mTabAdapter = BadgeTabAdapter(
                titles.toMutableList() as ArrayList<String>,
                TabPageSelectListener(this@FoundFragment)
            )
            adapter = mTabAdapter
        }.also { binding!!.indicator.navigator = it }
        // Keeps indicator position and pager scrolling in step.
        ViewPagerHelper.bind(binding!!.indicator, binding!!.pager)

        // A limit equal to the page count, five, keeps every page alive once created.
        binding!!.pager.offscreenPageLimit = mAdapter.count
        binding!!.pager.addOnPageChangeListener(PageAnalyticsListener())
        // First creation starts on page 1; after a restore the pager keeps its saved page.
        if (savedInstanceState == null) {
            binding!!.pager.setCurrentItem(1, false)
        }

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed.
        appViewModel.theme.observe(viewLifecycleOwner, FunctionObserver(ThemeImageApplier(this, navigator)))

        // A pending request from handleIntent overrides the default or restored page, e.g. sub_tab
        // "article" selects page 4.
        val page = mStartPage
        if (page != null) {
            binding!!.pager.setCurrentItem(page, false)
            mStartPage = null
        }

    }

    /**
     * Forwards the confirmation to the current page when both fragments are added and that page is
     * an ActionListener; instantiateItem looks up the fragment already attached for that position.
     */
    override fun onConfirm(title: String?, isDefaultSelected: Boolean) {
        if (isAdded) {
            val f = mAdapter.instantiateItem(binding!!.pager, binding!!.pager.currentItem) as Fragment
            if (f.isAdded) {
                (f as? ActionListener)?.onConfirm(isDefaultSelected = true)
            }
        }
    }

    /**
     * Reports each selected page as a MobclickAgent event; the scroll callbacks do nothing.
     */
    internal class PageAnalyticsListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Positions follow the tab order, e.g. 2 gives "qianyan_club_rank"; any other position
            // sends nothing.
            val umengEvent = when (position) {
                0 -> "qianyan_my_club"
                1 -> "qianyan_club_hot"
                2 -> "qianyan_club_rank"
                3 -> "qianyan_found_talk"
                4 -> "qianyan_found_article"
                else -> null
            }
            // Uses the app-wide context from PushState, so this nested class needs no fragment
            // reference.
            umengEvent?.let { MobclickAgent.onEvent(PushState.appContext, it) }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }
}
