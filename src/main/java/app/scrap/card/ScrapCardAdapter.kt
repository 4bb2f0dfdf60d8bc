/*
 * Shows paged scrap card resources as fixed-width tiles and keeps a single chosen card. A card
 * counts as usable only once its data.json exists under the external scrap/card folder. Clicking a
 * usable card calls selectItem. Clicking any other card calls selectListener, whose download later
 * calls selectItem. selectItem moves the isChoose flag, records selectedPosition, and passes the
 * card's parsed data.json to materialListener. Badge icons come from the download state and
 * isChoose, and are refreshed through payload rebinds.
 */
package app.scrap.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.di.AppContext
import app.flags.ImageUtils
import app.message.ClubStateCallback
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.paths.getFolderName
import app.ui.binding.ShapedImageItemBinding
import app.util.EditTextUtils
import coil.load
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import java.io.File

class ScrapCardAdapter(private val gson: Gson) :
    BaseDiffListAdapter<ChooseBean<ScrapToolResource>, BaseViewHolder2<ChooseBean<ScrapToolResource>>>(DIFF_CALLBACK) {
    /**
     * -1 means nothing is selected; otherwise it holds the position that selectItem last toggled.
     */
    @JvmField
    var selectedPosition = -1
    /**
     * Told the position and resource of a clicked card whose files are not downloaded yet.
     */
    var selectListener: ((Int, ScrapToolResource) -> Unit)? = null
    /**
     * Receives the MaterialDataBean parsed from a selected card's data.json.
     */
    var materialListener: ClubStateCallback? = null
    companion object {
        /**
         * One shared callback instance serves every adapter.
         */
        private val DIFF_CALLBACK = ScrapCardDiffCallback()
        class ScrapToolViewHolder(private val binding: ShapedImageItemBinding) :
            BaseViewHolder2<ChooseBean<ScrapToolResource>>(binding.root) {
            override fun bind(item: ChooseBean<ScrapToolResource>) {
                val data = item as ChooseBean<ScrapToolResource>
                val scrapResource = data

                binding.shapedImage.load(scrapResource.data.icon) {
                    placeholder(R.drawable.transparency_bg)
                    error(R.drawable.transparency_bg)
                }

                // A card without data.json always shows the download icon, whatever its isChoose
                // flag; a downloaded card shows the check icon only when chosen.
                if (!isResourceDownloaded(scrapResource.data)) {
                    binding.image.visibility = View.VISIBLE
                    binding.image.setImageResource(R.drawable.icon_download)
                } else {
                    if (scrapResource.isChoose) {
                        binding.image.visibility = View.VISIBLE
                        binding.image.setImageResource(R.drawable.icon_checked)
                    } else {
                        binding.image.visibility = View.GONE
                    }
                }
            }

            // Refreshes only the badge, leaving the loaded icon untouched; the payload contents
            // are not read.
            override fun bindPayloads(item: ChooseBean<ScrapToolResource>, payloads: MutableList<Any>) {
                val data = item as ChooseBean<ScrapToolResource>
                val scrapResource = data
                if (!isResourceDownloaded(scrapResource.data)) {
                    binding.image.visibility = View.VISIBLE
                    binding.image.setImageResource(R.drawable.icon_download)
                } else {
                    if (scrapResource.isChoose) {
                        binding.image.visibility = View.VISIBLE
                        binding.image.setImageResource(R.drawable.icon_checked)
                    } else {
                        binding.image.visibility = View.GONE
                    }
                }
            }
        }

        class ScrapCardDiffCallback : DiffUtil.ItemCallback<ChooseBean<ScrapToolResource>>() {
            override fun areItemsTheSame(
                oldItem: ChooseBean<ScrapToolResource>,
                newItem: ChooseBean<ScrapToolResource>
            ): Boolean {
                // Cards are matched across lists by the resource id alone.
                return oldItem.data.id == newItem.data.id
            }

            override fun areContentsTheSame(
                oldItem: ChooseBean<ScrapToolResource>,
                newItem: ChooseBean<ScrapToolResource>
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Checks for the path external scrap/card, then the folder name derived from the zip, then
         * data.json; selectItem reads the same path.
         */
        fun isResourceDownloaded(scrapResource: ScrapToolResource): Boolean {
            val scrapDir = File(AppContext.instance.getExternalFilesDir("scrap/card")?.path ?: "")
            val dirName = getFolderName(scrapResource.zip)
            val jsonPath = "${scrapDir.path}/$dirName/data.json"
            return File(jsonPath).exists()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<ScrapToolResource>>, position: Int) {
        super.onBindViewHolder(holder, position)
        val scrapResource = getItem(position) ?: return
        val dim25 = DensityUtils.dp2px(25)
        // About 2.7 tiles fit across the screen after the 25dp margin. For example, on a 1080px
        // screen with dp2px(25) returning 75, (1080 - 75) / 2.7 ≈ 372.2, so each tile is 372px
        // wide.
        val interval = (DeviceInfoUtils.getScreenWidthInPx() - dim25) / 2.7f
        EditTextUtils.setSize(holder.itemView, width = interval.toInt())
        // A downloaded card is selected at once; any other is downloaded first.
        holder.itemView.setOnClickListener {
            // The position is read at click time, so it follows later list moves; the resource
            // itself was captured when the holder was bound.
            val clicked = holder.bindingAdapterPosition
            if (isResourceDownloaded(scrapResource.data)) selectItem(clicked) else selectListener?.invoke(clicked, scrapResource.data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<ScrapToolResource>> {
        val binding = ShapedImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScrapToolViewHolder(binding)
    }

    fun selectItem(position: Int) {
        // Reselecting the current position clears it and then flips it back, so it ends chosen.
        if (selectedPosition >= 0 && selectedPosition < itemCount) {
            // The previous card is unchecked with a Unit payload, so only its badge rebinds.
            val item = getItem(selectedPosition)
            if (item != null) {
                item.isChoose = false
                notifyItemChanged(selectedPosition, Unit)
            }
        }
        // A null item stops here after the previous choice was already cleared, and
        // selectedPosition keeps its old value.
        val item = getItem(position) ?: return
        item.isChoose = !item.isChoose
        notifyItemChanged(position, Unit)
        selectedPosition = position
        val scrapDir = AppContext.instance.getExternalFilesDir("scrap/card")?.path ?: ""
        val dirName = getFolderName(item.data.zip)
        val jsonPath = "$scrapDir/$dirName/data.json"
        // Uses the same path that isResourceDownloaded checks.
        val json = ImageUtils.readFileText(jsonPath)
        try {
            // A JSON parse failure is only printed, and the listener is then not called.
            materialListener?.invoke(gson.fromJson(json, MaterialDataBean::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
