package app.diary.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.comment.CommentInputFragment
import app.diary.DiaryScrapListViewModel
import app.dialog2.ShareDialogFragment
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.signing.resolveImageUrl
import app.signing.RequestSigner
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.view.BottomActionView
import com.zhy.qianyan.view.DiaryScrapHeaderView
import app.ui.binding.BannerHeaderBinding
import app.ui.binding.DiaryItemBinding
import app.ui.binding.MagicPagerBinding
import app.ui.binding.RecommendListBinding
import app.ui.binding.RecommendRecyclerBinding
import app.ui.binding.ScrollHeaderBinding
import coil.load
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.DiaryScrapData
import com.zhy.qianyan.core.data.model.RecommendArticleItem
import com.zhy.qianyan.core.data.model.RecommendClubItem
import com.zhy.qianyan.core.data.model.RecommendScrapItem
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import com.zhy.qianyan.utils.share.ShareWebsite
import androidx.paging.PagingDataAdapter
import app.dialog2.ActionSheetFragment
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import com.zhy.qianyan.view.RecommendHeaderView

/**
 * Paging adapter for a mixed feed of diaries, scraps and recommendation strips. The activity's
 * fragment manager hosts every dialog and receives the results of pages opened from rows. The view
 * model handles likes and is passed to the talk strip. displayMode is read by the diary and scrap
 * rows: only mode 0 passes the create time to the header, and mode 3 turns the last header and
 * action-sheet flag to false.
 */
