/*
 * Shows a scrapbook cover card. The constructor inflates R.layout.view_scrap_book as its single
 * child and keeps a ScrapBookCoverBinding to it. bind fills the cover, name, sheet info and the
 * private and setup icons from a ScrapBook. setBigStyle, setSmallStyle and the visibility getters
 * and setters adjust the same bound views. The setup icon's click is wired once in the second init
 * block and forwards to whatever block setOnSetupClickListener stored last.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ScrapBook
import databinding.ScrapBookCoverBinding
import ext.updateSize
import app.chat.sticker.MessageSummaryTransformer
import app.signing.DensityUtils

class ScrapBookCoverView(context: Context, attrs: AttributeSet?) : FrameLayout(context,attrs,0) {
    private val binding:ScrapBookCoverBinding
    init {
        // Inflating with attachToRoot false returns the inflated root itself. That root is what
        // addView attaches and what the binding wraps.
        val view = LayoutInflater.from(context).inflate(R.layout.view_scrap_book, this, false)
        addView(view)
        binding = ScrapBookCoverBinding.bind(view)
    }

    fun setSheetInfo(sheet: Int, tagName: String) {
        // The string resource takes the sheet count and the tag name as its two format arguments.
        binding.sheetCount.text = context.getString(R.string.sheet_count_to_pick,sheet, tagName)
    }

    fun getPrivateImageVisible(): Boolean {
        return binding.privateIcon.visibility == View.VISIBLE
    }

    fun setPrivateImageVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so the hidden icon takes no space. The matching getter reports true
        // only for VISIBLE.
        binding.privateIcon.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun bind(book: ScrapBook, setting: Boolean) {
        setCover(book.cover.img)
        setName(book.name)
        setSheetInfo(book.sheetCount, book.tag.tagName)
        // The private icon shows when isPrivate equals 0 and is hidden for any other value.
        setPrivateImageVisible(book.isPrivate == 0)
        setSetupIconVisible(setting)
    }

    fun getChooseImageVisible(): Boolean {
        return binding.chooseIcon.visibility == View.VISIBLE
    }

    fun setChooseImageVisible(show: Boolean) {
        binding.chooseIcon.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun setBigStyle(b: Boolean) {
        // Only true changes anything. Passing false does not undo an earlier big or small style.
        if (b) {
            binding.name.textSize = 24f
            binding.sheetCount.textSize = 16f
            // The cast expects the name view to have margin-capable layout params. Otherwise it
            // throws ClassCastException.
            val params: ViewGroup.MarginLayoutParams = binding.name.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, DensityUtils.dp2px(20))
            params.marginStart = DensityUtils.dp2px(17)
            // Only the private icon is resized here, while setSmallStyle also resizes the choose
            // icon.
            binding.privateIcon.updateSize(DensityUtils.dp2px(25),DensityUtils.dp2px(25))
        }
    }

    fun getSetupIconVisible(): Boolean {
        return binding.setupIcon.visibility == View.VISIBLE
    }

    fun setSetupIconVisible(show: Boolean) {
        binding.setupIcon.visibility = if(show) View.VISIBLE else View.GONE
    }
    fun setCover(url: String){
        binding.cover.let {
            val imageLoader = Coil.imageLoader(it.context)
            val builder = ImageRequest.Builder(it.context).data(url)
            // The builder, the target view, two drawable ids and the loader go to
            // MessageSummaryTransformer.bindShapeableImage. Both drawable ids are the default book
            // cover.
            MessageSummaryTransformer.bindShapeableImage(builder,
                it,
                R.drawable.ic_default_book_cover,
                R.drawable.ic_default_book_cover,
                imageLoader)
        }
    }
    fun setSmallStyle(b: Boolean) {
        if (b) {
            binding.name.textSize = 13f
            binding.sheetCount.textSize = 10f
            val params: ViewGroup.MarginLayoutParams = binding.name.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            params.marginStart = DensityUtils.dp2px(8)
            binding.privateIcon.updateSize(DensityUtils.dp2px(12),DensityUtils.dp2px(12))
            binding.chooseIcon.updateSize(DensityUtils.dp2px(12),DensityUtils.dp2px(12))
        }
    }

    /**
     * 设置名称
     */
    fun setName(text: CharSequence) {
        binding.name.text = text
    }

    /**
     * Null until set, so a tap on the setup icon before then is ignored.
     */
    private var setupClickListener: (() -> Unit)? = null
    fun setOnSetupClickListener(block: () -> Unit) {
        setupClickListener = block
    }

    init {
        // Init blocks run in declaration order, so binding is already assigned by the time this
        // one runs.
        binding.setupIcon.setOnClickListener {
            setupClickListener?.invoke()
        }
    }
}
