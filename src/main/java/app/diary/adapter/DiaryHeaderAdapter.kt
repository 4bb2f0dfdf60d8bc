/*
 * Shows one diary as a single header row above a scrap list. bindHeader fills the user header, the
 * content and the bottom action bar from that diary, and openDiary starts the diary page through
 * DRouter. Likes sent from the bar and results returned from the page both write into the same
 * Diary object, then redraw the row. As a result the row reflects that object's current state, not
 * any list data.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import app.chat.sticker.ImTypeOrExpandAction
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import app.diary.ActionSupplier
import app.diary.DiaryScrapListViewModel
import app.signing.RequestSigner
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.DiaryItemBinding
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.NumObj

class DiaryHeaderAdapter(
    @JvmField val activity: FragmentActivity,
    @JvmField val diary: Diary,
    val viewModel: DiaryScrapListViewModel,
    val diaryListMode: Int
) : BaseListAdapter<Diary, BaseViewHolder2<Diary>>(null) {

    /**
     * The adapter holds no list, and its only row is the constructor's diary.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<Diary>, position: Int) {
        val headerHolder = holder as ScrapHeaderViewHolder
        bindHeader(headerHolder)
    }

    /**
     * Payloads are ignored, so a partial update still does a full rebind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2<Diary>, position: Int, payloads: MutableList<Any>) {
        val headerHolder = holder as ScrapHeaderViewHolder
        bindHeader(headerHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Diary> {
        return ScrapHeaderViewHolder(DiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    fun bindHeader(holder: ScrapHeaderViewHolder) {
        val binding = holder.binding
        val currentId: Int? = RequestSigner.currentAccount?.userId
        // createTime is passed only when diaryListMode is 0, and the seventh argument is false
        // only in mode 3. The sixth argument is true when no account is signed in or the diary
        // belongs to someone else.
        @Suppress("UNCHECKED_CAST")
        binding.scrapHeader.setUser(
            diary.user,
            diary.address,
            diary.weather,
            if (diaryListMode == 0) diary.createTime else null,
            diary.isTop == 1,
            currentId == null || diary.userId != currentId,
            diaryListMode != 3,
            ActionSupplier(1, this) as () -> Unit
        )
        // 内容
        @Suppress("UNCHECKED_CAST")
        binding.contentView.setDiary(diary, ImTypeOrExpandAction(1, diary) as () -> Unit) { openDiary(holder) }
        // 底部操作栏
        binding.bottomActions.setDiary(diary)
        binding.bottomActions.setOnClickListener { action ->
            // Comments are read and written on the diary's page; a like is sent from here.
            if (action == 0) openDiary(holder)
            // change is the signed like delta. With change = 1, myLike becomes 1 and num rises by
            // 1. With change = -1, myLike becomes 0 and num drops by 1. A failed call or a null
            // change leaves the row as it was.
            if (action == 1) viewModel.like(diary.diaryId, BaseDiaryViewModel.LikeTarget.DIARY, diary.userId) { ok, change ->
                if (ok && change != null) {
                    diary.myLike = if (change > 0) 1 else 0
                    diary.like.num += change
                    binding.bottomActions.setDiary(diary)
                }
            }
        }
        // 点击事件
        binding.root.setOnClickListener { openDiary(holder) }
    }

    /** Opens the diary's page; what it changes there comes back to this row. */
    fun openDiary(holder: ScrapHeaderViewHolder) {
        (DRouter.build("qianyan://app/app/diary").putExtra("diary", diary) as Request).start(activity, object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                data ?: return
                // A returned diary is read first, and the separate extras read after it override
                // its like and favourite state when they are present.
                data.getParcelableExtra<Diary>("diary")?.let { diary.myLike = it.myLike; diary.myFavorite = it.myFavorite }
                // A like or favourite made on the page comes back as its own extras, -1 when absent.
                data.getIntExtra("myLike", -1).let { if (it == 0 || it == 1) diary.myLike = it }
                data.getParcelableExtra<NumObj>("like")?.let { diary.like.num = it.num; diary.like.totalNum = it.totalNum }
                data.getIntExtra("myFavorite", -1).let { if (it == 0 || it == 1) diary.myFavorite = it }
                // The whole row is redrawn from the updated diary.
                bindHeader(holder)
            }
        })
    }

    /**
     * Keeps the binding so bindHeader can reach every part of the row.
     */
    class ScrapHeaderViewHolder(val binding: DiaryItemBinding) : BaseViewHolder2<Diary>(binding.root)
}
