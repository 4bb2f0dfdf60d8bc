/*
 * Shows one diary as a single-row list: each bind fills the header date, the mood, the content and
 * the image grid from the diary. Taps on the row layout, the giver avatars and the title all route
 * to the gift log page for the diary's author. Giver avatars come from a LiveData that is observed
 * with the activity as lifecycle owner. The adapter keeps at most one observer registered and
 * swaps it on every rebind.
 */
package app.diary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.gift.GiftType
import app.gift.GiveGiftOrVipDialogFragment
import app.signing.getImageUrl
import app.ui.binding.DiaryDetailBinding
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.GiftLog
import com.zhy.qianyan.ui.diary.DiaryDetailActivity
import com.zhy.qianyan.view.AvatarGroupView

class DiaryDetailAdapter(
    @JvmField val diary: Diary,
    private val activity: DiaryDetailActivity,
    private val giftList: LiveData<List<GiftLog>>,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<DiaryDetailAdapter.DiaryDetailViewHolder>() {

    /**
     * The observer registered by the latest bind, kept so the next bind can unregister it; null
     * until the first bind.
     */
    private var giftObserver: Observer<List<GiftLog>>? = null

    inner class DiaryDetailViewHolder(
        val binding: DiaryDetailBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts the gift log route with the diary author's id as user_id; no context or result
     * callback is passed to start.
     */
    fun openGiftLog() {
        (DRouter.build("qianyan://app/app/gift_log").putExtra("user_id", diary.userId) as Request).start(null, null)
    }

    /**
     * The count is fixed at one, so onBindViewHolder only ever sees position 0.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryDetailViewHolder {
        val binding = DiaryDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiaryDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiaryDetailViewHolder, position: Int) {
        val diary = diary
        val binding = holder.binding
        binding.headerView.setDate(diary.createTime, true)
        binding.headerView.setMood(diary.feelColor)
        binding.contentView.updateContent(diary, true)
        @Suppress("UNCHECKED_CAST")
        binding.imageGridView.setImages(ArrayList(diary.images.map { it.imageUrl.getImageUrl() }), SingleArgHandler(0, this) as (Int) -> Unit)
        binding.layout.setOnClickListener {
            openGiftLog()
        }
        // Without this removal, every rebind (for example after notifyItemChanged) would stack
        // another observer on the same LiveData for the activity's lifetime.
        giftObserver?.let { giftList.removeObserver(it) }
        // The observer captures this holder, so gift updates are drawn into the avatar group of
        // the most recent bind; LiveData hands over its latest value once the activity is active.
        giftObserver = Observer<List<GiftLog>> { gifts ->
            AvatarGroupView.bindAvatars(holder.binding.avatarGroupView, gifts.map { it.user.avatar })
        }.also { giftList.observe(activity, it) }
        binding.avatarGroupView.setOnClickListener {
            openGiftLog()
        }
        binding.titleView.setOnClickListener {
            openGiftLog()
        }
        // the gift icon beside the givers: give the author a gift for this diary
        binding.imageView.setOnClickListener {
            GiveGiftOrVipDialogFragment.newInstance(GiftType.DIARY, diary.userId, "", diary.diaryId)
                .show(fragmentManager, "SendGiftDialogFragment")
        }
    }
}
