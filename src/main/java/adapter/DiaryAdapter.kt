/*
 * Shows diaries in a diffed list. Each row fills a header with date and location, a content view
 * with the diary plus two callbacks, a privacy marker and an action view. Row identity for diffing
 * is diaryId, and content changes are detected with equals, so only rows whose diary data differs
 * are rebound.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.sticker.ImTypeOrExpandAction
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.DiaryEditorBinding
import com.zhy.qianyan.core.data.model.Diary

class DiaryAdapter : BaseDiffListAdapter<Diary, BaseViewHolder2<Diary>>(DIFF_CALLBACK) {

    @JvmField
    var onDiaryClick: (Diary) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Diary> {
        val binding = DiaryEditorBinding.inflate(LayoutInflater.from(parent.context), parent)
        return DiaryHolder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BaseViewHolder2<Diary>, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null item at this position stops the bind right after the base class has run, leaving
        // the row's previous contents in place.
        val item = getItem(position) ?: return
        val binding = (holder as DiaryHolder).binding
        binding.headerView.setDate(item.createTime, false)
        binding.headerView.setLocation(item.address)
        @Suppress("UNCHECKED_CAST")
        val menuListener = ImTypeOrExpandAction(1, item) as () -> Unit
        // The position is read from the holder when the callback fires, not captured at bind time,
        // so it stays correct after rows move without being rebound.
        val removeListener = { dispatchItemClick(holder, holder.bindingAdapterPosition, item) }
        binding.contentView.setDiary(item, menuListener, removeListener)
        binding.leftImage.visibility = View.GONE
        // The right marker is shown only when isPrivate is exactly 0. Any other value hides it.
        binding.rightImage.visibility = if (item.isPrivate == 0) View.VISIBLE else View.GONE
        binding.actionView.setDiary(item)
    }

    class DiaryHolder(val binding: DiaryEditorBinding) : BaseViewHolder2<Diary>(binding.root)


    /**
     * areItemsTheSame matches rows by diaryId. areContentsTheSame then decides with equals whether
     * a matched row needs rebinding.
     */
    class DiaryDiffCallback : DiffUtil.ItemCallback<Diary>() {
        override fun areItemsTheSame(oldItem: Diary, newItem: Diary): Boolean {
            return oldItem.diaryId == newItem.diaryId
        }

        override fun areContentsTheSame(oldItem: Diary, newItem: Diary): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = DiaryDiffCallback()
    }
}
