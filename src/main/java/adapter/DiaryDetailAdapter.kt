package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.signing.getImageUrl
import app.ui.binding.DiaryDetailBinding
import com.zhy.qianyan.core.data.model.Diary

/**
 * The teen-mode diary detail's one row: the diary's date, mood, text and pictures. Its send
 * icon shares a diary already on the server (actionHandler) or uploads a local one
 * (clickHandler); hideActions hides that bar.
 */
class DiaryDetailAdapter(
    val diary: Diary,
    private val isRemote: Boolean,
    private val hideActions: Boolean
) : RecyclerView.Adapter<DiaryDetailAdapter.ViewHolder>() {
    var clickHandler: ((Diary) -> Any?)? = null
    var actionHandler: ((Diary) -> Any?)? = null

    class ViewHolder(val binding: DiaryDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DiaryDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.headerView.setDate(diary.createTime, true)
        binding.headerView.setMood(diary.feelColor)
        binding.contentView.updateContent(diary, true)
        binding.imageGridView.setImages(ArrayList(diary.images.map { it.imageUrl.getImageUrl() })) {}
        binding.layout.visibility = View.GONE
        binding.bottomView.visibility = if (hideActions) View.GONE else View.VISIBLE
        // Only the send icon (code 0) acts; comments, likes and links have no place in teen mode.
        binding.bottomView.bindDiary(diary) { code ->
            if (code == 0) if (isRemote) actionHandler?.invoke(diary) else clickHandler?.invoke(diary)
        }
    }
}
