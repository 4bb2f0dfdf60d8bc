/*
 * Renders a list of ArticlePageBean rows in three forms chosen by each bean's type: type 0 becomes
 * an edit toggle, type 2 a spacer line, and anything else a page thumbnail. getItemViewType turns
 * the type into a view type, and onCreateViewHolder uses it to pick the holder. The holders share
 * the adapter-wide editing flag and the three callback properties, which stay no-ops until
 * assigned.
 */
package app.article.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ImageLoadHelper
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.ArticlePageBinding
import app.ui.binding.ItemSpacerLineBinding
import app.ui.binding.TextRootBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ArticlePageBean

class ArticlePageBeanAdapter : BaseDiffListAdapter<ArticlePageBean, BaseViewHolder2<ArticlePageBean>>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ArticlePageBean>() {
            // Items match only when type, isDeleteModel and page chapter id all agree, so flipping
            // isDeleteModel makes DiffUtil treat a row as removed and reinserted rather than
            // changed. Two beans with null pages compare equal on the id part.
            override fun areItemsTheSame(oldItem: ArticlePageBean, newItem: ArticlePageBean): Boolean =
                oldItem.type == newItem.type && oldItem.isDeleteModel == newItem.isDeleteModel && oldItem.page?.chapterId == newItem.page?.chapterId

            override fun areContentsTheSame(oldItem: ArticlePageBean, newItem: ArticlePageBean): Boolean =
                oldItem == newItem
        }
    }
    inner class PageViewHolder(val binding: ArticlePageBinding) :
        BaseViewHolder2<ArticlePageBean>(binding.root) {
        override fun bind(data: ArticlePageBean) {
            // A bean without a page returns before any view or listener is touched.
            val page = data.page ?: return
            val imageView = binding.image
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequestBuilder(imageView.context)
            request.data(page.imgPreview)
            ImageLoadHelper.loadImage(
                request,
                imageView,
                R.drawable.image_placeholder,
                R.drawable.image_placeholder,
                imageLoader
            )
            // Template 1 pages show only the image. For other templates the delete button appears
            // only when the page status is 0 and the bean is in delete mode, so status 1 with
            // isDeleteModel true keeps it hidden.
            if (page.template == 1) {
                binding.deleteButton.isVisible = false
                binding.badge.isVisible = false
                binding.pageText.isVisible = false
            } else {
                binding.badge.isVisible = true
                binding.pageText.isVisible = true
                binding.pageText.text = page.page
                binding.deleteButton.isVisible = page.status == 0 && data.isDeleteModel
            }

            // Listeners are reassigned on every bind so they capture the current bean. The first
            // argument passed to onItemClick is always 0 here.
            binding.root.setOnClickListener {
                onItemClick(0, data)
            }
            binding.deleteButton.setOnClickListener {
                onDeleteClick(data)
            }
        }
    }

    inner class EditViewHolder(val binding: TextRootBinding) :
        BaseViewHolder2<ArticlePageBean>(binding.root) {
        override fun bind(data: ArticlePageBean) {
            val tv = binding.text
            // The label shows the editing flag as it was at the last bind. A click flips the
            // shared flag and reports the new value, but it does not rebind this view.
            tv.text = if (editing) {
                "取消"
            } else {
                "编辑"
            }
            tv.setOnClickListener {
                editing = !editing
                onEditModeChanged(editing)
            }
        }
    }

    var editing = false
    var onEditModeChanged: (Boolean) -> Unit = {}
    var onItemClick: (Int, ArticlePageBean) -> Unit = { _, _ -> }
    var onDeleteClick: (ArticlePageBean) -> Unit = {}
    /**
     * A null item, or any type other than 0 or 2, falls back to view type 1, which is the page
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = getItem(position)?.type
        return when (bean) {
            0 -> 0
            2 -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<ArticlePageBean> {
        return when (viewType) {
            2 -> {
                SpacerViewHolder(
                    ItemSpacerLineBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }

            0 -> {
                EditViewHolder(
                    TextRootBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                PageViewHolder(
                    ArticlePageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }


    }

    class SpacerViewHolder(view: View) : BaseViewHolder2<ArticlePageBean>(view)
}
