/*
 * Shows brush resources in a paged, diffed list where each row is sized to the screen and carries
 * an overlay for missing data or selection, and reports the chosen brush's material. Row clicks go
 * to ChooseItemClickListener; selectItem keeps one chosen item through selectedPosition, flips
 * isChoose flags, and refreshes rows with a non-null Unit payload, which asks for a partial
 * rebind. bindPayloads then redraws only the overlay, without reloading the icon. A colour brush
 * yields a MaterialDataBean directly, while any other brush has its data.json read from the app's
 * external scrap/brush folder and parsed with the injected Gson.
 */
package app.scrap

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
import app.ui.binding.ShapedImageRowBinding
import app.util.EditTextUtils
import coil.load
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapBrushResource
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import java.io.File

class ScrapBrushAdapter(private val gson: Gson) :
  BaseDiffListAdapter<ChooseBean<ScrapBrushResource>, BaseViewHolder2<ChooseBean<ScrapBrushResource>>>(ScrapBrushDiffCallback()) {
  /**
   * -1 means nothing is selected; otherwise it is the position last passed to selectItem, whether
   * that call selected or deselected the item.
   */
  @JvmField
  var selectedPosition: Int = -1
  @JvmField
  var clickListener: ScrapBrushResourceHandler? = null
  @JvmField
  var materialListener: MaterialSelectionHandler? = null

  override fun onBindViewHolder(
    holder: BaseViewHolder2<ChooseBean<ScrapBrushResource>>,
    position: Int
  ) {
    super.onBindViewHolder(holder, position)
    // getItem returns null for a row that is not loaded yet; such a row gets neither resizing nor
    // a new click listener.
    val item = getItem(position) ?: return
    val density = DensityUtils.dp2px(25)
    // Width is the screen width less 25 dp, divided by 2.7 so about 2.7 rows fit; for example 1080
    // px wide with 25 dp = 75 px gives (1080 - 75) / 2.7 = 372.2, truncated to 372 px.
    val width = (((DeviceInfoUtils.screenWidthInPx - density) / 2.7f).toInt())
    EditTextUtils.setSize(holder.itemView, width)
    holder.itemView.setOnClickListener(ChooseItemClickListener(this, item, holder))
  }

  fun selectItem(position: Int) {
    val itemCount = itemCount
    // The bounds check skips clearing when nothing is selected (-1) or when the list has shrunk
    // below the old position.
    if (selectedPosition >= 0 && selectedPosition < itemCount) {
      getItem(selectedPosition)?.let { item ->
        item.isChoose = false
        notifyItemChanged(selectedPosition, Unit)
      }
    }
    // Re-selecting the current item first clears its flag above and then toggles it back to true,
    // so it stays selected; a different item toggles from its own flag.
    getItem(position)?.let { item ->
      item.isChoose = !item.isChoose
      notifyItemChanged(position, Unit)
      selectedPosition = position
      if (item.data.color.isNotEmpty()) {
        // A colour brush needs no file on disk, so its material is built from the colour alone.
        val bean = MaterialDataBean(color = item.data.color, subType = "nitepen")
        materialListener?.invoke(bean)
      } else {
        // This path matches the one checked by hasLocalData, so it is the file whose presence
        // removes the download overlay.
        val jsonPath = "${AppContext.instance.getExternalFilesDir("scrap/brush")}/${getFolderName(item.data.zip)}/data.json"
        val bts = ImageUtils.readFileText(jsonPath)
        // A parse failure is printed and the listener is not called; with no listener the file is
        // still read but not parsed.
        try {
          materialListener?.let { listener ->
            val bottom = gson.fromJson(bts, MaterialDataBean::class.java)
            listener.invoke(bottom)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder2<ChooseBean<ScrapBrushResource>> {
    return ScrapBrushViewHolder(
      ShapedImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  inner class ScrapBrushViewHolder(private val binding: ShapedImageRowBinding) : BaseViewHolder2<ChooseBean<ScrapBrushResource>>(binding.root) {

    override fun bind(item: ChooseBean<ScrapBrushResource>) {
      binding.shapedImage.load(item.data.icon) {
        placeholder(R.drawable.ic_default_image)
        error(R.drawable.ic_default_image)
      }
      val hasData = hasLocalData(item.data)
      val img = binding.image
      // Missing data outranks selection: an item without local data shows the download mark even
      // when it is flagged as chosen.
      if (!hasData) {
        img.visibility = View.VISIBLE
        img.setImageResource(R.drawable.scrap2_brush_download)
      } else if (item.isChoose) {
        img.visibility = View.VISIBLE
        img.setImageResource(R.drawable.sticker_item_selected)
      } else {
        img.visibility = View.GONE
      }
    }

    /**
     * Applies the same overlay rules as bind but leaves the loaded icon untouched; the payload
     * contents are ignored.
     */
    override fun bindPayloads(
      item: ChooseBean<ScrapBrushResource>,
      payloads: MutableList<Any>
    ) {
      val hasData = hasLocalData(item.data)
      val img = binding.image
      if (!hasData) {
        img.visibility = View.VISIBLE
        img.setImageResource(R.drawable.scrap2_brush_download)
      } else if (item.isChoose) {
        img.visibility = View.VISIBLE
        img.setImageResource(R.drawable.sticker_item_selected)
      } else {
        img.visibility = View.GONE
      }
    }
  }

  class ScrapBrushDiffCallback : DiffUtil.ItemCallback<ChooseBean<ScrapBrushResource>>() {
    override fun areItemsTheSame(
      oldItem: ChooseBean<ScrapBrushResource>,
      newItem: ChooseBean<ScrapBrushResource>
    ): Boolean {
      // Rows are matched by resource id, so the same brush keeps its row across refreshes.
      return oldItem.data.id == newItem.data.id
    }

    override fun areContentsTheSame(
      oldItem: ChooseBean<ScrapBrushResource>,
      newItem: ChooseBean<ScrapBrushResource>
    ): Boolean {
      return oldItem == newItem
    }
  }

  companion object {
    // Colour brushes are always available; others need their unpacked data.json on disk.
    @JvmStatic
    fun hasLocalData(data: ScrapBrushResource): Boolean {
      return if (data.color.isNotEmpty()) true else File(
        "${AppContext.instance.getExternalFilesDir("scrap/brush")}/${getFolderName(data.zip)}/data.json"
      ).exists()
    }
  }
}
