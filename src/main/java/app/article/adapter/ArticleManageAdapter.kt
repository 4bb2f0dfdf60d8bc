/*
 * Lists ArticleInfo items as collection covers in manage mode, reading each row from the base
 * adapter's items list. Each bind passes a select callback built from this adapter and the holder,
 * and applies the current deleteMode to the cover.
 */
package app.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.CollectionCoverBinding
import com.zhy.qianyan.core.data.model.ArticleInfo

class ArticleManageAdapter : BaseListAdapter<ArticleInfo, BaseViewHolder2<ArticleInfo>>(null) {

  /**
   * Read on each bind, so toggling it takes effect only after the rows are bound again.
   */
  var deleteMode = false
  var itemClickListener2: (Int, ArticleInfo) -> Unit = ArticleInfoCallback() as (Int, ArticleInfo) -> Unit

  override fun onBindViewHolder(holder: BaseViewHolder2<ArticleInfo>, position: Int) {
    super.onBindViewHolder(holder, position)
    // Indexes items directly, so position must lie within the list the base adapter holds.
    val info = items[position]
    val b = (holder as ManageViewHolder).binding
    b.coverView.bind(
      info, true,
      { ArticleSelectCallback(this, holder).invoke(it) }
    )
    b.coverView.setDeleteMode(deleteMode)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ArticleInfo> {
    val b = CollectionCoverBinding.inflate(LayoutInflater.from(parent.context), parent)
    return ManageViewHolder(b)
  }


  class ManageViewHolder(val binding: CollectionCoverBinding) :
    BaseViewHolder2<ArticleInfo>(binding.root)
}
