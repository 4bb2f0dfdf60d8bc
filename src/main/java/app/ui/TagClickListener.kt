package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zhy.qianyan.core.data.model.TalkTag

/**
 * A talk tag's click in [com.zhy.qianyan.view.TalkTagsView]: the clicked tag alone shows selected,
 * then the tag is handed on.
 */
class TagClickListener(
    tagsView: ViewGroup,
    private val viewId: Int,
    private val textView: TextView,
    private val onClick: (tag: TalkTag) -> Unit,
    private val tag: TalkTag,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val layout = textView.parent as ViewGroup
        for (i in 0 until layout.childCount) layout.getChildAt(i).let { it.isSelected = it.id == viewId }
        onClick(tag)
    }
}