class DiaryScrapAdapter(
    val activity: FragmentActivity,
    val viewModel: DiaryScrapListViewModel,
    val gson: Gson,
    val displayMode: Int
) : PagingDataAdapter<DiaryScrapData, BaseViewHolder2<DiaryScrapData>>(diffCallback) {

    companion object {
        /**
         * Shared by every instance. Rows count as the same item when objId matches, and are
         * rebound only when == (equals) finds the two values differ.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DiaryScrapData>() {
            override fun areItemsTheSame(oldItem: DiaryScrapData, newItem: DiaryScrapData): Boolean =
                oldItem.objId == newItem.objId

            override fun areContentsTheSame(oldItem: DiaryScrapData, newItem: DiaryScrapData): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Opens the comment sheet for a diary or a scrap. It passes the comment total and keeps the
     * input hidden at first. The two lambdas let the calling row update its own counts.
     */
    fun showCommentDialog(
        objId: Int,
        ownerId: Int,
        isDiary: Boolean,
        commentCount: Int,
        onCommentSent: () -> Unit,
        onPhotoPick: (Int) -> Unit
    ) {
        // The comment sheet's type is 3 for diaries and 4 for scraps.
        val dialogType = if (isDiary) 3 else 4
        val args = Bundle().apply {
            putInt("obj_id", objId)
            putInt("owner_id", ownerId)
            putInt("type", dialogType)
            putInt("total", commentCount)
            putBoolean("show_input", false)
        }
        val fragment = CommentInputFragment().apply { arguments = args }
        // The reply's arguments are dropped: any sent reply just triggers onCommentSent, and
        // callers use it to add one to their local count.
        fragment.onReplyCallback = { _, _ -> onCommentSent() }
        fragment.onImageSelected = { _, _, count -> onPhotoPick(count) }
        // showNow commits the fragment at once, so the sheet is attached before this method
        // returns.
        fragment.showNow(activity.supportFragmentManager, "CommentDialogFragment")
    }

    /**
     * Wraps both share models as parcelables under fixed keys and shows the share sheet at once
     * through the activity's fragment manager.
     */
    fun showShareDialog(website: ShareWebsite, simpleInfo: ShareSimpleInfo) {
        val fragmentManager = activity.supportFragmentManager
        val args = Bundle().apply {
            putParcelable("share_website", website)
            putParcelable("share_simple_info", simpleInfo)
        }
        val fragment = ShareDialogFragment().apply { arguments = args }
        fragment.showNow(fragmentManager, "ShareDialog")
    }

    // Recommended resource items use their resource code as the view type.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item, such as a paging placeholder, gives -1 and so gets the empty row. Type 100
        // with a resource code of 105 gives view type 105. A missing resourceData, or a resource
        // code with no case in onCreateViewHolder (for example 103), also ends in the empty row.
        return when (item?.type) {
            0 -> 0
            1, 2 -> 1
            100 -> item?.resourceData?.resourceCode ?: -1
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<DiaryScrapData>, position: Int) {
        // Items that are still null while paging leave the holder as it was.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<DiaryScrapData> {
        return when (viewType) {
            0 -> {
                // Uses the two-argument inflate, unlike the strips below, which pass false for
                // attaching to the parent.
                val binding = DiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                DiaryViewHolder(binding)
            }
            1 -> {
                val binding = ScrollHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ScrapViewHolder(binding)
            }
            101 -> {
                val binding = RecommendListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecommendArticleViewHolder(binding)
            }
            102 -> {
                val binding = MagicPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecommendTalkViewHolder(binding)
            }
            104 -> {
                val binding = RecommendRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecommendScrapViewHolder(binding)
            }
            // Codes 105, 106 and 107 all build the club banner holder. Which icon it shows is
            // decided later in bind, from the item's resource code.
            105 -> {
                val binding = BannerHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
                RecommendClubViewHolder(binding)
            }
            106 -> {
                val binding = BannerHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
                RecommendClubViewHolder(binding)
            }
            107 -> {
                val binding = BannerHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
                RecommendClubViewHolder(binding)
            }
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.empty_diary_scrap, parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<DiaryScrapData>, position: Int, payloads: MutableList<Any>) {
        // A bind that carries payloads does nothing, so a partial change never redraws the row.
        // Only a full bind with empty payloads calls bind again.
        if (payloads.isEmpty()) {
            getItem(position)?.let { holder.bind(it) }
        }
    }

    /**
     * Banner strip for resource codes 105 to 107. Every element of dataList is parsed as a club
     * item, whatever the code.
     */
    inner class RecommendClubViewHolder(val binding: BannerHeaderBinding) : BaseViewHolder2<DiaryScrapData>(binding.root) {
        override fun bind(item: DiaryScrapData) {
            val resourceData = item.resourceData ?: return
            val icon = when (resourceData.resourceCode) {
                106 -> R.drawable.ic_rec_activity
                107 -> R.drawable.ic_rec_venue
                else -> R.drawable.ic_rec_club
            }
            // The header's "more" action opens the found tab's "hot" page.
            RecommendHeaderView.bind(binding.headerView, icon, resourceData.resourceName, { openFoundTab("hot") }, 4)
            // If any single element fails to parse, the whole list becomes null. The row then
            // keeps its header but its banner gets no new adapter.
            val list: List<RecommendClubItem>? = try {
                resourceData.dataList.map { gson.fromJson(it, RecommendClubItem::class.java) }
            } catch (e: Exception) {
                null
            }
            list ?: return
            // A new banner adapter is built on every bind, from a copy of the parsed list.
            val adapter = RecommendClubBannerAdapter(activity, ArrayList(list))
            binding.banner.apply {
                setAdapter(adapter)
                setBannerGalleryEffect(30, 10)
            }
        }
    }

    /**
     * Horizontal strip of recommended articles. Its header's "more" opens the found tab's
     * "article" page.
     */
    inner class RecommendArticleViewHolder(val binding: RecommendListBinding) : BaseViewHolder2<DiaryScrapData>(binding.root) {
        override fun bind(item: DiaryScrapData) {
            val resourceData = item.resourceData ?: return
            RecommendHeaderView.bind(binding.headerView, R.drawable.ic_rec_article, resourceData.resourceName, { openFoundTab("article") }, 4)
            // As in the other strips, one bad element drops the whole list and leaves the strip
            // without new content.
            val list: List<RecommendArticleItem>? = try {
                resourceData.dataList.map { gson.fromJson(it, RecommendArticleItem::class.java) }
            } catch (e: Exception) {
                null
            }
            list ?: return
            val adapter = RecommendArticleAdapter(activity, ArrayList(list))
            binding.recyclerView.apply {
                // A new layout manager and adapter are set on every bind, so a recycled row never
                // keeps the previous item's list.
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }
        }
    }

    /**
     * Talk strip laid out as a sideways-scrolling grid.
     */
    inner class RecommendTalkViewHolder(val binding: MagicPagerBinding)
        : BaseViewHolder2<DiaryScrapData>(binding.root) {
        override fun bind(item: DiaryScrapData) {
            val resourceData = item.resourceData ?: return
            // The header container from the binding is cast to RecommendHeaderView, so that layout
            // must hold that view type.
            RecommendHeaderView.bind(binding.headerContainer as RecommendHeaderView, R.drawable.ic_rec_talk, resourceData.resourceName, { openFoundTab("talk") }, 4)

            val list: List<TalkInfo>? = try {
                resourceData.dataList.map { gson.fromJson(it, TalkInfo::class.java) }
            } catch (e: Exception) {
                null
            }
            list ?: return
            val adapter = RecommendTalkAdapter(activity, viewModel, ArrayList(list))
            (binding.pagerContainer as RecyclerView).apply {
                // With HORIZONTAL orientation the span count of 3 sets the number of rows. For
                // example, 7 talks fill 3 rows across 3 columns, the last column holding one talk.
                val gridLayoutManager = GridLayoutManager(itemView.context, 3, GridLayoutManager.HORIZONTAL, false)
                layoutManager = gridLayoutManager
                this.adapter = adapter
            }
        }
    }

    /**
     * Horizontal strip of recommended scraps.
     */
    inner class RecommendScrapViewHolder(val binding: RecommendRecyclerBinding)
        : BaseViewHolder2<DiaryScrapData>(binding.root) {
        override fun bind(item: DiaryScrapData) {
            val resourceData = item.resourceData ?: return

            // Passes no "more" action (null) to the header, unlike the other strips.
            RecommendHeaderView.bind(binding.headerView, R.drawable.ic_rec_scrap, resourceData.resourceName, null, 0)
            val list: List<RecommendScrapItem>? = try {
                resourceData.dataList.map { gson.fromJson(it, RecommendScrapItem::class.java) }
            } catch (e: Exception) {
                null
            }
            list ?: return
            val adapter = RecommendScrapAdapter(activity, ArrayList(list))
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }
        }
    }

    /**
     * Feed row for one diary: the author header, the diary content and the comment and like bar.
     */
    inner class DiaryViewHolder(val binding: DiaryItemBinding) : BaseViewHolder2<DiaryScrapData>(binding.root) {
        override fun bind(item: DiaryScrapData) {
            // Items of this view type without a diary leave the holder unbound.
            val diary = item.diary ?: return
            val currentUserId = RequestSigner.currentAccount?.userId
            // The create time is passed only in displayMode 0. The live flag is false only in
            // displayMode 3.
            binding.scrapHeader.setUser(
                diary.user, diary.address, diary.weather, if (displayMode == 0) diary.createTime else null,
                diary.isTop == 1, currentUserId == null || diary.userId != currentUserId,
                displayMode != 3
            ) {
                // The action sheet gets target kind 0 for a diary and no book id. The favourite
                // state passed in is the one this row holds at bind time.
                ActionSheetFragment.newInstance(diary.diaryId, diary.userId, 0, diary.user?.nickname, null, diary.myFavorite, displayMode != 3)
                    .show(activity.supportFragmentManager, "CommonActionDialogFragment")
            }
            // Both content click handlers open the diary page, the same as a tap on the row
            // itself.
            binding.contentView.setDiary(diary, { openDiary(diary, this) }, { openDiary(diary, this) })
            binding.bottomActions.setDiary(diary)
            binding.bottomActions.setOnClickListener { action ->
                when (action) {
                    // A sent comment adds one to this row's local total and redraws the bar. Photo
                    // picks in the sheet are ignored here.
                    0 -> showCommentDialog(diary.diaryId, diary.userId, true, diary.comment.totalNum, {
                        diary.comment.totalNum += 1
                        binding.bottomActions.setDiary(diary)
                    }, {})
                    // A positive change marks the diary liked; the count moves by the change.
                    1 -> viewModel.like(diary.diaryId, BaseDiaryViewModel.LikeTarget.DIARY, diary.userId) { ok, change ->
                        if (ok && change != null) {
                            diary.myLike = if (change > 0) 1 else 0
                            diary.like.num += change
                            binding.bottomActions.setDiary(diary)
                        }
                    }
                }
            }
            // The whole row opens the diary page too, passing this holder so results can come back
            // to it.
            itemView.setOnClickListener { openDiary(diary, this) }
        }
    }

    /** "More" on a recommendation strip opens the found tab's page of that kind. */
    fun openFoundTab(subTab: String) {
        (DRouter.build("qianyan://app/app/main").putExtra("tab", "found").putExtra("sub_tab", subTab) as Request).start()
    }

    /** Opens the diary's page; what it changes there (like, favourite, comments, delete) comes back to the row. */
    fun openDiary(diary: Diary, holder: DiaryViewHolder) {
        (DRouter.build("qianyan://app/app/diary").putExtra("diary", diary) as Request)
            .start(activity, ScrapDetailResultCallback(this, diary, holder))
    }

    /**
     * Feed row for a scrap: the author header, the first shortcut's image as the cover and the
     * comment bar.
     */
    inner class ScrapViewHolder(val binding: ScrollHeaderBinding) : BaseViewHolder2<DiaryScrapData>(binding.root) {
        /** This row's views of the shared binding: the author header, the cover and the action bar. */
        val actionView get() = binding.actionView as BottomActionView

        override fun bind(item: DiaryScrapData) {
            // Items of this view type without a scrap leave the holder unbound.
            val scrap = item.scrap ?: return
            // A missing account counts as someone else's scrap, so the second flag is true
            // whenever no user is signed in.
            val currentUserId = RequestSigner.currentAccount?.userId
            (binding.headerView as DiaryScrapHeaderView).setUser(
                scrap.user, scrap.user.address, null, if (displayMode == 0) scrap.createTime else null,
                false, currentUserId == null || scrap.userId != currentUserId,
                displayMode != 3
            ) {
                // The action sheet gets target kind 1 and the scrap's book id, unlike the diary
                // sheet.
                ActionSheetFragment.newInstance(scrap.sheetId, scrap.userId, 1, scrap.user.nickname, scrap.bookId, scrap.myFavorite, displayMode != 3)
                    .show(activity.supportFragmentManager, "CommonActionDialogFragment")
            }
            // Only the first shortcut supplies the cover; its URL goes through resolveImageUrl
            // before loading.
            val url = scrap.shortcuts.firstOrNull()?.imageUrl?.let { url ->
                resolveImageUrl(url)
            }
            (binding.imageView as ImageView).load(url) {
                // The same ring drawable is shown while loading and when loading fails.
                placeholder(R.drawable.image_placeholder_ring)
                error(R.drawable.image_placeholder_ring)
            }
            actionView.setScrap(scrap)
            // Action 0 opens the comment sheet. Other actions are ignored in this row.
            actionView.setOnClickListener { action: Int ->
                if (action == 0) showCommentDialog(scrap.sheetId, scrap.userId, false, scrap.book.comment?.totalNum ?: 0, {
                    // The count is raised only when comment data exists, so a book without it
                    // shows no change after a reply.
                    scrap.book.comment?.let { it.totalNum += 1 }
                    actionView.setScrap(scrap)
                }, {})
            }
            // The whole row opens the scrap; its page's changes come back to this row.
            itemView.setOnClickListener {
                (DRouter.build("qianyan://app/app/scrap").putExtra("scrap", scrap) as Request)
                    .start(activity, ScrapResultCallback(this@DiaryScrapAdapter, scrap, this))
            }
        }
    }

    /**
     * Returned for view type -1 and for any code onCreateViewHolder does not handle. Its layout
     * stays the same whatever item is bound.
     */
    inner class EmptyViewHolder(view: View) : BaseViewHolder2<DiaryScrapData>(view) {
        // Unsupported item types are shown as an empty view.
        override fun bind(item: DiaryScrapData) {
        }
    }
}
