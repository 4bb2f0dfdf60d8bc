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

class DiaryListAdapter(
    val activity: FragmentActivity, val viewModel: BaseDiaryViewModel,
    val ownOnly: Boolean
) : PagingDataAdapter<Diary, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DiaryViewHolder
        val item = getItem(position)
        // getItem can return null for a placeholder not yet loaded, and the holder then keeps its
        // previous content.
        if (item != null) {
            viewHolder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return DiaryViewHolder(binding)
    }

    /**
     * With payloads present nothing is rebound, so a partial change notification leaves the row as
     * it was. Only an empty payload list triggers a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        val viewHolder = holder as DiaryViewHolder
        if (payloads.isEmpty()) {
            val item = getItem(position)
            if (item != null) viewHolder.bind(item)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Diary>() {

            override fun areItemsTheSame(oldItem: Diary, newItem: Diary): Boolean {
                return oldItem.diaryId == newItem.diaryId
            }

            // Uses Diary equality, so any differing field counts as a content change and the row
            // is rebound.
            override fun areContentsTheSame(oldItem: Diary, newItem: Diary): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class DiaryViewHolder(
        val binding: DiaryItemBinding
    ) : BaseViewHolder2<Diary>(binding.root) {
        override fun bind(item: Diary) {
            val accountId = RequestSigner.currentAccount?.userId
            // The more icon is hidden only for the signed-in user's own diary in a mixed list.
            // ownOnly mode and signed-out viewers always see it.
            binding.scrapHeader.bind(
                user = item.user,
                address = item.address,
                weather = item.weather,
                createTime = item.createTime,
                showMoreIcon = ownOnly || accountId == null || item.userId != accountId,
                scrapView = false,
                onClickMore = {

                    if (KtsAccount.pref().isLogIn()) {
                        // Only signed-in users get the sheet. Others are prompted to log in and
                        // sent to the join screen.
                        val moreBottomSheet = MoreBottomSheet.newInstance(
                            item.diaryId, type = Constants.MORE_TYPE_DIARY,
                            userId = item.userId
                        )
                        moreBottomSheet.show(activity.supportFragmentManager, "more_bottom_sheet")
                    } else {
                        "加入星语".yyLog()
                        activity.toast("请登录您的星语账号")
                        activity.jumpToJoinSealTalk()
                    }
                }
            )
            binding.contentView.bind(
                item,
                action = DiaryAction(action = 0, item),
                callback = DiaryCallback(viewHolder = this, diary = item)
            )
            binding.bottomActions.diary = item
            binding.bottomActions.setOnClickListener(BottomClick(this@DiaryListAdapter, item, binding))

            itemView.setOnClickListener(ItemClick(this, item))
        }
    }
}
