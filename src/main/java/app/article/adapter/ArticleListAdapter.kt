/*
 * Binds paged ArticleBean items into card rows, filling the text, avatar, counter, price state and
 * cover from each bean's articleInfo. Which counter the badge shows depends on listType, which is
 * fixed at construction. The rank badge depends on showRankBadge and on the row's adapter
 * position. Each bind attaches new click handlers to the avatar, caption, root and divider. An
 * inner result listener can later refresh a row's like counter when another screen returns.
 */
package app.article.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import app.ui.adapter2.ImageLoadHelper
import com.zhy.qianyan.utils.StringUtil
import androidx.paging.PagingDataAdapter
import app.paging2.BaseViewHolder2
import app.signing.RequestSigner
import app.ui.binding.ItemCardBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.core.data.model.ArticleInfo
import coil.imageLoader
import coil.request.ImageRequest

class ArticleListAdapter(
  val activity: FragmentActivity,
  val listType: Int
) : PagingDataAdapter<ArticleBean, RecyclerView.ViewHolder>(diffCallback) {

  /**
   * When true, the first three positions get a rank image. The flag is read during bind, so a
   * change only shows after the rows are bound again.
   */
  var showRankBadge = false

  var onItemClickListener: ((ArticleBean, Int) -> Unit)? = null

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever builds ArticleViewHolder.
    holder as ArticleViewHolder
    // Paging can return null for a placeholder that is not loaded yet, and such a row is left
    // unbound.
    val item = getItem(position) ?: return
    holder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent)
    return ArticleViewHolder(binding)
  }

  inner class ArticleViewHolder(val binding: ItemCardBinding) :
    BaseViewHolder2<ArticleBean>(binding.root) {

    override fun bind(bean: ArticleBean) {
      // A bean with no articleInfo returns here, so the recycled row keeps whatever it showed
      // before.
      val item = bean.articleInfo ?: return
      val user = item.user

      val b = binding

      b.detailOne.isGone = true
      b.detailThree.text = item.name
      b.date.text = item.desc
      // With no user, the caption text and the avatar keep their earlier contents from recycling.
      if (user != null){
        b.caption.text = user.nickname
        val avatarLoader = b.avatar.context.imageLoader
        val avatarRequest = ImageRequest.Builder(b.avatar.context)
        avatarRequest.data(user.avatar)
        ImageLoadHelper.loadImage(avatarRequest, b.avatar, 2131231676, 2131231676, avatarLoader)
      }

      b.avatar.setOnClickListener(DialogClickListener(0, item))
      b.caption.setOnClickListener(DispatchClickListener(0, item))

      // List types up to 1 show likes, 2 shows candies, 3 shows comments
      when (listType) {
        -2, -1, 0, 1 -> {
          b.iconBadge.setImageResource(
            if (item.myLike == 1) R.drawable.v7
            else R.drawable.v9
          )
          b.label.text = StringUtil.getNumFormat(item.likeNum)
        }

        2 -> {
          b.iconBadge.setImageResource(R.drawable.s9)
          b.label.text = StringUtil.getNumFormat(item.candyNum)
        }

        3 -> {
          b.iconBadge.setImageResource(R.drawable.re)
          b.label.text = StringUtil.getNumFormat(item.commentNum)
        }
      }

      // A theEnd value of 0 shows the waiting-for-update label, and any other value shows the
      // ending label.
      if (item.theEnd == 0) {
        b.count.setText(R.string.wait_update)
        b.count.setBackgroundResource(R.drawable.li)
      } else {
        b.count.setText(R.string.ending)
        b.count.setBackgroundResource(R.drawable.lo)
      }
      val currentAccount = RequestSigner.currentAccount
      // The owner sees free when payNum is 0 and paid otherwise. Other viewers see paid once isPay
      // is nonzero, free when payNum is 0, and otherwise the buy panel. For example, payNum 5 with
      // vipPayNum 3 shows both prices, while vipPayNum 5 or -1 hides the VIP group.
      if (currentAccount != null && currentAccount.userId == item.userId) {
        if (item.payNum == 0) {
          b.detailTwo.apply {
            isVisible = true
            setText(R.string.free)
            setTextColor(Color.parseColor("#FF6FAA"))
          }
          b.panel.isGone = true
        } else {
          b.detailTwo.apply {
            isVisible = true
            setText(R.string.paid)
            setTextColor(Color.parseColor("#B89AFF"))

          }
          b.panel.isGone = true
        }
      } else {
        if (item.isPay != 0) {
          b.detailTwo.apply {
            isVisible = true
            setText(R.string.paid)
            setTextColor(Color.parseColor("#B89AFF"))

          }
          b.panel.isGone = true
        } else {
          if (item.payNum == 0) {
            b.detailTwo.apply {
              isVisible = true
              setText(R.string.free)
              setTextColor(Color.parseColor("#FF6FAA"))
            }
            b.panel.isGone = true
          } else {
            b.detailTwo.isGone = true
            b.panel.isVisible = true
            // buy_price is used as a format string, with the integer price as its argument.
            b.name.text = String.format(activity.getString(R.string.buy_price), item.payNum)
            if (item.vipPayNum < 0 || item.vipPayNum == item.payNum) {
              b.group.isGone = true
            } else {
              b.group.isVisible = true
              b.detailFour.text = String.format(activity.getString(R.string.buy_price), item.vipPayNum)
            }
          }
        }
      }
      val coverLoader = b.cover.context.imageLoader
      val coverRequest = ImageRequest.Builder(b.cover.context)
      coverRequest.data(item.iconUrl)
      ImageLoadHelper.loadImage(coverRequest, b.cover, 2131231676, 2131231676, coverLoader)
      // The rank comes from bindingAdapterPosition, so it follows the row's place in this adapter.
      // Positions 0, 1 and 2 each get their own image, and every later row hides it.
      if (showRankBadge) {
        when (bindingAdapterPosition) {
          0 -> {
            b.iconImage.isVisible = true
            b.iconImage.setImageResource(R.drawable.ql)
          }

          1 -> {
            b.iconImage.isVisible = true
            b.iconImage.setImageResource(R.drawable.qk)
          }

          2 -> {
            b.iconImage.isVisible = true
            b.iconImage.setImageResource(R.drawable.qj)
          }

          else -> {
            b.iconImage.isVisible = false
          }
        }
      } else {
        b.iconImage.isGone = true
      }
      // New listeners are created on each bind, so each one captures the current item and bean.
      b.root.setOnClickListener(ArticleDialogOpenV2Listener(this, this@ArticleListAdapter, item))
      b.divider.setOnClickListener(ArticleItemListener(this@ArticleListAdapter, bean, this))
    }

    /**
     * Writes the like state returned from another screen into the captured article, then refreshes
     * this holder's counter and icon.
     */
    inner class ArticleLikeResultListener(
      private val holder: ArticleViewHolder,
      private val adapter: ArticleListAdapter,
      private val article: ArticleInfo
    ) : ActivityResultCallback() {
      override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (intent == null) return
        // Only list types 1 and below display likes, so other types skip the update.
        if (adapter.listType > 1) return
        // -1 is the default when the extra is absent. Only 0 or 1 replaces myLike, and likeNum
        // changes only when the like extra is not -1.
        val myLike = intent.getIntExtra("myLike", -1)
        val info = article
        if (myLike == 0 || myLike == 1) {
          info.myLike = myLike
        }
        val like = intent.getIntExtra("like", -1)
        if (like != -1) info.likeNum = like
        if (adapter.listType > 1) return

        // Uses the same icons and number format as bind, so the refreshed row matches a freshly
        // bound one.
        with(holder.binding) {
          label.text = StringUtil.getNumFormat(info.likeNum)
          iconBadge
            .setImageResource(
              if (info.myLike == 1) R.drawable.v7 else R.drawable.v9
            )
        }
      }
    }
  }

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<ArticleBean>() {
      // Items are matched by the collId of their articleInfo. Two beans that both lack articleInfo
      // count as the same item, because null equals null.
      override fun areItemsTheSame(oldItem: ArticleBean, newItem: ArticleBean): Boolean {
        return oldItem.articleInfo?.collId == newItem.articleInfo?.collId
      }

      override fun areContentsTheSame(oldItem: ArticleBean, newItem: ArticleBean): Boolean {
        return oldItem == newItem
      }
    }
  }
}
