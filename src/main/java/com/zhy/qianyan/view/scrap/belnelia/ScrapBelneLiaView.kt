/*
 * Shows a horizontal strip of nine editing tools and turns each tap into a call on a
 * ScrapToolListener. The tool list and its BelneLiaAdapter are built lazily and share the same
 * ScrapTool objects, so clearSelection and setPageSize change those objects in place and then ask
 * the adapter to redraw the affected rows. setListener must be called before taps do anything.
 * maxPage must be set before setPageSize, since the forward arrow is greyed by comparing the two.
 */
package com.zhy.qianyan.view.scrap.belnelia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.belnelia.BelneLiaAdapter
import app.belnelia.ScrapToolListener
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.AnimPaperTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.DeleteTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.NextPageTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.PreviousPageTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.RedoTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.ShapeTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.StaticPaperTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.TextTool
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool.UndoTool

class ScrapBelneLiaView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * The list order is the on-screen order. setPageSize finds the two page arrows by equality on
     * their title rather than by position, so they can move in this list without changing
     * setPageSize.
     */
    private val toolsLazy = lazy {
        listOf(
            AnimPaperTool(R.drawable.ic_tool_anim_24, R.string.title_anim_paper),
            StaticPaperTool(R.drawable.ic_tool_static_24, R.string.title_static_paper),
            ShapeTool(R.drawable.ic_shape_add_line_24, R.string.title_shape),
            TextTool(R.drawable.ic_text_box_24, R.string.title_text),
            PreviousPageTool(),
            DeleteTool(R.drawable.ic_tool_delete_24, R.string.menu_delete),
            UndoTool(R.drawable.ic_arrow_backward_24_selector, R.string.title_backward),
            RedoTool(R.drawable.ic_arrow_forward_24_selector, R.string.title_forward),
            NextPageTool()
        )
    }
    private val tools: List<ScrapTool> get() = toolsLazy.value

    private val adapterLazy = lazy {
        BelneLiaAdapter(tools).apply {
            // Starts with nothing selected (NO_POSITION is -1), the same value clearSelection
            // checks for.
            selectedPosition = RecyclerView.NO_POSITION
        }
    }
    val adapter: BelneLiaAdapter get() = adapterLazy.value

    /**
     * Highest page number; setPageSize greys the forward arrow when the page it is given equals
     * this value.
     */
    var maxPage = 1
    private var listener: ScrapToolListener? = null

    private var pageSize = 1

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_scrap_bottom_tools, this, false)
        addView(view)
        val toolsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv)
            )
        toolsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        toolsList.adapter = adapter
        adapter.itemClickListener = ToolClickListener(context)
    }

    /**
     * Dispatches by the tool's concrete type. Greyed page arrows still reach the listener here,
     * because setPageSize changes only their icon.
     */
    inner class ToolClickListener(val context: Context) : (View, Int, ScrapTool) -> Unit {
        override fun invoke(view: View, position: Int, item: ScrapTool) {
            val toolsAdapter = adapter
            // Delete hands the listener a clearSelection callback, so the listener can reset the
            // highlighted tool itself.
            when (item) {
                is AnimPaperTool -> listener?.carryAddAnimPaper()
                is StaticPaperTool -> listener?.carryAddStaticPaper()
                is ShapeTool -> listener?.carryAddShape()
                is TextTool -> listener?.carryAddText()
                is UndoTool -> listener?.carryUndo()
                is RedoTool -> listener?.carryRedo()
                is DeleteTool -> listener?.carryDelete(clearSelection = { clearSelection() })

                is NextPageTool -> listener?.carryNextPage()
                is PreviousPageTool -> listener?.carryPreviousPage()
                else -> {
                    item.selected = !item.selected
                    toolsAdapter.notifyItemChanged(toolsAdapter.selectedPosition, Unit)
                }
            }
        }
    }

    /**
     * Unhighlights the adapter's selected tool, if there is one, by flipping its selected flag and
     * redrawing that row with a Unit payload, then records that nothing is selected. A second call
     * in a row does nothing, because the position is already -1.
     */
    fun clearSelection() {
        adapter.apply {
            if (selectedPosition != -1) {
                items[selectedPosition].selected = !items[selectedPosition].selected
                notifyItemChanged(selectedPosition, Unit)
            }
            selectedPosition = RecyclerView.NO_POSITION
        }
    }

    fun setListener(listener: ScrapToolListener) {
        this.listener = listener
    }

    /**
     * Updates both page arrows for the given page. With maxPage 3, page 1 greys back and enables
     * forward, page 2 enables both, and page 3 greys forward; with maxPage 1 and page 1, both are
     * grey. Both arrows are redrawn on every call, even when their icon is unchanged.
     */
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
        // A fresh NextPageTool equals the listed one because equality compares titleRes only.
        val nextPosition = adapter.items.indexOf(NextPageTool())
        if (pageSize == maxPage) {
            adapter.items[nextPosition].iconRes = R.drawable.ic_arrow_forward_disable_24
        } else {
            adapter.items[nextPosition].iconRes = R.drawable.ic_arrow_forward_24_selector
        }
        adapter.notifyItemChanged(nextPosition)

        val previousPosition = adapter.items.indexOf(PreviousPageTool())
        if (pageSize == 1) {
            adapter.items[previousPosition].iconRes = R.drawable.ic_arrow_backward_disable_24
        } else {
            adapter.items[previousPosition].iconRes = R.drawable.ic_arrow_backward_24_selector
        }
        adapter.notifyItemChanged(previousPosition)
    }
}
