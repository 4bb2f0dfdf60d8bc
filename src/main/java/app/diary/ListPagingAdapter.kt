/*
 * Pages of diaries are diffed by diaryId. Each holder captures its row's binding, so bind only
 * refills the views and resets the listeners. The listeners read the handler fields when tapped,
 * so a handler set after rows are bound still takes effect.
 */
package app.diary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.chat.sticker.ImTypeOrExpandAction
import app.paging2.BaseViewHolder2
import app.ui.binding.DiaryEditorBinding
import com.zhy.qianyan.core.data.model.Diary

/**
 * The teenager-mode diary lists: the diaries kept on this device, and with isRemote the published
 * ones. A tap hands the diary to the header handler; on the device list the bottom bar hands it to
 * the footer handler.
 */
class ListPagingAdapter(val isRemote: Boolean) : PagingDataAdapter<Diary, BaseViewHolder2<Diary>>(diffCallback) {

    /**
     * Null until set, so a tap before then does nothing.
     */
    private var headerHandler: ((Diary) -> Any?)? = null

    private var footerHandler: ((Diary) -> Any?)? = null

    fun setHeaderHandler(handler: (Diary) -> Any?) {
        headerHandler = handler
    }

    fun setFooterHandler(handler: (Diary) -> Any?) {
        footerHandler = handler
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Diary> {
        val binding = DiaryEditorBinding.inflate(LayoutInflater.from(parent.context), parent)
        return object : BaseViewHolder2<Diary>(binding.root) {
            @Suppress("UNCHECKED_CAST")
            override fun bind(item: Diary) {
                binding.headerView.setDate(item.createTime, true)
                binding.headerView.setMood(item.feelColor)
                // A tap handled by the content view also goes to the header handler.
                binding.contentView.setDiary(item, ImTypeOrExpandAction(1, item) as () -> Unit) { headerHandler?.invoke(item) }
                binding.leftImage.visibility = View.GONE
                binding.rightImage.visibility = View.GONE
                // Remote rows hide the action bar, so only device rows reach the footer handler.
                binding.actionView.visibility = if (isRemote) View.GONE else View.VISIBLE
                binding.actionView.setOnClickListener { _: Int -> footerHandler?.invoke(item) }
                itemView.setOnClickListener { headerHandler?.invoke(item) }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<Diary>, position: Int) {
        // A placeholder yields null, and the holder keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Diary>() {
            // A diary with the same id but edited text is the same item with different contents,
            // so its row is rebound in place instead of removed and added.
            override fun areItemsTheSame(oldItem: Diary, newItem: Diary) = oldItem.diaryId == newItem.diaryId

            override fun areContentsTheSame(oldItem: Diary, newItem: Diary) = oldItem == newItem
        }
    }
}
