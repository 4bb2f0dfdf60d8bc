/*
 * Converts the dp spacing to whole pixels each time it is invoked, and returns a decoration that
 * pads every item equally on all four sides.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Makes a list decoration that keeps [space] dp around each item. */
class DecorationInitializer(private val space: Int, private val context: Context) : () -> RecyclerView.ItemDecoration {
    override fun invoke(): RecyclerView.ItemDecoration {
        // Truncated by toInt: for example, 5 dp at density 2.75 gives 13.75, which becomes 13 px.
        val px = (space * context.resources.displayMetrics.density).toInt()
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each item gets px on every side, so two neighbouring items end up 2 × px apart.
                outRect.set(px, px, px, px)
            }
        }
    }
}
