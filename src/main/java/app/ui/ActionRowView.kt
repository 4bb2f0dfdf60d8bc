/*
 * A LinearLayout row whose onClick passes clicks from its title root or description to
 * onActionListener; clicks from any other view id are ignored.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zhy.qianyan.R

class ActionRowView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {
    lateinit var titleView: TextView

    lateinit var subtitleView: TextView

    var onActionListener: (() -> Unit)? = null
    /**
     * One-shot flag: the next title or description click is swallowed and clears it, so only that
     * single click is lost.
     */
    var suppressNextClick = false

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.it_title_root,
            R.id.it_description -> {
                if (suppressNextClick) {
                    suppressNextClick = false
                } else {
                    onActionListener?.invoke()
                }
            }
        }
    }
}
