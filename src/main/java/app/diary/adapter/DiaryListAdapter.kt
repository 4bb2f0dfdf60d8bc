/*
 * Shows paged Diary items in a RecyclerView, each row bound by an inner view holder that fills a
 * header, the content and a bottom action bar from one Diary. DiffUtil matches rows by diaryId and
 * rebinds those whose contents differ. Row clicks, content clicks and the first bottom action all
 * route to the diary page through openDiary. Likes go through the shared view model, and on
 * success the holder edits the Diary in place and redraws only its action bar.
 */
package app.diary.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseViewHolder2
import app.signing.RequestSigner
import app.ui.binding.DiaryItemBinding
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import androidx.paging.PagingDataAdapter
import app.chat.sticker.ImTypeOrExpandAction
import app.dialog2.ActionSheetFragment
import app.flags.ReminderToasts
import app.navigation.RouteNavigator
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class DiaryListAdapter(
    val activity: FragmentActivity, val viewModel: BaseDiaryViewModel,
    val ownOnly: Boolean
) : PagingDataAdapter<Diary, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DiaryViewHolder.
        val viewHolder = holder as DiaryViewHolder
        // Paging can return null for placeholder positions, so those rows are left unbound.
        val item = getItem(position)
        if (item != null) {
            viewHolder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return DiaryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        val viewHolder = holder as DiaryViewHolder
        // RecyclerView calls this three-argument form; any non-empty payload leaves the row as it
        // is, and only an empty list triggers a full bind.
        if (payloads.isEmpty()) {
            val item = getItem(position)
            if (item != null) viewHolder.bind(item)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Diary>() {

            override fun areItemsTheSame(oldItem: Diary, newItem: Diary): Boolean {
                // Two Diary objects count as the same row when their diaryId matches.
                return oldItem.diaryId == newItem.diaryId
            }

            override fun areContentsTheSame(oldItem: Diary, newItem: Diary): Boolean {
                // When equals returns false, DiffUtil rebinds the row.
                return oldItem == newItem
            }
        }
    }

    /** Opens the diary's page. */
    fun openDiary(diary: Diary) {
        (DRouter.build("qianyan://app/app/diary").putExtra("diary", diary) as Request).start(activity, null)
    }

    inner class DiaryViewHolder(
        val binding: DiaryItemBinding
    ) : BaseViewHolder2<Diary>(binding.root) {
        override fun bind(item: Diary) {
            val accountId = RequestSigner.currentAccount?.userId
            // The last flag is true when the list is ownOnly, nobody is signed in, or the author
            // differs from the account (account 5, author 7 gives true); the trailing lambda is
            // handed to the header.
            binding.scrapHeader.setUser(
                item.user,
                item.address,
                item.weather,
                item.createTime,
                false,
                ownOnly || accountId == null || item.userId != accountId
            ) {
                if (RequestSigner.currentAccount != null) {
                    // Only signed-in users get the sheet. Others are prompted to log in.
                    val moreBottomSheet = ActionSheetFragment.newInstance(
                        item.diaryId, item.userId, 0, item.user?.nickname, null, item.myFavorite
                    )
                    // The tag names this sheet within the activity's fragment manager.
                    moreBottomSheet.show(activity.supportFragmentManager, "more_bottom_sheet")
                } else {
                    ReminderToasts.showShortToast("请登录您的账号")
                    RouteNavigator.loginIgnoringResult()
                }
            }
            @Suppress("UNCHECKED_CAST")
            binding.contentView.setDiary(item, ImTypeOrExpandAction(1, item) as () -> Unit) { openDiary(item) }
            binding.bottomActions.setDiary(item)
            binding.bottomActions.setOnClickListener { action ->
                // Comments are read and written on the diary's page; a like is sent from here.
                if (action == 0) openDiary(item)
                if (action == 1) viewModel.like(item.diaryId, BaseDiaryViewModel.LikeTarget.DIARY, item.userId) { ok, change ->
                    if (ok && change != null) {
                        // Example: change +1 sets myLike to 1 and num 10 to 11; change -1 sets
                        // myLike to 0 and num back to 10.
                        item.myLike = if (change > 0) 1 else 0
                        item.like.num += change
                        // The item is edited in place, so DiffUtil sees no change and the action
                        // bar must be redrawn here.
                        binding.bottomActions.setDiary(item)
                    }
                }
            }

            // A tap anywhere else on the row also opens the diary.
            itemView.setOnClickListener { openDiary(item) }
        }
    }
}
