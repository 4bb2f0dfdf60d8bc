/*
 * Lists text fonts in three states: the built-in default (id 0), not downloaded, and downloaded
 * into a folder under the app's external "scrap/font" directory. A font counts as downloaded only
 * if that folder holds data.json. selectFont refuses a font that is not downloaded, moves the
 * single isChoose mark and then gives callback either an empty MaterialDataBean for the default or
 * data.json parsed with gson. Each row shows the font name in the font's own typeface once
 * downloaded, and otherwise a preview image with a button.
 */
package app.scrap.text

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.di.AppContext
import app.flags.ImageUtils
import androidx.core.content.ContextCompat
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.ui.binding.FontItemBinding
import coil.load
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.TextFontType
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import app.paths.getFolderName
import app.toast.ToastUtils
import java.io.File

class FontAdapter(private val gson: Gson) : BaseListAdapter<ChooseBean<TextFontType>, BaseViewHolder2<ChooseBean<TextFontType>>>(null){

    /**
     * -1 means no font is chosen. It is used only to find the row to clear.
     */
    var selectedPosition = -1

    @JvmField
    var listener: FontSelectedHandler? = null

    var callback: ((MaterialDataBean) -> Unit)? = null

    fun selectFont(position: Int) {
        val items = items
        val item = items[position]
        // The default font (id 0) never has a folder, so it is let through without the download
        // check.
        if (!isFontDownloaded(item.data) && item.data.id != 0) {
            ToastUtils.showToast(getAttachedContext(), "请先下载字体哦~")
            return
        }
        val size = items.size
        // The mark is moved by flipping both rows. Choosing the already chosen row flips it off
        // and back on, so it stays chosen.
        if (selectedPosition in 0 until size) {
            items[selectedPosition].run {
                this.isChoose = !this.isChoose
            }
            notifyItemChanged(selectedPosition)
        }
        item.run {
            this.isChoose = !this.isChoose
        }
        notifyItemChanged(position)
        selectedPosition = position
        if (item.data.id == 0) {
            // The default font gets a fresh MaterialDataBean with nothing read from disk.
            callback?.invoke(MaterialDataBean())
        } else {
            val folderName = getFolderName(item.data.fontZip)
            val path = "${AppContext.instance.getExternalFilesDir("scrap/font")}/$folderName/data.json"
            val fileText = ImageUtils.readFileText(path)
            try {
                // If parsing fails, callback is not called. The selection has still already moved.
                callback?.invoke(gson.fromJson(fileText, MaterialDataBean::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class FontViewHolder(val binding: FontItemBinding) :
        BaseViewHolder2<ChooseBean<TextFontType>>(binding.root) {

        override fun bind(item: ChooseBean<TextFontType>) {
            val ctx = getAttachedContext()
            // The chosen row's title uses textColor1 and every other row uses textColor3.
            val color = ContextCompat.getColor(
                ctx,
                if (item.isChoose) R.color.textColor1 else R.color.textColor3
            )
            binding.title.run {
                text = ctx.getString(R.string.scrap_font_label, item.data.familyName)
                setTextColor(color)
            }
            val fontId = item.data.id
            val downloadButton = binding.imageView
            val button = binding.button
            // Rows are laid out in the same three states that selectFont checks.
            if (fontId == 0) {
                binding.title.typeface = Typeface.DEFAULT
                binding.title.isVisible = true
                button.isVisible = false
                downloadButton.isVisible = false
            } else if (!isFontDownloaded(item.data)) {
                binding.title.isVisible = false
                button.isVisible = true
                downloadButton.isVisible = true
                downloadButton.load(item.data.fontImg)
            } else {
                val folderName = getFolderName(item.data.fontZip)
                // The typeface file is <familyId>.ttf inside the font's folder. Because the
                // downloaded check only looks at data.json, a missing ttf falls back to the
                // default typeface.
                val fontPath = AppContext.instance.getExternalFilesDir(
                    "scrap/font"
                ).toString() + "/" + folderName + "/" + item.data.familyId + ".ttf"
                if (com.blankj.utilcode.util.FileUtils.isFileExists(fontPath)) {
                    val typeface = Typeface.createFromFile(fontPath)
                    binding.title.setTypeface(typeface)
                } else {
                    binding.title.setTypeface(Typeface.DEFAULT)
                }
                binding.title.isVisible = true
                button.isVisible = false
                downloadButton.isVisible = false
            }
            // Clicks on the row body and on the button go to separate listeners. Only the button's
            // listener is given the item.
            binding.contentLayout.setOnClickListener(
                TextItemClickListener(
                    this@FontAdapter,
                    this@FontViewHolder
                )
            )
            button.setOnClickListener(
                TextItemChooseClickListener(
                    this@FontAdapter,
                    this@FontViewHolder,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<ChooseBean<TextFontType>> {
        val binding = FontItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FontViewHolder(binding)
    }

    companion object {
        /**
         * The folder name comes from getFolderName applied to fontZip, the same path that
         * selectFont and bind build.
         */
        fun isFontDownloaded(item: TextFontType): Boolean {
            val folderName = getFolderName(item.fontZip)
            val path =
                "${AppContext.instance.getExternalFilesDir("scrap/font")}/$folderName/data.json"
            val file = File(path)
            return file.exists()
        }
    }

}
