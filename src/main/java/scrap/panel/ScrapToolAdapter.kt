/*
 * Lists scrap animation resources as cards, each showing the resource icon and an overlay. The
 * overlay is a download mark until the unpacked data.json exists, a success mark while the item is
 * chosen, and nothing otherwise. Taps and long presses go out through listener. selectItem, which
 * loadScrapAnim calls after a download succeeds, flips chosen marks, keeps selectedPosition and
 * selection in step, and passes the parsed data.json to selectionListener.
 */
package scrap.panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.di.AppContext
import app.flags.ImageUtils
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.paths.getFolderName
import app.ui.binding.ShapedImageCardBinding
import app.util.EditTextUtils
import coil.load
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import java.io.File

class ScrapToolAdapter(val gson: Gson) : BaseDiffListAdapter<ChooseBean<ScrapToolResource>, BaseViewHolder2<ChooseBean<ScrapToolResource>>>(DIFF_CALLBACK) {
    /**
     * Told of a tap (isClick true) or a long press (isClick false) on a row: the view, its position.
     */
    var listener: ((View, Int, Boolean) -> Unit)? = null

    /**
     * The positions picked by taps, in the order they were picked.
     */
    val selection = mutableListOf<Int>()
    /**
     * Receives the resource's data.json, parsed into MaterialDataBean, each time selectItem flips
     * an existing item.
     */
    var selectionListener: Function1<MaterialDataBean, Unit>? = null
    /**
     * Position of the last item passed to selectItem, or -1 when there is none; the next
     * selectItem flips this item's mark first.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<ScrapToolResource>>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position) ?: return
        // The width is a fraction of the screen after a 35dp margin. With a 1080px screen and
        // dp2px(35) giving 105px, (1080 - 105) / 3.92 is about 248.7, which is truncated to 248px.
        val width = ((DeviceInfoUtils.getScreenWidthInPx() - DensityUtils.dp2px(35)) / 3.92f).toInt()
        EditTextUtils.setSize(holder.itemView, width)
        // bindingAdapterPosition is read when the click happens, so a row moved since binding
        // reports its current position, or -1 if it is no longer bound.
        holder.itemView.setOnClickListener { listener?.invoke(it, holder.bindingAdapterPosition, true) }
        holder.itemView.setOnLongClickListener {
            listener?.invoke(it, holder.bindingAdapterPosition, false)
            true
        }
    }

    fun selectItem(index: Int) {
        val count = itemCount
        // The earlier pick's mark is flipped only if its position still lies inside the current
        // list.
        if (selectedPosition >= 0 && selectedPosition < count) {
            val old = getItem(selectedPosition) as ChooseBean<ScrapToolResource>?
            old?.let {
                it.isChoose = !it.isChoose
                // Passing Unit as a payload makes this a partial change, so the holder redraws
                // only the overlay through bindPayloads.
                notifyItemChanged(selectedPosition, Unit)
            }
        }
        val cur = getItem(index) as ChooseBean<ScrapToolResource>?
        cur?.let {
            it.isChoose = !it.isChoose
            notifyItemChanged(index, Unit)
            selectedPosition = index
            // selection gains the index only when the item becomes chosen and the index is not
            // already listed, and loses it when the item is unchosen, so it holds no duplicates.
            if (!it.isChoose) selection.remove(index) else if (index !in selection) selection.add(index)
            val key = getFolderName(it.data.zip)
            // This is the same path that isDownloaded checks.
            val filePath = "${AppContext.instance.getExternalFilesDir("scrap/anim")}/$key/data.json"
            val json = ImageUtils.readFileText(filePath)
            // A parse failure, or an exception thrown by the listener, is printed and dropped, so
            // the marks and notifications above still stand.
            try {
                selectionListener?.let { listener ->
                    listener(gson.fromJson(json, MaterialDataBean::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The picked papers are taken off: each loses its chosen mark.
     */
    fun removePapers() {
        // Only the marks change here; the positions stay in selection.
        selection.forEach { getItem(it)?.isChoose = false }
        selectedPosition = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrapToolViewHolder {
        val binding = ShapedImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScrapToolViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChooseBean<ScrapToolResource>>() {
            override fun areItemsTheSame(old: ChooseBean<ScrapToolResource>, new: ChooseBean<ScrapToolResource>): Boolean {
                // Rows count as the same item when their resource ids match; ChooseBean equality
                // decides whether the content changed.
                return old.data.id == new.data.id
            }

            override fun areContentsTheSame(old: ChooseBean<ScrapToolResource>, new: ChooseBean<ScrapToolResource>): Boolean {
                return old.equals(new)
            }
        }

        // An animation counts as downloaded once its unpacked data.json exists.
        fun isDownloaded(data: ScrapToolResource): Boolean {
            val key = getFolderName(data.zip)
            val dataPath = "${AppContext.instance.getExternalFilesDir("scrap/anim")}/$key/data.json"
            return File(dataPath).exists()
        }
    }

    inner class ScrapToolViewHolder(val binding: ShapedImageCardBinding) : BaseViewHolder2<ChooseBean<ScrapToolResource>>(binding.root) {
        override fun bind(item: ChooseBean<ScrapToolResource>) {
            val data = item
            binding.shapedImage.let { img ->
                img.load(data.data.icon) {
                    placeholder(R.drawable.icon_scrap_anim)
                    error(R.drawable.icon_scrap_anim)
                }
            }
            val downloaded = isDownloaded(data.data)
            val img = binding.image
            // The download mark takes precedence over the chosen mark, so an item whose data.json
            // is missing shows the download mark even while chosen.
            when {
                !downloaded -> {
                    img.visibility = View.VISIBLE
                    img.setImageResource(R.drawable.ic_scrap_anim_download)
                }

                data.isChoose -> {
                    img.visibility = View.VISIBLE
                    img.setImageResource(R.drawable.ic_scrap_anim_download_success)
                }

                else -> img.visibility = View.GONE
            }
        }

        /**
         * Partial rebinds redo only the overlay, using the same order of cases as bind, and keep
         * the icon that bind loaded.
         */
        override fun bindPayloads(item: ChooseBean<ScrapToolResource>, payloads: MutableList<Any>) {
            val data = item
            val downloaded = isDownloaded(data.data)
            val img = binding.image
            when {
                !downloaded -> {
                    img.visibility = View.VISIBLE
                    img.setImageResource(R.drawable.ic_scrap_anim_download)
                }

                data.isChoose -> {
                    img.visibility = View.VISIBLE
                    img.setImageResource(R.drawable.ic_scrap_anim_download_success)
                }

                else -> img.visibility = View.GONE
            }
        }
    }
}
