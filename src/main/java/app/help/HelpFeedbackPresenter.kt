/*
 * Shows paged help questions as one-line text rows, using the platform's simple_list_item_1
 * layout, whose root is a TextView. QuestionDiff compares the paging data. Each bound row sets its
 * own click listener, which passes its question to whatever listener is set when the tap happens.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.core.data.model.Question

/**
 * The help page's questions, one title a row; a tap hands the question to [itemClickListener].
 */
class HelpFeedbackPresenter : PagingDataAdapter<Question, HelpFeedbackPresenter.QuestionHolder>(QuestionDiff) {
    var itemClickListener: ((Question) -> Unit)? = null

    class QuestionHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder =
        QuestionHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        /**
         * getItem gives null for a placeholder that has not loaded yet; that row is left unbound.
         */
        val question = getItem(position) ?: return
        holder.titleView.text = question.title
        holder.titleView.setOnClickListener { itemClickListener?.invoke(question) }
    }

    object QuestionDiff : DiffUtil.ItemCallback<Question>() {
        /**
         * Two rows are the same question when their ids match; full equality then decides whether
         * the row must be rebound.
         */
        override fun areItemsTheSame(oldItem: Question, newItem: Question) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Question, newItem: Question) = oldItem == newItem
    }
}
