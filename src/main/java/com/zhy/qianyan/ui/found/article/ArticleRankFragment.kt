/*
 * Shows a header with a paged set of article ranks and a row of clip-style tabs. onCreateView
 * inflates the layout and builds the binding by hand. onViewCreated then reads the rank bean once
 * from a lazy provider. If the bean is present, the header is hidden and bindRank wires the pager,
 * tabs and clicks. Otherwise a card request is launched once the fragment is started. Every path
 * that uses binding!! must run between onCreateView and onDestroyView, because binding is null
 * outside that window.
 */
package com.zhy.qianyan.ui.found.article

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import app.article.adapter.ArticleRankPagerAdapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import app.article.collection.ActionFunction
import app.article.collection.ArticleRankArgProvider
import app.article.collection.ArticleRankClickListener
import app.article.collection.ArticleTabViewModel2
import app.article.collection.HiltArticleListFragment
import app.article.collection.TabSelectClickListener
import app.article.collection.cardRequestCoroutine
import app.ui.binding.RecommendHeaderBinding
import app.ui.indicator.IndicatorBinder

import com.zhy.qianyan.core.data.bean.ArticleRankBean
import com.zhy.qianyan.view.RecommendHeaderView


import net.lucode.hackware.magicindicator.MagicIndicator
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

class ArticleRankFragment : HiltArticleListFragment() {
    /** Set only between onCreateView and onDestroyView; the rank listeners read it from Java. */
    @JvmField var binding: RecommendHeaderBinding?=null

    val viewModel: ArticleTabViewModel2 by viewModels()

    /**
     * The provider runs only on the first read of value, in onViewCreated. Its result is cast to a
     * nullable bean, so a null result sends the fragment down the request path instead of
     * bindRank.
     */
    val rankData=lazy { ArticleRankArgProvider(this).invoke() as ArticleRankBean? }
    /**
     * These are string resources for the tab titles. Their size alone sets the tab count, which is
     * three, independent of the bean bound to the pager.
     */
    val titleResIds = listOf(2131951649, 2131951647, 2131951648)

    /**
     * The caller must ensure the view exists, since every binding access here is forced with !!.
     */
    fun bindRank(bean: ArticleRankBean){
        val mainRankAdapter= ArticleRankPagerAdapter(this,bean)
        binding!!.title.setVisibility(View.VISIBLE)
        binding!!.pager.adapter=mainRankAdapter
        val commonNavigator= CommonNavigator(requireContext())
        val adapter= object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleResIds.size
            }
            override fun createIndicator(context: Context): IPagerIndicator {
                val indicator= LinePagerIndicator(context)
                // The 15dp value becomes the Y offset, and the 29dp value is used as the line
                // height with half of it as the corner radius. For example, at density 2 the line
                // is about 58px high with a 29px radius, so its ends are fully rounded.
                val lineHeight = UIUtil.dip2px(context, 15.0).toFloat()
                val radius = UIUtil.dip2px(context, 29.0).toFloat()
                indicator.setLineHeight(radius)
                indicator.setRoundRadius(radius / 2)
                indicator.setYOffset(lineHeight)
                indicator.setColors(Color.parseColor("#B89AFF"))
                return indicator
            }

            override fun createTitleView(index: Int, context: Context): IPagerTitleView {
                val metaData= ClipPagerTitleView(context)
                metaData.setText(getString(titleResIds[index]))
                metaData.setTextColor(Color.parseColor("#333333"))
                metaData.setClipColor(Color.WHITE)
                // Each title gets its own listener carrying its index, so a tap on tab 2 passes 2.
                metaData.setOnClickListener(TabSelectClickListener(this@ArticleRankFragment, index))
                return metaData
            }

        }
        commonNavigator.setAdapter(adapter)
        binding!!.indicator.setNavigator(commonNavigator)
        IndicatorBinder.bind(binding!!.indicator, binding!!.pager)
        binding!!.title.setOnClickListener(ArticleRankClickListener(this))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(2131493100, container, false)
        // Bind the child views by hand; the id of the first missing one is reported.
        var missingId = 2131297310
        // missingId is reassigned before each lookup. When a lookup returns null, the thrown
        // message names exactly that view.
        val indicator = ViewBindings.findChildViewById(view, 2131297310) as MagicIndicator?
        if (indicator != null) {
            missingId = 2131297710
            val moreText = ViewBindings.findChildViewById(view, 2131297710) as TextView?
            if (moreText != null) {
                missingId = 2131297729
                val headerView = ViewBindings.findChildViewById(view, 2131297729) as RecommendHeaderView?
                if (headerView != null) {
                    missingId = 2131298353
                    val viewPager = ViewBindings.findChildViewById(view, 2131298353) as ViewPager2?
                    if (viewPager != null) {
                        // The inflated root is cast to ConstraintLayout, so the layout's root must
                        // be of that type.
                        binding= RecommendHeaderBinding(view as ConstraintLayout, indicator, moreText, headerView, viewPager)
                        return view
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding is null again. Any later call to bindRank would throw rather than
        // touch views that are gone.
        binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rankBean=rankData.value
        if (rankBean!=null){
             // The header is hidden only when rank data came with the fragment.
             binding!!.header.visibility=View.GONE
             bindRank(rankBean)
        }else{
            // launchWhenStarted holds the request until the lifecycle reaches STARTED and suspends
            // it while the lifecycle is below that state.
            lifecycleScope.launchWhenStarted { cardRequestCoroutine() }
        }
        // Observing with viewLifecycleOwner ties the observer to the view, so it is dropped when
        // the view is destroyed. A new ActionFunction is built for each emission.
        viewModel.articleListLiveData.observe(viewLifecycleOwner) { ActionFunction(0, this).invoke(it) }

    }

    companion object{
        fun newInstance(): ArticleRankFragment {
            val args = Bundle()
            // A null parcelable is stored under "data", so a fragment made here carries a key with
            // no bean.
            args.putParcelable("data", null)
            val fragment =ArticleRankFragment()
            fragment.arguments = args
            return fragment
        }
    }



}
