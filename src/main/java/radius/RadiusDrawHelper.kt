package radius

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.zhy.qianyan.R

/**
 * Paints a view's background as a rounded rectangle of backgroundColor, with the corner radius
 * read from the RadiusView attributes.
 */
class RadiusDrawHelper(private val view: View, context: Context, attrs: AttributeSet?) {
    var backgroundColor: Int
    private val radius: Float

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadiusView)
        backgroundColor = array.getColor(R.styleable.RadiusView_rv_backgroundColor, Color.TRANSPARENT)
        radius = array.getDimension(R.styleable.RadiusView_rv_radius, 0f)
        array.recycle()
    }

    fun refresh() {
        view.background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = radius
        }
    }
}
