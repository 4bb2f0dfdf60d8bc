/*
 * An alignment picker with three options, coded 0 for left, 1 for center and 2 for right.
 * selectAlign stores the code, shows the check mark for that code only and swaps each icon between
 * its selected and alternate drawable. The center click is handled inline, while the left and
 * right clicks go through listener objects that receive this view.
 */
package com.zhy.qianyan.view.scrap.panel.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import app.article.collection.MultiClickListener
import databinding.TextAlignBinding
import app.scrap.text.TextAlignClickListener
import app.scrap.text.ToolsValueConsumer

class ScrapTextAlignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val ALIGN_LEFT = 0
    }

    private val binding: TextAlignBinding

    @JvmField
    var listener: ToolsValueConsumer? = null

    /**
     * Any value other than 0, 1 or 2 hides all three marks and gives every icon its alternate
     * drawable.
     */
    private var align = ALIGN_LEFT

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.text_align, this, false)
        addView(root)
        binding = TextAlignBinding.bind(root)
        // Runs before the click listeners are attached, so the initial left selection notifies no
        // one.
        selectAlign(ALIGN_LEFT)
        binding.leftIcon.setOnClickListener(MultiClickListener(this, 2))
        binding.centerIcon.setOnClickListener {
            selectAlign(1)
            // The view updates before the listener runs, so a listener calling getAlign() already
            // gets 1.
            listener?.invoke(1)
        }
        binding.rightIcon.setOnClickListener(TextAlignClickListener(this))
    }


    fun getAlign(): Int = align

    /**
     * Example: selectAlign(2) hides chooseLeft and chooseCenter, shows chooseRight and gives only
     * the right icon its selected drawable.
     */
    fun selectAlign(align: Int) {
        this.align = align
        binding.chooseLeft.visibility = if (align != 0) View.GONE else View.VISIBLE
        binding.chooseCenter.visibility = if (align != 1) View.GONE else View.VISIBLE
        binding.chooseRight.visibility = if (align != 2) View.GONE else View.VISIBLE
        binding.leftIcon.setImageResource(if (align == 0) R.drawable.icon_text_align_left else R.drawable.icon_text_align_left_7F8084)
        binding.centerIcon.setImageResource(if (align == 1) R.drawable.icon_text_align_center else R.drawable.icon_text_align_center_7F8084)
        binding.rightIcon.setImageResource(if (align == 2) R.drawable.icon_text_align_right else R.drawable.icon_text_align_right_7F8084)
    }
}
