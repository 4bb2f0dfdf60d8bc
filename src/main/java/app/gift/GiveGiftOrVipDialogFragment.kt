/*
 * Hosts a two-tab pager, with a gift page and a VIP-gifting page, for a target described by its
 * arguments bundle. newInstance writes the type, user, group, source id and source keys, and the
 * lazy properties read them back, so the key strings must match on both sides. The view binding
 * exists only between onCreateView and onDestroyView. onViewCreated dismisses at once when there
 * is no gift type. Otherwise it logs analytics, wires the pager adapter, tab indicator and page
 * listener, and sets the check box, which is shown only on the first tab outside private and group
 * chat.
 */
package app.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.bag.BagFragmentCallback
import app.message.FragmentSupplier
import app.push.PushState
import app.talk.tabs.ListTabAdapter
import app.ui.binding.TabPagerBinding
import com.umeng.analytics.MobclickAgent
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import androidx.fragment.app.FragmentStatePagerAdapter

class GiveGiftOrVipDialogFragment : HiltBaseScreenFragment() {
    @JvmField
    var binding: TabPagerBinding? = null
    /**
     * Tab labels in pager order; onPageSelected treats position 1 as the VIP tab.
     */
    private val tabTitles = listOf("礼物", "VIP赠送")
    val chatType: GiftType? by lazy {
        arguments?.getSerializable("give_gift_type") as GiftType?
    }
    @JvmField
    val userIdLazy = lazy {
        // Without arguments this is 0, and getInt also yields 0 when the key is absent.
        arguments?.getInt("user_id") ?: 0
    }
    val userId by userIdLazy
    @JvmField
    val groupIdLazy = lazy {
        arguments?.getString("group_id") ?: ""
    }
    val groupId by groupIdLazy
    @JvmField
    val sourceIdLazy = lazy {
        arguments?.getInt("source_id") ?: 0
    }
    val sourceId by sourceIdLazy
    @JvmField
    val sourceLazy = lazy {
        // May be null; the suffixed analytics events are skipped when it is null or blank.
        arguments?.getString("source")
    }
    val eventSuffix by sourceLazy
    val pagerAdapter by lazy {
        // Built on childFragmentManager so the pages live as children of this fragment.
        GiftPagerAdapter(childFragmentManager)
    }
    var onDismiss: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held, which means any binding!! access after this
        // point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no gift type there is nothing to show, so the fragment calls dismiss and returns
        // before touching the binding.
        if (chatType == null) {
            dismiss()
            return
        }
        val suffix = eventSuffix
        if (!suffix.isNullOrBlank()) {
            // Example: the source "chat" logs give_gift_chat in addition to the plain give_gift
            // event below.
            MobclickAgent.onEvent(PushState.appContext, "give_gift_${suffix}", "弹窗")
        }
        MobclickAgent.onEvent(PushState.appContext, "give_gift", "弹窗")
        // This initial value matches what onPageSelected gives for position 0: hidden for private
        // and group chat, visible for every other type.
        binding!!.checkBox.visibility =
            if (chatType == GiftType.PRIVATE_CHAT || chatType == GiftType.GROUP_CHAT) View.GONE else View.VISIBLE
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Only position 1 logs the VIP tab-click events, and the check box becomes visible
            // only on position 0 outside private and group chat.
            override fun onPageSelected(position: Int) {
                binding!!.checkBox.visibility =
                    if (position == 0 && (chatType != GiftType.PRIVATE_CHAT && chatType != GiftType.GROUP_CHAT)) View.VISIBLE else View.GONE
                if (position == 1) {
                    suffix?.let {
                        if (it.isNotBlank()) {
                            MobclickAgent.onEvent(
                                PushState.appContext,
                                "give_gift_${it}",
                                "点击VIP赠送tab"
                            )
                        }
                    }
                    MobclickAgent.onEvent(
                        PushState.appContext,
                        "give_gift",
                        "点击VIP赠送tab"
                    )
                }
            }
        })
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = ListTabAdapter(
            requireContext(), tabTitles, BagFragmentCallback(this, 1)
        )
        binding!!.indicator.navigator = commonNavigator
        // Links the indicator to the pager so that tab taps and swipes stay in step.
        ViewPagerHelper.bind(binding!!.indicator, binding!!.viewPager)
        binding!!.checkBox.setOnClickListener {
            // Every click stores false, whatever the box's checked state is.
            LocalStore.setShowOverValue(false)
        }
    }

    inner class GiftPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, 1) {
        /**
         * Built once on first use; getItem and getCount both read this one list, so page positions
         * follow its order.
         */
        private val fragments by lazy {
            @Suppress("UNCHECKED_CAST")
            (FragmentSupplier(this@GiveGiftOrVipDialogFragment, 2).invoke() as List<Fragment>)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    companion object {
        /**
         * The defaults mean no user (0), an empty group id, source id 0 and a null source.
         */
        fun newInstance(
            type: GiftType,
            userId: Int = 0,
            groupId: String = "",
            sourceId: Int = 0,
            source: String? = null
        ): GiveGiftOrVipDialogFragment {
            val fragment = GiveGiftOrVipDialogFragment()
            val args = Bundle()
            args.putSerializable("give_gift_type", type)
            args.putInt("user_id", userId)
            args.putString("group_id", groupId)
            args.putInt("source_id", sourceId)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }
}
