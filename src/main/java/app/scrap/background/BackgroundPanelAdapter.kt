/*
 * Lists background resources, each wrapped in a ChooseBean that carries a selection flag, and
 * badges every card as not downloaded, selected or plain. A resource counts as ready when its
 * data.json exists under the app's scrap/background external files folder. A click on a ready card
 * goes to selectItem, which moves the flag, refreshes both rows with a payload and hands the
 * parsed data.json to detailCallback. A click on any other card goes to listener, whose handler in
 * the fragment downloads the resource and then calls selectItem.
 */
package app.scrap.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.chat.holder.UiUpdateCallback
import app.di.AppContext
import converters.date.FileUtils
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.paths.getFolderName
import app.ui.binding.ShapedImageBannerBinding
import app.util.EditTextUtils
import coil.load
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import java.io.File

/**
 * 看板背景 面板适配器
 */
class BackgroundPanelAdapter(private val gson: Gson) :
    BaseDiffListAdapter<ChooseBean<ScrapToolResource>, BaseViewHolder2<ChooseBean<ScrapToolResource>>>(diffCallback) {
    /**
     * Adapter position of the last selected row; -1 means none yet. It is not updated when paging
     * reloads the list.
     */
    @JvmField
    var selectedIndex = -1
    /**
     * Told the position and resource of a clicked item whose files are not downloaded yet.
     */
    var listener: ((Int, ScrapToolResource) -> Unit)? = null
    /**
     * Receives the MaterialDataBean parsed from the selected resource's data.json.
     */
    var detailCallback: UiUpdateCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<ScrapToolResource>> {
        return BackgroundViewHolder(
            ShapedImageBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<ScrapToolResource>>, position: Int) {
        super.onBindViewHolder(holder, position)
        val clickItem = getItem(position)
        if (clickItem == null) return
        // Fits about 3.9 cards across the screen after a 35dp margin; e.g. with a screen width of
        // 1080 and dp2px(35) returning 105, width is 975 / 3.92 ≈ 248.7, truncated to 248.
        val width = ((DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(35)) / 3.92f).toInt()
        EditTextUtils.setSize(holder.itemView, width = width)
        // A downloaded background is selected at once; any other is downloaded first.
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, so it follows any moves since binding,
            // while clickItem stays the item captured at bind time.
            val clicked = holder.bindingAdapterPosition
            if (isResourceDownloaded(clickItem.data)) selectItem(clicked) else listener?.invoke(clicked, clickItem.data)
        }
    }

    /**
     * 选中指定位置的item，并切换之前选中项的状态
     */
    fun selectItem(clickItem: Int) {

        // 之前选中的位置
        val count = itemCount
        // The range check already rules out -1, and it also skips a stale index after the list has
        // shrunk.
        if (selectedIndex != -1 && selectedIndex in 0..<count) {
            val previousItem = getItem(selectedIndex)
            // 更新之前选中的位置
            if (previousItem != null) {
                // The previous item's flag is forced off, whatever item now stands there.
                previousItem.isChoose = false
                // The Unit payload makes this a partial update, which goes through bindPayloads
                // and redraws only the badge, not the icon.
                notifyItemChanged(selectedIndex, Unit)
            }
        }
        val newItem = getItem(clickItem) // 获取新点击的项目
        // 更新新点击的项目
        if (newItem != null) {
            // Clicking the already selected row clears it above and then toggles it back, so it
            // stays selected; clicking a different row sets it from false to true.
            newItem.isChoose = !newItem.isChoose // 切换新项目的选中状态
            notifyItemChanged(clickItem, Unit) // 刷新新选中的项目
            selectedIndex = clickItem // 更新选中位置
            // This path must match the one in isResourceDownloaded, or a row would count as
            // downloaded but fail to load here.
            val save = getFolderName(newItem.data.zip)
            val filePath = "${AppContext.instance.getExternalFilesDir("scrap/background")}/$save/data.json"
            val readFileText = FileUtils.readFile(filePath)

            // 解析素材数据并回调
            try {
                // A missing or malformed data.json ends up in the catch block, and the new
                // selection stays in place without any callback.
                detailCallback?.invoke(
                    gson.fromJson(readFileText, MaterialDataBean::class.java)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断当前zip是否解压完毕
     *
     * @return true 解压完毕; false 未解压完毕
     */
    private fun isResourceDownloaded(resource: ScrapToolResource): Boolean {
        // Only the presence of data.json is checked, so a folder that exists without that file
        // still counts as not downloaded.
        val save = getFolderName(resource.zip)
        val scrapResPath = "${AppContext.instance.getExternalFilesDir("scrap/background")}/$save/data.json"
        return File(scrapResPath).exists()
    }

    /**
     * BackgroundViewHolder
     *
     * @property binding ViewBinding
     */
    inner class BackgroundViewHolder(
        private val binding: ShapedImageBannerBinding
    ) : BaseViewHolder2<ChooseBean<ScrapToolResource>>(binding.root) {
        override fun bind(item: ChooseBean<ScrapToolResource>) {
            val itemData = item as ChooseBean<ScrapToolResource>

            // Only the full bind loads the icon through Coil, with the same placeholder shown
            // while loading and on error.
            binding.shapedImage.load(itemData.data.icon) {
                placeholder(R.drawable.chat_item_placeholder)
                error(R.drawable.chat_item_placeholder)
            }

            val hasDownloaded = isResourceDownloaded(itemData.data)
            if (!hasDownloaded) {
                binding.image.isVisible = true
                binding.image.setImageResource(R.drawable.ic_cloud_download_18px)
            } else {
                if (itemData.isChoose) {
                    binding.image.isVisible = true
                    binding.image.setImageResource(R.drawable.ic_checked_15px)
                } else {
                    binding.image.isVisible = false
                }
            }
        }

        /**
         * Same badge logic as bind, with the payloads ignored; selectItem's refreshes land here.
         */
        override fun bindPayloads(item: ChooseBean<ScrapToolResource>, payloads: MutableList<Any>) {
            val itemData = item as ChooseBean<ScrapToolResource>
            val hasDownloaded = isResourceDownloaded(itemData.data)
            if (!hasDownloaded) {
                binding.image.isVisible = true
                binding.image.setImageResource(R.drawable.ic_cloud_download_18px)
            } else {
                if (itemData.isChoose) {
                    binding.image.isVisible = true
                    binding.image.setImageResource(R.drawable.ic_checked_15px)
                } else {
                    binding.image.isVisible = false
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ChooseBean<ScrapToolResource>>() {
            override fun areItemsTheSame(
                oldItem: ChooseBean<ScrapToolResource>,
                newItem: ChooseBean<ScrapToolResource>
            ): Boolean {
                // Rows are matched by resource id, so a reloaded page keeps the same rows for the
                // same resources.
                return oldItem.data.id == newItem.data.id
            }

            override fun areContentsTheSame(
                oldItem: ChooseBean<ScrapToolResource>,
                newItem: ChooseBean<ScrapToolResource>
            ): Boolean {
                // Relies on ChooseBean's equals, which can include the isChoose flag that
                // selectItem changes on the held instance.
                return oldItem == newItem
            }
        }
    }
}
