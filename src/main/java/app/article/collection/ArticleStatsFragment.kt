/*
 * Fills a stats panel with up to three articles. onCreateView inflates the binding. onViewCreated
 * then chooses two backgrounds from the stat type and writes each article's name, pay count and
 * icon into a fixed slot, and onDestroyView drops the binding. The stat type and the article array
 * are read lazily from the supplier objects built with this fragment.
 */
package app.article.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ArticleStatsBinding
import app.ui.sheet.MainViewModelFragment
import app.util.RelativeTimeFormatter
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ArticleInfo

class ArticleStatsFragment : HiltArticleTagFragment() {
    /**
     * Lazy, so the supplier runs once on first access and the value is cached. The cast needs the
     * supplier to return a String.
     */
    private val statType: String by lazy { MultiValueSupplier(0, this)() as String }
    /**
     * May be null, in which case no slot is filled and the views keep their inflated contents.
     */
    private val articles: Array<ArticleInfo>? by lazy { MultiArgSupplier(0, this)() as Array<ArticleInfo>? }

    /**
     * Non-null only from onCreateView until onDestroyView, and every !! below relies on calls
     * staying inside that window.
     */
    internal var binding: ArticleStatsBinding? = null
    /**
     * Passes the article's collId as "coll_id" and a callback built from the article. Showing
     * through childFragmentManager ties the new fragment to this one rather than to the activity.
     */
    fun showCollectionDialog(articleInfo: ArticleInfo) {
        MainViewModelFragment().apply {
            arguments = Bundle().apply { putInt("coll_id", articleInfo.collId) }
            onValueSelected = ArticlePayNavigator(articleInfo) as (Int) -> Unit
        }.show(childFragmentManager, "OpenArticleDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only these three strings restyle the panel, and any other value leaves the layout's own
        // backgrounds.
        when (statType) {
            "gain" -> {
                binding!!.background.setBackgroundResource(R.drawable.article_stats_gain_background)
                binding!!.infoLayout.setBackgroundResource(R.drawable.go_to_article_list_background)
            }

            "like" -> {
                binding!!.background.setBackgroundResource(R.drawable.article_stats_like_background)
                binding!!.infoLayout.setBackgroundResource(R.drawable.go_to_article_like_background)
            }

            "interaction" -> {
                binding!!.background.setBackgroundResource(R.drawable.article_stats_interaction_background)
                binding!!.infoLayout.setBackgroundResource(R.drawable.go_to_article_interaction_background)
            }
        }
        // The index picks the slot, so articles past the third are ignored, and with fewer than
        // three the unused slots keep their layout contents.
        articles?.forEachIndexed { index, info ->
            when (index) {
                0 -> {
                    binding!!.name0.text = info.name
                    // A count of zero or less hides the label. For example, payNum 0 sets pay0 to
                    // GONE, while 5 makes it VISIBLE with the formatted text. Setting visibility
                    // in both branches keeps the result independent of the view's earlier state.
                    if (info.payNum <= 0) {
                        binding!!.pay0.visibility = View.GONE
                    } else {
                        binding!!.pay0.visibility = View.VISIBLE
                        binding!!.pay0.text = RelativeTimeFormatter.format(info.payNum, "")
                    }
                    // Coil shows the avatar placeholder while loading and the same drawable if the
                    // load fails.
                    binding!!.icon0.load(info.iconUrl) {
                        placeholder(R.drawable.ic_avatar_placeholder)
                        error(R.drawable.ic_avatar_placeholder)
                    }
                    // Each slot's listener receives this fragment and that slot's own article.
                    binding!!.icon0.setOnClickListener(ArticleItemClickListener(this, info))
                }

                // Same steps as slot 0, applied to the second set of views.
                1 -> {
                    binding!!.name1.text = info.name
                    if (info.payNum <= 0) {
                        binding!!.pay1.visibility = View.GONE
                    } else {
                        binding!!.pay1.visibility = View.VISIBLE
                        binding!!.pay1.text = RelativeTimeFormatter.format(info.payNum, "")
                    }
                    binding!!.icon1.load(info.iconUrl) {
                        placeholder(R.drawable.ic_avatar_placeholder)
                        error(R.drawable.ic_avatar_placeholder)
                    }
                    binding!!.icon1.setOnClickListener(ArticleItemTapListener(this, info))
                }

                // Same steps again for the third set of views.
                2 -> {
                    binding!!.name2.text = info.name
                    if (info.payNum <= 0) {
                        binding!!.pay2.visibility = View.GONE
                    } else {
                        binding!!.pay2.visibility = View.VISIBLE
                        binding!!.pay2.text = RelativeTimeFormatter.format(info.payNum, "")
                    }
                    binding!!.icon2.load(info.iconUrl) {
                        placeholder(R.drawable.ic_avatar_placeholder)
                        error(R.drawable.ic_avatar_placeholder)
                    }
                    binding!!.icon2.setOnClickListener(ArticleItemPressListener(this, info))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        binding = ArticleStatsBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on, so view code must not run after this.
        binding = null
    }
}
