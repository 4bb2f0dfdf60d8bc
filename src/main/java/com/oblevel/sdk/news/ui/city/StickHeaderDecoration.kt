/*
 * Adds letter headers to the city list. getItemOffsets makes room above each row whose letter
 * differs from the row before it, and onDraw paints a header into that room. onDrawOver then
 * paints a pinned header at the top after the rows are drawn, so it covers whatever has scrolled
 * under it. Letters come from CityAdapter; with another adapter no header is painted.
 */
package com.oblevel.sdk.news.ui.city

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws each letter's header above the first city listed under it, and keeps the current
 * letter's header at the top of the list.
 */
class StickHeaderDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * Converts 28dp to pixels: at density 3 the header is 84 px tall.
     */
    private val headerHeight = (28 * density).toInt()
    private val backgroundPaint = Paint().apply { color = Color.parseColor("#F2F2F2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 14 * density
    }

    private fun catalogAt(parent: RecyclerView, position: Int): String? =
        (parent.adapter as? CityAdapter)?.catalogAt(position)

    private fun isFirstOfCatalog(parent: RecyclerView, position: Int): Boolean =
        position == 0 || catalogAt(parent, position) != catalogAt(parent, position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A child being removed has position -1 and gets no room.
        if (position >= 0 && isFirstOfCatalog(parent, position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || !isFirstOfCatalog(parent, position)) continue
            val catalog = catalogAt(parent, position) ?: continue
            // The header fills the gap reserved above the child and ends at its top edge. The text
            // baseline sits 70% of the way down, about 59 px of 84.
            val top = (child.top - headerHeight).toFloat()
            c.drawRect(0f, top, parent.width.toFloat(), child.top.toFloat(), backgroundPaint)
            c.drawText(catalog, 16 * density, top + headerHeight * 0.7f, textPaint)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Uses the letter of the topmost visible row. A first child with no adapter position gives
        // -1, for which catalogAt returns null, so nothing is drawn.
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        val catalog = catalogAt(parent, position) ?: return
        c.drawRect(0f, 0f, parent.width.toFloat(), headerHeight.toFloat(), backgroundPaint)
        c.drawText(catalog, 16 * density, headerHeight * 0.7f, textPaint)
    }
}
