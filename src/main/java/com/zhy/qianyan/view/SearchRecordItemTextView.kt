/*
 * A single-line TextView for search records that is styled in init and cut with an ellipsis at the
 * end when its text overflows.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.client.core.widget.SearchRecordItemInit
import com.zhy.qianyan.R

class SearchRecordItemTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // The property setter takes scaled pixels, so 13 follows the user's font scale.
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.black3))
        setBackgroundResource(R.drawable.tag_search_record_bg)

        // The extra setup is posted, so it runs after construction rather than inside it.
        post(SearchRecordItemInit(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
