package app.flags

import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid's span sizes from a lookup by position: an Int is the span itself, true spans the whole
 * row (e.g. a load-state footer) and false one cell.
 */
class GridSpanSizeLookup(
    private val spanCount: Int,
    private val lookup: (Int) -> Any,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        when (val result = lookup(position)) {
            is Int -> result
            true -> spanCount
            else -> 1
        }
}
