/*
 * Shows one article collection as a cover card. The constructor inflates
 * view_article_collection_cover, insists that all nine child views exist and wraps them in an
 * ArticleCollectionCoverBinding. bind then pushes an ArticleInfo into the cover image, price,
 * name, progress text and status tag, and wires the delete icon to a callback. setDeleteMode and
 * setOnEditCoverListener switch on the delete and edit controls independently of bind. Every
 * setter works through the shared binding, so construction must finish before any of them runs.
 */
package com.zhy.qianyan.view

import app.ui.adapter2.ImageLoadHelper
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.util.RelativeTimeFormatter
import app.ui.binding.ArticleCollectionCoverBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ArticleInfo
import java.io.File

class ArticleCollectionCoverView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    companion object {
        const val defaultValue = 0
    }
    val binding: ArticleCollectionCoverBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_article_collection_cover, this, false)
        addView(view)
        val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cover)
        val coverCover = ViewBindings.findChildViewById<View>(view, R.id.cover_cover)
        val deleteIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.delete_icon)
        val editHint = ViewBindings.findChildViewById<TextView>(view, R.id.edit_hint)
        val progressText = ViewBindings.findChildViewById<TextView>(view, R.id.progress_text)
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
        val editIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.edit_icon)
        val price = ViewBindings.findChildViewById<TextView>(view, R.id.price)
        val statusTag = ViewBindings.findChildViewById<TextView>(view, R.id.status_tag)
        // Every one of the nine children is required, and the else-if chain reports only the first
        // missing id in this order.
        if (cover == null || coverCover == null || deleteIcon == null || editHint == null || progressText == null || name == null || editIcon == null || price == null || statusTag == null) {
            val missingId: Int =
                if (cover == null) {
                    R.id.cover
                } else if (coverCover == null) {
                    R.id.cover_cover
                } else if (deleteIcon == null) {
                    R.id.delete_icon
                } else if (editHint == null) {
                    R.id.edit_hint
                } else if (progressText == null) {
                    R.id.progress_text
                } else if (name == null) {
                    R.id.name
                } else if (editIcon == null) {
                    R.id.edit_icon
                } else if (price == null) {
                    R.id.price
                } else {
                    R.id.status_tag
                }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        } else {
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            view as ConstraintLayout
            this.binding = ArticleCollectionCoverBinding(
                cover,
                coverCover,
                deleteIcon,
                editHint,
                progressText,
                name,
                editIcon,
                price,
                statusTag
            )
            if (binding.deleteIcon.visibility == GONE) {

            }
        }
    }

    /**
     * Forces the name visible on every call, so a name hidden by the layout reappears once it is
     * set.
     */
    private fun setName(name: String) {
        binding.name.visibility = VISIBLE
        binding.name.text = name
    }

    /**
     * Always shows the price view. A zero price bypasses RelativeTimeFormatter, and any other
     * value is passed to it as is.
     */
    @SuppressLint("SetTextI18n")
    private fun setPrice(price: Int) {
        binding.price.visibility = VISIBLE
        if (price == 0) {
            binding.price.text = ""
        } else {
            binding.price.text = RelativeTimeFormatter.format(price, "")
        }
    }

    /**
     * Shows total minus one followed directly by tagName; for example, total 5 with tag X yields 4
     * then X.
     */
    fun setProgressText(total: Int, tagName: String) {
        binding.progressText.visibility = VISIBLE
        binding.progressText.text = "" + (total - 1) + "" + tagName
    }

    /**
     * Loads through ImageLoadHelper with Coil's shared ImageLoader for the cover's context,
     * passing app_ui_radius_8 for both drawable arguments; the File overload below differs only in
     * the data source.
     */
    fun setCover(url: String) {
        val imageLoader = Coil.imageLoader(binding.cover.context)
        ImageLoadHelper.loadImage(ImageRequest.Builder(binding.cover.context)
                .data(url), binding.cover, R.drawable.app_ui_radius_8, R.drawable.app_ui_radius_8, imageLoader)
    }

    fun setCover(file: File) {
        val imageLoader = Coil.imageLoader(binding.cover.context)
        ImageLoadHelper.loadImage(ImageRequest.Builder(binding.cover.context)
                .data(file), binding.cover, R.drawable.app_ui_radius_8, R.drawable.app_ui_radius_8, imageLoader)
    }

    /**
     * Fills every part from one ArticleInfo. Books count chapters and other articles count pages,
     * and null counts and tag names default to 0 or an empty tag name.
     */
    fun bind(article: ArticleInfo, isBook: Boolean, deleteClick: (ArticleInfo) -> Unit) {
        //------------- 设置封面、价格、名字 ------------

        setCover(article.coverUrl)
        setPrice(article.payNum)
        setName(article.name)
        if (isBook) {
            setProgressText(article.chapterNum ?: 0, article.tagName ?: "")
        } else {
            setProgressText(article.pageCount ?: 0, article.tagName ?: "")
        }
        // theEnd picks the tag style for non-books: 0 or null gives the not-end look, and 1 gives
        // the end look.
        val status = article.theEnd ?: 0

        //------------- 小说状态标签 ---------------
        binding.apply {
            if (isBook) {
                statusTag.visibility = VISIBLE
                statusTag.setBackgroundResource(R.drawable.article_status_book)
                statusTag.text = ""
                // the book tag's colour string is empty in this copy, which parseColor refuses
                statusTag.setTextColor(ContextCompat.getColor(context, R.color.article_color))
            } else {
                // Values other than 0 and 1 match no branch, so the tag keeps whatever a previous
                // bind or the layout gave it.
                when (status) {
                    0 -> {
                        statusTag.visibility = VISIBLE
                        statusTag.setBackgroundResource(R.drawable.article_status_not_end)
                        statusTag.text = ""
                        statusTag.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.ui_input_text_hint_color
                            )
                        )
                    }

                    1 -> {
                        statusTag.visibility = VISIBLE
                        statusTag.setBackgroundResource(R.drawable.article_status_end)
                        statusTag.text = ""
                        statusTag.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.article_color
                            )
                        )
                    }

                }
            }
        }
        // The listener is replaced on each bind, so a click always reports the article that was
        // bound last.
        binding.deleteIcon.setOnClickListener { deleteClick(article) }
    }

    /**
     * Only toggles the delete icon; the click handler is set in bind.
     */
    fun setDeleteMode(value: Boolean) {
        binding.deleteIcon.visibility = if (value) VISIBLE else GONE
    }

    /**
     * Reveals the edit icon and hint, and makes taps on the cover_cover overlay call click;
     * nothing here hides them again.
     */
    fun setOnEditCoverListener(click: () -> Unit) {
        binding.editIcon.visibility = VISIBLE
        binding.editHint.visibility = VISIBLE
        binding.coverCover.setOnClickListener { click() }
    }
}
