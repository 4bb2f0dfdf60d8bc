/*
 * A single-line, end-ellipsized TextView for talk tags whose style is set in init and whose
 * remaining setup is posted to run after construction.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.client.core.widget.TalkTagItemInit
import com.zhy.qianyan.R

class TalkTagItemTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 15f
        // A color state list lets the text color follow the view's state, such as selected or
        // pressed, as defined in that resource.
        setTextColor(ContextCompat.getColorStateList(context, R.color.talk_tag_item_text_color))
        setBackgroundResource(R.drawable.talk_tag_item_text_bg)

        post(TalkTagItemInit(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
