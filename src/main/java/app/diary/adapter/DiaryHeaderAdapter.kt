package app.diary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.diary.ActionSupplier
import app.diary.DiaryScrapListViewModel
import app.signing.RequestSigner
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.DiaryItemBinding
import com.zhy.qianyan.core.data.model.Diary

/**
 * Single-row adapter that shows one diary above its scrap list. The count is always 1 whatever
 * data the base adapter holds.
 */
class DiaryHeaderAdapter(
    val activity: FragmentActivity,
    val diary: Diary,
    val viewModel: DiaryScrapListViewModel,
    val diaryListMode: Int
) : BaseListAdapter<Diary, BaseViewHolder2<Diary>>(null) {

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Both bind overloads route to bindHeader. Any holder other than ScrapHeaderViewHolder throws
     * on the cast.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2<Diary>?, position: Int) {
        val headerHolder = holder as ScrapHeaderViewHolder
        bindHeader(headerHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerHolder = holder as ScrapHeaderViewHolder
        bindHeader(headerHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ScrapHeaderViewHolder(DiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    fun bindHeader(holder: ScrapHeaderViewHolder) {
        val binding = holder.binding
        // With no signed-in account, currentId is null, and the diary is treated as another
        // user's.
        val currentId: Int? = RequestSigner.currentAccount?.userId
        // The creation time is passed only when diaryListMode is 0, and null otherwise. The
        // seventh argument is false only in mode 3.
        binding.scrapHeader.bind(
            diary.user,
            diary.address,
            diary.weather,
            if (diaryListMode == 0) diary.createTime else null,
            diary.isTop == 1,
            currentId == null || diary.userId != currentId,
            diaryListMode != 3,
            ActionSupplier(1, this)
        )
        // 内容
        binding.contentView.bind(
            diary,
            ScrapContentClickListener(0, this),
            ScrapContentLongClickListener(this, binding)
        )
        // 底部操作栏
        binding.bottomActions.diary = diary
        binding.bottomActions.setOnClickListener(
            ScrapBottomClickListener(this, binding)
        )
        // 点击事件
        binding.root.setOnClickListener(
            ScrapRootClickListener(this, binding, 0)
        )
    }

    class ScrapHeaderViewHolder(val binding: DiaryItemBinding) : BaseViewHolder2<Diary>(binding.root)
}
