package app.ui

import android.content.Context
import android.util.AttributeSet
import l.A_2

/**
 * Only the three-argument constructor exists, so defStyleAttr is always required.
 */
class ExpandableFrameLayout : A_2 {

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
