/*
 * Feeds a RecyclerView of ArticleBean rows, and each bean's type picks one of four holders: a
 * section header, a card holding a three-page rank pager with a tab indicator, a plain clickable
 * row, or an article card. getItemViewType folds the bean type into a view type,
 * onCreateViewHolder inflates the matching binding, and each holder's bind fills views and
 * attaches click listeners from the bean. The host fragment is shared by the holders: it hosts the
 * rank pager's fragments and supplies format strings for the article card.
 */
package app.article.adapter

import android.graphics.Color
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.article.collection.ArticleClickHandler
import app.article.collection.ArticleCollectHandler
import app.article.collection.ArticleTabFragment
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.signing.RequestSigner
import app.talk.tabs.MagicIndicatorPageListener
import app.ui.RankTabAdapter
import app.ui.binding.ArticleRankCardsBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.RootBinding
import app.ui.binding.SectionHeaderBinding
import coil.load
import com.zhy.qianyan.core.data.bean.ArticleBean
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ArticleListAdapter2(
    val fragment: ArticleTabFragment
): BaseListAdapter<ArticleBean, BaseViewHolder2<ArticleBean>>(null) {
    var itemListener: ArticleClickHandler? = null
    var rankListener: ArticleCollectHandler? = null

    /**
     * Only types 1, 3 and 4 keep their own view type; every other value, for example 0 or 7, falls
     * to 2 and so renders as an article card.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position].type) {
            1 -> 1
            3 -> 3
            4 -> 4
            else -> 2
        }
    }

    /**
     * Each view type maps to one holder; the else branch serves 2, the only other value
     * getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ArticleBean> {
        return when(viewType) {
            1 ->
                LabelHolder(SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent))
            3 ->
                RankHolder(ArticleRankCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            4 ->
                ClickHolder(RootBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else ->
                ArticleHolder(ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    inner class LabelHolder(val labelBinding: SectionHeaderBinding)
        : BaseViewHolder2<ArticleBean>(labelBinding.root) {
        /**
         * Header rows with a null label are left untouched, so neither the title nor the click
         * listener is set for them.
         */
        override fun bind(item: ArticleBean) {
            val article = item as ArticleBean
            article.label?.let {
                labelBinding.header.apply {
                    setTitle(it); setBold(true)
                }
                // The listener receives the adapter and the bean itself rather than a position.
                itemView.setOnClickListener(
                    ArticleItemClickListener(this@ArticleListAdapter2, article)
                )
            }
        }
    }

    inner class RankHolder(val rankBinding: ArticleRankCardsBinding)
        : BaseViewHolder2<ArticleBean>(rankBinding.root) {
        /**
         * Kept per holder so the callback registered on the previous bind can be removed before a
         * new one is added.
         */
        private var rankPageCallback: MagicIndicatorPageListener? = null

        override fun bind(item: ArticleBean) {
            val article = item as ArticleBean
            val rankBean = article.articleCollRankBean
            // A null rank bean skips the whole bind and leaves whatever the recycled view last
            // showed.
            if (rankBean != null) {
                rankBinding.secondCard.apply card@{
                    // A fresh pager adapter is built on every bind, hosted by the list's fragment,
                    // so the three rank pages are recreated from the current rank bean.
                    val adapter = ArticleRankPagerAdapter(
                        fragment,
                        rankBean
                    )
                    binding.apply {
                        // The title is shown and, when clicked, routes with article_type taken
                        // from pager.currentItem: 0 gives like, 1 gives gain, and 2 or any other
                        // index gives interaction, the same order ArticleRankPagerAdapter uses for
                        // its pages.
                        title.visibility = View.VISIBLE
                        pager.adapter = adapter
                        val commonNavigator = CommonNavigator(context)
                        commonNavigator.adapter = RankTabAdapter(this@card)
                        indicator.navigator = commonNavigator
                        // Without unregistering first, each rebind of a recycled holder would add
                        // another listener to the same pager, and all of them would drive the
                        // indicator on every page change.
                        this@RankHolder.rankPageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
                        this@RankHolder.rankPageCallback = MagicIndicatorPageListener(indicator)
                        // The callback was assigned on the line above, so the non-null assertion
                        // holds here.
                        pager.registerOnPageChangeCallback(
                            this@RankHolder.rankPageCallback!!
                        )
                        // Opens the full rank page for the tab the pager shows.
                        title.setOnClickListener {
                            (DRouter.build("qianyan://app/app/article_rank")
                                .putExtra("article_type", arrayOf("like", "gain").getOrElse(pager.currentItem) { "interaction" }) as Request).start()
                        }
                    }
                }
            }
        }
    }

    inner class ArticleHolder(
        val articleBinding: ItemCardBinding
    ): BaseViewHolder2<ArticleBean>(articleBinding.root) {
        override fun bind(item: ArticleBean) {
            val article = item as ArticleBean
            // The card binds only when both articleInfo and its user are non-null; otherwise the
            // recycled card keeps its previous content.
            article.articleInfo?.apply info@{
                this.user?.let { user ->
                    articleBinding.apply {
                        iconImage.visibility = View.GONE
                        detailOne.visibility = View.GONE
                        detailThree.text = this@info.name
                        date.text = this@info.desc
                        caption.text = user.nickname
                        label.text = likeNum.toString()
                        if (myLike == 1) { // 自己点赞过了
                            iconBadge.setImageResource(2131231437)
                        } else {
                            iconBadge.setImageResource(2131231434)
                        }
                        // Only a theEnd of exactly 0 picks the first text and background; null and
                        // every other value pick the second pair.
                        if (theEnd != null && theEnd == 0) {
                            count.setText(2131952696)
                            count.setBackgroundResource(2131231683)
                        } else {
                            count.setText(2131951652)
                            count.setBackgroundResource(2131231684)
                        }
                        // the viewer's own article
                        if (RequestSigner.currentAccount?.userId == this@info.userId) {
                            // For the viewer's own article the choice rests on payNum alone: 0
                            // gives one label and text color, anything else gives the other, and
                            // the panel stays hidden in both cases.
                            if (payNum == 0) {
                                detailTwo.visibility = View.VISIBLE
                                detailTwo.setText(2131952133)
                                detailTwo.setTextColor(Color.parseColor("#FF6FAA"))
                                panel.visibility = View.GONE
                            } else {
                                detailTwo.visibility = View.VISIBLE
                                detailTwo.setText(2131952431)
                                detailTwo.setTextColor(Color.parseColor("#B89AFF"))
                                panel.visibility = View.GONE
                            }
                        } else {
                            // For other users a null or non-zero isPay shows the same label as the
                            // viewer's own non-zero case; only an isPay of 0 goes on to check
                            // payNum.
                            val isPay = this@info.isPay
                            if (isPay == null || isPay != 0) {
                                detailTwo.visibility = View.VISIBLE
                                detailTwo.setText(2131952431)
                                detailTwo.setTextColor(Color.parseColor("#B89AFF"))
                                panel.visibility = View.GONE
                            } else {
                                if (payNum == 0) {
                                    detailTwo.visibility = View.VISIBLE
                                    detailTwo.setText(2131952133)
                                    detailTwo.setTextColor(Color.parseColor("#FF6FAA"))
                                    panel.visibility = View.GONE
                                } else {
                                    // Here the label is hidden and the panel shows payNum through
                                    // the fragment's format string.
                                    detailTwo.visibility = View.GONE
                                    panel.visibility = View.VISIBLE
                                    name.text = String.format(fragment.getString(2131951645),payNum)
                                    // The second amount appears only when vipPayNum is
                                    // non-negative and differs from payNum: payNum 10 with
                                    // vipPayNum 8 shows 8, while a vipPayNum of -1 or 10 hides the
                                    // group.
                                    if (vipPayNum < 0 || vipPayNum == payNum) {
                                        group.visibility = View.GONE
                                    } else {
                                        group.visibility = View.VISIBLE
                                        detailFour.text = String.format(fragment.getString(2131951645),vipPayNum)
                                    }
                                }
                            }
                        }
                        // Cover and avatar use one drawable for both placeholder and error, so a
                        // failed load looks the same as one still in progress.
                        cover.load(this@info.iconUrl) {
                            placeholder(2131231676)
                            error(2131231676)
                        }
                        avatar.load(user.avatar) {
                            placeholder(2131231676)
                            error(2131231676)
                        }
                        // Four separate listeners are attached, to the avatar, divider, caption
                        // and whole row; the divider and row listeners also receive this holder.
                        avatar.setOnClickListener(
                            LoginClickListener(0, this@info)
                        )
                        divider.setOnClickListener(
                            ArticleActionClickListener(
                                this@ArticleListAdapter2, article, this@ArticleHolder
                            )
                        )
                        caption.setOnClickListener(
                            DispatchClickListener(0, this@info)
                        )
                        itemView.setOnClickListener(
                            ArticleDialogOpenListener(this@info, this@ArticleListAdapter2, this@ArticleHolder)
                        )
                    }
                }
            }
        }
    }

    inner class ClickHolder(
        itemBinding: RootBinding
    ): BaseViewHolder2<ArticleBean>(itemBinding.root) {
        /**
         * This row reads nothing from the bean; it only hands the bean, with the adapter and 0, to
         * its click listener.
         */
        override fun bind(item: ArticleBean) {
            val article = item as ArticleBean
            itemView.setOnClickListener(
                ArticleClickListener(this@ArticleListAdapter2, article, 0)
            )
        }
    }
}
