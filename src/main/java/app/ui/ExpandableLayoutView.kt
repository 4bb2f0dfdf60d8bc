/*
 * Subclasses AppCompatTextView with only the three-argument constructor and adds no behavior of
 * its own.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableLayoutView : AppCompatTextView {

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
