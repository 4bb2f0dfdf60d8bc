/*
 * Shows a horizontal-style row of sub-talk tags from a fixed list, each rendered as "#name#" text.
 * The holder sets start and end margins from its adapter position and attaches a
 * SubTalkClickListener built from that item.
 */
package app.talk2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.ui.binding.ContentTextBinding
import com.zhy.qianyan.core.data.model.SubTalkInfo

class SubTalkAdapter(list: List<SubTalkInfo>) : BaseListAdapter<SubTalkInfo, BaseViewHolder2<SubTalkInfo>>(list) {

  /**
   * Always creates SubTalkViewHolder; inflating against the parent without attaching gives the
   * root RecyclerView layout params, which the margin cast in bind relies on.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<SubTalkInfo> {
    return SubTalkViewHolder(ContentTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  /** 子话题的ViewHolder. */
  inner class SubTalkViewHolder(private val binding: ContentTextBinding) :
    BaseViewHolder2<SubTalkInfo>(binding.root) {

    override fun bind(info: SubTalkInfo) {
      // 根据位置设置外边距
      (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // The first matching branch wins: with five items, position 0 gets 16dp start, position 4
        // gets 6dp start and 16dp end, and the rest get 6dp start; a single item only gets the
        // 16dp start margin.
        when (bindingAdapterPosition) {
          0 -> setMargins(DensityUtils.dp2px(16), 0, 0, 0)
          items.size - 1 -> setMargins(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(16), 0)
          else -> setMargins(DensityUtils.dp2px(6), 0, 0, 0)
        }
      }

      // 设置内容
      binding.contentView.text = "#${info.name}#"
      // 绑定点击事件
      binding.contentView.setOnClickListener(SubTalkClickListener(info))
    }
  }
}
