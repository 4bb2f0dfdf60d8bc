/*
 * Tabbed tool panel for a text sticker with three tabs, font, colour and alignment, each owning
 * one content view that selectTab shows while hiding the other two. bindSticker stores the sticker
 * text and, only when a listener is set, pushes the sticker's colour, alignment and font into the
 * child views, so listener must be assigned before binding for those selections to be restored.
 * The confirm button reads the current choice from each child view and passes it with text to
 * listener.onApply. Tapping the text row asks listener to show input for the current text.
 */
package com.zhy.qianyan.view.scrap.panel.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.bean.StickerBean
import app.ui.binding.ScrapTextPanelBinding
import app.scrap.text.FontPanelCallback
import androidx.viewbinding.ViewBindings

class ScrapTextToolsView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: ScrapTextPanelBinding
    /**
     * tabs and tabContents are parallel: index 0 is font, 1 colour, 2 alignment, matching the
     * indices the tab click listeners pass to selectTab.
     */
    private val tabs: Array<ConstraintLayout>
    private val tabContents: Array<ConstraintLayout>
    @JvmField
    var listener: FontPanelCallback? = null
    /**
     * Sent with the selections on confirm and handed to showInput when the text row is tapped;
     * bindSticker overwrites it even when no listener is set.
     */
    @JvmField
    var text = ""

    init {
        val view = LayoutInflater.from(context).inflate(2131493534, this, false)
        addView(view)
        // Every required child has to be present, otherwise inflation fails
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val alignTab = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296384) ?: throw missingView(2131296384)
        // Lookups whose result is discarded only check that the child exists.
        ViewBindings.findChildViewById<ImageView>(view, 2131296386) ?: throw missingView(2131296386)
        val alignView = ViewBindings.findChildViewById<ScrapTextAlignView>(view, 2131296389) ?: throw missingView(2131296389)
        val colorTab = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296701) ?: throw missingView(2131296701)
        ViewBindings.findChildViewById<ImageView>(view, 2131296702) ?: throw missingView(2131296702)
        ViewBindings.findChildViewById<TextView>(view, 2131296703) ?: throw missingView(2131296703)
        val colorsView = ViewBindings.findChildViewById<ScrapTextColorsView>(view, 2131296704) ?: throw missingView(2131296704)
        val confirm = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296878) ?: throw missingView(2131296878)
        ViewBindings.findChildViewById<ImageView>(view, 2131296883) ?: throw missingView(2131296883)
        ViewBindings.findChildViewById<TextView>(view, 2131296889) ?: throw missingView(2131296889)
        val fontTab = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296962) ?: throw missingView(2131296962)
        ViewBindings.findChildViewById<ImageView>(view, 2131296963) ?: throw missingView(2131296963)
        ViewBindings.findChildViewById<TextView>(view, 2131296965) ?: throw missingView(2131296965)
        val fontsView = ViewBindings.findChildViewById<ScrapTextFontsView>(view, 2131296966) ?: throw missingView(2131296966)
        val bg = view as ConstraintLayout
        ViewBindings.findChildViewById<TextView>(view, 2131297431) ?: throw missingView(2131297431)
        val labeledText = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297823) ?: throw missingView(2131297823)
        ViewBindings.findChildViewById<ImageView>(view, 2131297825) ?: throw missingView(2131297825)
        ViewBindings.findChildViewById<TextView>(view, 2131297829) ?: throw missingView(2131297829)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131298178) ?: throw missingView(2131298178)
        binding = ScrapTextPanelBinding(
            alignTab, alignView, colorTab, colorsView, confirm, fontTab, fontsView, bg, labeledText
        )
        tabs = arrayOf(fontTab, colorTab, alignTab)
        // The three content views are ConstraintLayout subclasses, so they share one array type
        // with the headers.
        tabContents = arrayOf<ConstraintLayout>(fontsView, colorsView, alignView)

        // The font tab starts selected.
        selectTab(0)

        // Setting a click listener makes bg clickable, so taps on empty parts of the panel are
        // consumed instead of reaching views underneath.
        bg.setOnClickListener {
            //silence
        }
        confirm.setOnClickListener {
            // Each child's selection is read at click time, not at bind time; only the first
            // element of the font pair is passed.
            listener?.onApply(
                text,
                (binding.colorsView as ScrapTextColorsView).getCurrentColor(),
                (binding.colorsView as ScrapTextColorsView).getCurrentAlpha(),
                (binding.fontsView as ScrapTextFontsView).getCurrentFont().first,
                (binding.alignView as ScrapTextAlignView).getAlign()
            )
        }
        fontTab.setOnClickListener {
            selectTab(0)
        }
        colorTab.setOnClickListener {
            selectTab(1)
        }
        alignTab.setOnClickListener {
            selectTab(2)
        }
        labeledText.setOnClickListener {
            listener?.showInput(text)
        }
    }

    fun bindSticker(bean: StickerBean) {
        text = bean.text
        // Without a listener only the text is stored, and the child views keep their previous
        // selections.
        listener ?: return
        (binding.colorsView as ScrapTextColorsView).selectColor(bean)
        (binding.alignView as ScrapTextAlignView).selectAlign(bean.alignment)
        (binding.fontsView as ScrapTextFontsView).selectFont(bean)
    }

    /**
     * selectTab(1) raises the colour header to elevation 10 with the cell background, clears
     * elevation and background on the other two headers, and shows only the colours view. An index
     * outside 0..2 matches nothing, leaving no header highlighted and every content view GONE.
     */
    fun selectTab(index: Int) {
        var i = 0
        for (it in tabs) {
            if (index == i++) {
                it.elevation = 10f
                it.setBackgroundResource(R.drawable.shape_bg_scrap_text_cell)
            } else {
                it.elevation = 0f
                it.setBackgroundResource(0)
            }
        }
        i = 0
        for (it in tabContents) {
            it.visibility = if (index == i++) View.VISIBLE else View.GONE
        }
    }

}
