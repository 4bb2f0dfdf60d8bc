/*
 * Hosts a two-tab search screen: a ViewPager2 fed by SearchPagerAdapter, with a MagicIndicator tab
 * strip above it, both held in a view binding that exists only between onCreateView and
 * onDestroyView. The search word comes from the "word" argument and is read by the adapter as it
 * builds each page. refreshCurrentPage later pushes the word to the page on screen, if that page
 * implements ActionListener.
 */
package app.hilt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.message.MultiSourceProvider
import app.paging2.ActionListener
import app.talk.tabs.ResourceTabAdapter
import app.ui.binding.TabPagerBinding3
import app.ui.indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.zhy.qianyan.R

class SearchFragment: HiltBaseFragment() {
    @JvmField
    var binding: TabPagerBinding3? = null
    val  tabTitleIds = listOf(R.string.discover_digest_tab, R.string.discover_friends_tab)
    var word: String? = null
    lateinit var mAdapter: SearchPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabPagerBinding3.inflate(layoutInflater, container)
        // May be null when no "word" argument was passed, and refreshCurrentPage then does
        // nothing.
        word = arguments?.getString("word")
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapterProvider =
            MultiSourceProvider(
                1,
                this
            )
        mAdapter = SearchPagerAdapter(this, adapterProvider)

        binding!!.pagerView.adapter = mAdapter
        val magicTabNavigator = CommonNavigator(requireContext())
        magicTabNavigator.isSkimOver = true
        magicTabNavigator.adapter = ResourceTabAdapter(tabTitleIds, false) {
            binding!!.pagerView.currentItem = it
        }
        binding!!.indicatorView.navigator = magicTabNavigator
        IndicatorBinder.bind(binding!!.indicatorView, binding!!.pagerView)
        // Runs only on first creation, so a restored fragment keeps its saved page; posting defers
        // the jump until after layout, and the binding is re-read inside because the view may be
        // gone by then.
        if (savedInstanceState == null) {
            binding!!.pagerView.post { binding?.pagerView?.setCurrentItem(0, false) }
        }

    }

    fun refreshCurrentPage(isUp: Boolean) {
        if (isAdded && word != null) {
            val currentItem = binding!!.pagerView.currentItem
            // getItemId is not overridden, so FragmentStateAdapter returns the position: page 1 is
            // found under the tag "f1".
            val itemId = mAdapter.getItemId(currentItem)
            // FragmentStateAdapter tags its pages as "f" + item id
            val fragment = mAdapter.fragment.childFragmentManager.findFragmentByTag("f$itemId")
            if (fragment is ActionListener) {
                fragment.onConfirm(word, isUp)
            }
        }
    }
}
