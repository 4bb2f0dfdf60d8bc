/*
 * Shows a paged list of scrap books, each drawn by one ScrapBookCoverView that receives the book
 * and the editable flag. A click on the cover goes to ScrapBookClickListener with the value 0. The
 * cover's setup click goes to ScrapBookDeleteAction, and both get this adapter and the book.
 */
package app.scrap4

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.article.collection.ActivityResultActions
import app.scrap2.BookSelectionHandler
import app.ui.binding.ScrapBookCoverBinding
import androidx.paging.PagingDataAdapter
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.view.ScrapBookCoverView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * Fixed for the adapter's lifetime and passed to every cover's bind.
 */
class ScrapBookAdapter(val editable: Boolean = false) :
    PagingDataAdapter<ScrapBook, RecyclerView.ViewHolder>(diffCallback) {

    class ScrapBookViewHolder(val binding: ScrapBookCoverBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Not read within this class, nor is touchHelper.
     */
    @JvmField
    var clickCallback: ActivityResultActions? = null

    @JvmField
    var touchHelper: BookSelectionHandler? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ScrapBookViewHolder
        getItem(position)?.let { book ->
            val binding = holder.binding
            with(binding.coverView) {
                setOnClickListener(ScrapBookClickListener(this@ScrapBookAdapter,0,book))
                setOnSetupClickListener(ScrapBookDeleteAction(this@ScrapBookAdapter,book))
                // Both listeners are replaced on every bind, so a reused cell does not keep the
                // previous book's listeners.
                bind(book, editable)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.scrap_book_cover, parent, false)
        val coverView = ViewBindings.findChildViewById(itemView, R.id.cover_view) as ScrapBookCoverView?
        if (coverView == null) {
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.cover_view))
        }
        // The layout's root must be a ConstraintLayout, otherwise this cast throws.
        val layout = itemView as ConstraintLayout
        return ScrapBookViewHolder(ScrapBookCoverBinding(layout, coverView))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ScrapBook>() {
            // Books are matched by bookId and compared as a whole with ==.
            override fun areItemsTheSame(oldItem: ScrapBook, newItem: ScrapBook): Boolean =
                oldItem.bookId == newItem.bookId

            override fun areContentsTheSame(oldItem: ScrapBook, newItem: ScrapBook): Boolean =
                oldItem == newItem
        }
    }
}
