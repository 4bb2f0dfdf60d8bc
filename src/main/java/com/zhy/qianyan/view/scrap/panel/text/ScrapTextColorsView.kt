/*
 * A colour picker that lays its choices in a sideways-scrolling two-row grid. setColors wraps each
 * colour in a ChooseBean, preselects one entry and stores the callback. selectColor moves the
 * selection to match a sticker. getCurrentColor and getCurrentAlpha read the adapter's
 * selectedPosition, so the adapter's state is the one source of the current choice.
 */
package com.zhy.qianyan.view.scrap.panel.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.TextColorType
import com.zhy.qianyan.view.scrap.bean.StickerBean
import app.scrap.text.ColorPickerAdapter
import app.scrap.text.TextColorConsumer
import app.talk.TalkUiHandler

class ScrapTextColorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField
    var callback: TalkUiHandler? = null

    private val mAdapter: ColorPickerAdapter by lazy { ColorPickerAdapter() }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.text_text_colors, this, false)
        addView(root)
        // Throws a NullPointerException naming the resource when the inflated layout lacks
        // text_recycler.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.text_recycler)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.text_recycler)
            )
        // With HORIZONTAL orientation, a span count of 2 gives two rows that scroll sideways.
        recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = mAdapter
        mAdapter.listener = TextColorConsumer(this)
    }


    fun setColors(colors: List<TextColorType>, t: TalkUiHandler) {
        mAdapter.replaceAll(colors.map { ChooseBean(it) })
        // Preselect the last entry without a color
        var empty = 0
        // Keeps the last match. For example, colours "#FF0000", "", "#000000", "" give empty = 3,
        // and with no blank entry it stays 0.
        mAdapter.items.forEachIndexed { index, chooseBean ->
            if (chooseBean.data.color == "") empty = index
        }
        // Flips the flag and redraws just that row, with a Unit payload.
        mAdapter.items[empty].isChoose = !mAdapter.items[empty].isChoose
        mAdapter.notifyItemChanged(empty, Unit)
        mAdapter.selectedPosition = empty
        this.callback = t
    }

    fun selectColor(stickerBean: StickerBean) {
        val color = stickerBean.textColor.ifEmpty { "" }
        // Selects the first entry whose colour string equals the sticker's; with no match, the
        // selection stays as it was.
        for (index in 0 until mAdapter.items.size) {
            val itemColor = mAdapter.items[index].data.color
            if (itemColor == color) {
                mAdapter.selectColor(index)
                break
            }
        }
    }

    /**
     * The chosen colour, "" for none.
     */
    fun getCurrentColor(): String = mAdapter.items.getOrNull(mAdapter.selectedPosition)?.data?.color ?: ""

    /**
     * The alpha byte of a #AARRGGBB colour; any other colour is opaque.
     */
    fun getCurrentAlpha(): Int {
        val color = getCurrentColor()
        // For "#80FF0000" (9 chars), "80" parses to 128. "#FF0000" or "" gives 255. Non-hex digits
        // in that slot throw NumberFormatException.
        return if (color.length == 9) color.substring(1, 3).toInt(16) else 255
    }
}
