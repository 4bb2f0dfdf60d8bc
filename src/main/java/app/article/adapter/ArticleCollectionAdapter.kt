/*
 * Shows ArticleInfo items as collection covers, using the diff-based list adapter and one
 * CollectionCoverBinding per row, and hands each item to its coverView. Every row is bound with
 * false as the second bind argument and with the same adapterTag callback. For diffing, items are
 * matched by collId, and a change in content is found through full equality.
 */
package app.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.CollectionCoverBinding
import com.zhy.qianyan.core.data.model.ArticleInfo
import com.zhy.qianyan.view.ArticleCollectionCoverView

class ArticleCollectionAdapter : BaseDiffListAdapter<ArticleInfo, BaseViewHolder2<ArticleInfo>>(diffCallback) {

  /**
   * Each bind passes the value held at that moment, so replacing the callback only affects rows
   * bound after the change.
   */
  var adapterTag: (ArticleInfo) -> Unit = {}

  override fun onBindViewHolder(holder: BaseViewHolder2<ArticleInfo>, position: Int) {
    super.onBindViewHolder(holder, position)
    val item = getItem(position) ?: return
    val b = (holder as CollectionViewHolder).binding
    val defaultValue = ArticleCollectionCoverView.defaultValue
    b.coverView.bind(
      item,
      false,
      adapterTag
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ArticleInfo> {
    val binding = CollectionCoverBinding.inflate(LayoutInflater.from(parent.context), parent)
    return CollectionViewHolder(binding)
  }

  class CollectionViewHolder(val binding: CollectionCoverBinding) :
    BaseViewHolder2<ArticleInfo>(binding.root)

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<ArticleInfo>() {
      override fun areItemsTheSame(oldItem: ArticleInfo, newItem: ArticleInfo): Boolean {
        return oldItem.collId == newItem.collId
      }

      override fun areContentsTheSame(oldItem: ArticleInfo, newItem: ArticleInfo): Boolean {
        return oldItem == newItem
      }

    }
  }
}
