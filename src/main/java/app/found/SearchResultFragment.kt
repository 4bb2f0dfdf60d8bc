/*
 * Shows search results for a word in three tabs: clubs, talk and articles. The fragment holds the
 * current word; the pager adapter reads it through a lambda whenever it builds a page, and reload
 * pushes it into the visible page through ActionListener.onConfirm. On first creation a
 * DeferredPageSelector is posted to the pager after setup. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package app.found

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.indicator.IndicatorBinder
import app.paging2.ActionListener
import app.paging2.PermissionFragment
import app.talk.tabs.ResourceTabAdapter
import app.ui.binding.TabPagerBinding3
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SearchResultFragment : PermissionFragment() {
    @JvmField
    var mBinding: TabPagerBinding3? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window.
     */
    private val binding get() = mBinding!!
    var word: String? = null
    private lateinit var mAdapter: SearchResultPagerAdapter
    // The tab shown first, from the "index" argument.
    val initialPage = lazy(LazyValueSupplier(0, this))
    private val tabTitles = listOf(R.string.club_name, R.string.title_forum, R.string.title_article)

    /**
     * Does nothing until the fragment is added and a word is set; only the visible page is asked
     * to reload, and only if it is an ActionListener.
     */
    fun reload(force: Boolean) {
        if (isAdded && word != null) {
            (mAdapter.findFragment(binding.pagerView.currentItem) as? ActionListener)
                ?.onConfirm(word, force)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = TabPagerBinding3.inflate(layoutInflater, container)
        // The word is read from the arguments only while none is set, so a recreated view keeps
        // the latest word.
        if (word == null) word = arguments?.getString("word")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first search word comes with the arguments; later searches set word directly.
        if (word == null) word = arguments?.getString("word")
        // The lambda reads word at each call, so pages built later get the newest word while built
        // pages keep theirs until reload.
        mAdapter = SearchResultPagerAdapter(this) { word }
        binding.pagerView.adapter = mAdapter
        CommonNavigator(requireContext()).apply {
            isSkimOver = true
            // Tab taps go through PageSelectHandler for this fragment.
            adapter = ResourceTabAdapter(tabTitles, false) { PageSelectHandler(this@SearchResultFragment).invoke(it) }
        }.also { binding.indicatorView.navigator = it }
        IndicatorBinder.bind(binding.indicatorView, binding.pagerView)

        // Posting defers the selector until the pager has finished its current work; a restored
        // pager keeps its saved page, so this runs only on first creation.
        if (savedInstanceState == null) {
            binding.pagerView.post(DeferredPageSelector(this))
        }

    }
}
