/*
 * Pages a user's diaries into rows that show a header, content and an optional bottom action bar.
 * Constructor flags decide what shows: editable toggles the left and right images, compact hides
 * the right one, and showBottomBar toggles the action bar. Opening a diary goes to
 * diaryClickListener when one is set. Otherwise it goes to the diary page via DRouter, with a
 * DetailResultCallback that writes the page's result back into the row. Items are matched by
 * diaryId and compared with equals.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import app.diary.CounterActionRunnable
import app.diary.DiaryClickListener
import app.diary.DiaryListViewModel
import app.chat.sticker.ImTypeOrExpandAction
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.paging2.BaseViewHolder2
import app.ui.binding.DiaryEditorBinding
import androidx.paging.PagingDataAdapter
import com.zhy.qianyan.core.data.model.Diary

class DiaryPersonalAdapter(
    val activity: FragmentActivity,
    val viewModel: DiaryListViewModel,
    val editable: Boolean,
    val showBottomBar: Boolean,
    val compact: Boolean,
) : PagingDataAdapter<Diary, DiaryPersonalAdapter.ViewHolder>(diffCallback) {

    /**
     * Run by DetailResultCallback after a delete result removes the diary from the list.
     */
    var deleteCallback: CounterActionRunnable? = null

    /**
     * When set, this takes over opening a diary, and no page result comes back to the row.
     */
    var diaryClickListener: DiaryClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(DiaryEditorBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null placeholder item leaves the holder as it was last bound.
        getItem(position)?.let { diary ->
            holder.bind(diary)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only a full bind redraws the row, and a bind with payloads changes nothing.
        if (payloads.isEmpty()) {
            getItem(position)?.let { diary ->
                holder.bind(diary)
            }
        }
    }

    inner class ViewHolder(val binding: DiaryEditorBinding) : BaseViewHolder2<Diary>(binding.root) {
        override fun bind(diary: Diary) {
            val editButton = binding.leftImage
            editButton.isVisible = !editable
            // In the recycle bin the left image restores the diary.
            editButton.setOnClickListener { viewModel.recoverDiary(diary.diaryId, false) }
            val deleteButton = binding.rightImage
            if (compact) {
                deleteButton.visibility = View.GONE
            } else {
                // The right image shows only when the adapter is editable and the diary's
                // isPrivate is 0.
                deleteButton.isVisible = editable && (diary.isPrivate == 0)
            }
            // 日期，心情
            val headerView = binding.headerView
            headerView.setDate(diary.createTime, true)
            headerView.setMood(diary.feelColor)
            headerView.setOnClickListener { goDiaryDetail(diary) }

            // 内容
            @Suppress("UNCHECKED_CAST")
            val contentClickListener = ImTypeOrExpandAction(1, diary) as () -> Unit
            binding.contentView.setDiary(diary, contentClickListener) { goDiaryDetail(diary) }

            val bottomActionView = binding.actionView
            if (showBottomBar) {
                bottomActionView.visibility = View.VISIBLE
                bottomActionView.setDiary(diary)
                bottomActionView.setOnClickListener { action ->
                    // Comments are read and written on the diary's page; a like is sent from here.
                    if (action == 0) goDiaryDetail(diary)
                    // change is the signed like delta. For example, an unlike with -1 clears
                    // myLike and lowers num by one. A failure or a null change leaves the row
                    // untouched.
                    if (action == 1) viewModel.like(diary.diaryId, BaseDiaryViewModel.LikeTarget.DIARY, diary.userId) { ok, change ->
                        if (ok && change != null) {
                            diary.myLike = if (change > 0) 1 else 0
                            diary.like.num += change
                            bottomActionView.setDiary(diary)
                        }
                    }
                }
            } else {
                bottomActionView.visibility = View.GONE
            }
        }

        /**
         * Called from header, content and action bar clicks with the diary captured at bind time,
         * which is the object later updated.
         */
        fun goDiaryDetail(diary: Diary) {
            val callback = diaryClickListener
            if (callback != null) {
                callback.onDiaryClick(diary.diaryId)
            } else {
                val router = DRouter.build("qianyan://app/app/diary").putExtra("diary", diary) as Request
                // Passes this holder so the callback can redraw its action bar once the page
                // returns.
                val resultCallback = DetailResultCallback(this@DiaryPersonalAdapter, diary, this)
                router.start(activity, resultCallback)
            }
        }
    }

    companion object Holder {
        private val diffCallback = object : DiffUtil.ItemCallback<Diary>() {
            override fun areContentsTheSame(
                oldItem: Diary,
                newItem: Diary,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: Diary,
                newItem: Diary,
            ): Boolean {
                // Same diaryId means the same row, and equals then decides whether the row is
                // redrawn.
                return oldItem.diaryId == newItem.diaryId
            }
        }
    }
}
