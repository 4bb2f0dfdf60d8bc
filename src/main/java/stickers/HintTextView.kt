package stickers

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The small "double tap to edit" label under a selected scrap sticker: white text on a dark
 * strip, so it reads on any page background.
 */
class HintTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
    }
}
