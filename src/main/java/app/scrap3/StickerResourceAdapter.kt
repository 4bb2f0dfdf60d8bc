/*
 * Binds sticker resources into fixed-width cells and marks with a download badge any resource
 * whose unpacked data.json is missing. Both the download check and material loading build the same
 * path from the external "scrap/sticker" directory, the folder name of the resource's zip and
 * "data.json". A click on a downloaded item loads its material at once, while any other click goes
 * to itemClickListener3. Loading triggers a payload rebind that refreshes only the badge, then
 * parses the JSON with Gson into a MaterialDataBean for materialLoadListener.
 */
package app.scrap3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.article.collection.UiActionHandler
import app.di.AppContext
import app.flags.ImageUtils
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.ui.binding.AvatarWithBadgeBinding
import app.util.EditTextUtils
import app.paths.getFolderName
import coil.load
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import java.io.File

// 贴纸资源的分页adapter
class StickerResourceAdapter(
    private val gson: Gson
) : BaseDiffListAdapter<ScrapToolResource, BaseViewHolder2<ScrapToolResource>>(DIFF_CALLBACK) {

    var itemClickListener3: ScrapToolClickLambda? = null
    var materialLoadListener: UiActionHandler? = null

    override fun onBindViewHolder(holder: BaseViewHolder2<ScrapToolResource>, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null item skips both sizing and the click listener for this cell.
        val item = getItem(position) ?: return
        // For example, a 1080 px screen where 35 dp is 105 px gives (1080 - 105) / 3.9 = 250 px
        // per cell.
        val itemWidth =
            (DeviceInfoUtils.getScreenWidthInPx() - DensityUtils.dp2px(35)) / 3.9f
        EditTextUtils.setSize(holder.itemView, itemWidth.toInt())
        // bindingAdapterPosition is read at click time, not at bind time, so it follows later
        // inserts and removals.
        holder.itemView.setOnClickListener {
            if (isResourceDownloaded(item)) {
                loadMaterialData(holder.bindingAdapterPosition)
            } else {
                // With no listener set, clicking an item that is not downloaded does nothing.
                itemClickListener3?.invoke(holder.bindingAdapterPosition, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ScrapToolResource> {
        val binding = AvatarWithBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerViewHolder(binding)
    }

    /**
     * Called on a click on a downloaded item, and by installSticker after a successful download.
     */
    fun loadMaterialData(position: Int) {
        // Rejects out-of-range positions, including -1 (NO_POSITION) from a holder that is no
        // longer bound.
        if (position < 0 || position >= itemCount) return
        val currentData = getItem(position) ?: return
        // The non-null payload requests a partial rebind that refreshes the badge. It is sent
        // before the file is read, so the badge updates even when parsing fails.
        notifyItemChanged(position, Unit)

        val safeName = getFolderName(currentData.zip)
        val path =
            AppContext.instance.getExternalFilesDir("scrap/sticker").toString() + "/${safeName}/data.json"
        val metaText = ImageUtils.readFileText(path)
        // Any parse exception is only printed, so the listener is not called for unparseable JSON.
        try {
            materialLoadListener?.invoke(gson.fromJson(metaText, MaterialDataBean::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 素材解压后的 data.json 存在即视为已下载
    private fun isResourceDownloaded(data: ScrapToolResource): Boolean {
        // Must match the path built in loadMaterialData, so an item counts as downloaded exactly
        // when its material can be read.
        val safeName = getFolderName(data.zip)
        val path =
            AppContext.instance.getExternalFilesDir("scrap/sticker").toString() + "/${safeName}/data.json"
        val file = File(path)
        return file.exists()
    }

    /**
     * Declared inner so it can call the adapter's isResourceDownloaded.
     */
    inner class StickerViewHolder(
        private val binding: AvatarWithBadgeBinding
    ) : BaseViewHolder2<ScrapToolResource>(binding.root) {

        override fun bind(item: ScrapToolResource) {
            val imageUrl = item.icon

            // The gray drawable shows both while the icon loads and when loading fails.
            binding.avatarView.load(imageUrl) {
                placeholder(R.drawable.normal_gray)
                error(R.drawable.normal_gray)
            }

            if (!isResourceDownloaded(item)) {
                binding.badgeView.visibility = View.VISIBLE
                binding.badgeView.setImageResource(R.drawable.pinecone_scrap_download)
            } else {
                binding.badgeView.visibility = View.GONE
            }
        }

        /**
         * The payload path refreshes only the badge and does not reload the icon.
         */
        override fun bindPayloads(item: ScrapToolResource, payloads: MutableList<Any>) {
            if (!isResourceDownloaded(item)) {
                binding.badgeView.visibility = View.VISIBLE
                binding.badgeView.setImageResource(R.drawable.pinecone_scrap_download)
            } else {
                binding.badgeView.visibility = View.GONE
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ScrapToolResource>() {
            override fun areItemsTheSame(
                oldItem: ScrapToolResource,
                newItem: ScrapToolResource
            ): Boolean {
                // Items are matched by id, so a changed resource with the same id is treated as an
                // update, not as a new row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ScrapToolResource,
                newItem: ScrapToolResource
            ): Boolean {
                // Compares contents with equals, which decides whether a matched item is rebound.
                return oldItem == newItem
            }
        }
    }
}
