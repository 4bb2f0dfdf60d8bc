/*
 * Binds each question's title into a row inflated from simple_list_item_1, whose root view is a
 * TextView, so the cast in bind holds.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import com.zhy.qianyan.core.data.model.Question

/** The help detail's title row: the question's title. */
class QuestionTitleAdapter(list: MutableList<Question>?) : BaseListAdapter<Question, BaseViewHolder2<Question>>(list) {
    /**
     * Each holder is an anonymous BaseViewHolder2 that only sets the text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Question> =
        object : BaseViewHolder2<Question>(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            override fun bind(item: Question) {
                (itemView as TextView).text = item.title
            }
        }
}
