/*
 * Binds paged system notices into rows and, on a tap, opens a notice's link through the router's
 * web route. The paged type is Any, but both the diff callback and the bind treat items as
 * SystemNoticeItem, matched by id and compared by equals.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.signing.resolveImageUrl
import app.ui.binding.SystemNoticeItemBinding
import coil.load
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.model.SystemNoticeItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The system notice list: each row shows the notice's icon, name, text, time and its picture when it
 * has one; a notice with a link opens it in the web page when tapped.
 */
class SystemNoticeAdapter : PagingDataAdapter<Any, SystemNoticeAdapter.NoticeViewHolder>(DIFF_CALLBACK) {
    class NoticeViewHolder(val binding: SystemNoticeItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Both casts assume every paged item is a SystemNoticeItem. Any other type would throw
         * here rather than be skipped, as onBindViewHolder skips it.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as SystemNoticeItem).id == (newItem as SystemNoticeItem).id

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as SystemNoticeItem) == (newItem as SystemNoticeItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder =
        NoticeViewHolder(SystemNoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        val item = getItem(position) as? SystemNoticeItem ?: return
        with(holder.binding) {
            iconView.load(resolveImageUrl(item.icon))
            nameText.text = item.name
            contentText.text = item.content
            timeText.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(item.createTime)
            // A reused row may still hold an earlier notice's picture, so visibility is set on
            // every bind. An empty image string hides the view and skips the load.
            imageView.isVisible = item.image.isNotEmpty()
            if (item.image.isNotEmpty()) imageView.load(resolveImageUrl(item.image))
            root.setOnClickListener {
                // A notice with an empty clickUrl makes the tap do nothing.
                if (item.clickUrl.isNotEmpty()) {
                    DRouter.build("qianyan://app/app/web").putExtra("url", item.clickUrl).start(null, null)
                }
            }
        }
    }
}
