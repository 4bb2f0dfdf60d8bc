/*
 * Shows templates as a single-choice list, where each ChooseBean carries a template and an
 * isChoose flag that controls the divider's visibility. A click turns the previously chosen item
 * off and the clicked one on, tracked through selectedPosition. Both rows are then refreshed with
 * a Unit payload, which the payload overload answers by setting only the divider.
 */
package app.article.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ImageLoadHelper
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.adapter2.ViewHelper
import app.ui.binding.ShapeImageBinding2
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ArticleTemplate
import androidx.viewbinding.ViewBindings
import coil.imageLoader
import coil.request.ImageRequest

class TemplateChooseAdapter : BaseListAdapter<ChooseBean<ArticleTemplate>, BaseViewHolder2<ChooseBean<ArticleTemplate>>>(null) {

  /**
   * -1 means nothing has been chosen yet. Otherwise it holds the index of the item whose isChoose
   * was last turned on.
   */
  var selectedPosition = -1

  override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<ArticleTemplate>>, position: Int) {
    super.onBindViewHolder(holder, position)
    val item = items[position]
    val b = (holder as TemplateViewHolder).binding

    b.divider.isVisible = item.isChoose
    val imageLoader = b.avatar.context.imageLoader
    val request = ImageRequest.Builder(b.avatar.context)
    request.data(item.data.previewImg)
    ImageLoadHelper.loadImage(request, b.avatar, 2131231676, 2131231676, imageLoader)
    b.name.text = item.data.name
  }

  override fun onBindViewHolder(
    holder: BaseViewHolder2<ChooseBean<ArticleTemplate>>,
    position: Int,
    payloads: MutableList<Any>
  ) {
    super.onBindViewHolder(holder, position, payloads)
    val item = items[position]
    val b = (holder as TemplateViewHolder).binding
    b.divider.isVisible = item.isChoose
  }

  override fun dispatchItemClick(vh: BaseViewHolder2<ChooseBean<ArticleTemplate>>, position: Int, item: ChooseBean<ArticleTemplate>) {
    super.dispatchItemClick(vh, position, item)
    // Tapping the chosen row again changes nothing, so the selection cannot be cleared this way.
    if (selectedPosition == position) return
    if (selectedPosition != -1) {
      // Flipping the flag, rather than setting it to false, relies on that item still being
      // chosen. For example, choosing position 2 after position 0 turns item 0 off, turns item 2
      // on and sets selectedPosition to 2.
      items[selectedPosition].isChoose = !items[selectedPosition].isChoose
      notifyItemChanged(selectedPosition, Unit)
    }
    item.isChoose = !item.isChoose
    notifyItemChanged(position, Unit)
    selectedPosition = position
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<ArticleTemplate>> {
    val view = ViewHelper.inflateView(parent, "parent", 2131493190, parent, false)
    // Bind the inflated layout by hand, reporting the first required child that is missing
    var missingId = 2131296525
    val divider: View? = ViewBindings.findChildViewById(view, 2131296525)
    if (divider != null) {
      missingId = 2131296762
      val avatar = ViewBindings.findChildViewById(view, 2131296762) as ShapeableImageView?
      if (avatar != null) {
        missingId = 2131297431
        val name = ViewBindings.findChildViewById(view, 2131297431) as TextView?
        if (name != null) {
          // The arguments follow ShapeImageBinding2's constructor order: divider, name, root, then
          // avatar.
          val binding = ShapeImageBinding2(divider, name, view as ConstraintLayout, avatar)
          return TemplateViewHolder(binding)
        }
      }
    }
    // getResourceName turns the missing ID into its name for the error message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  class TemplateViewHolder(val binding: ShapeImageBinding2) :
    BaseViewHolder2<ChooseBean<ArticleTemplate>>(binding.root)
}
