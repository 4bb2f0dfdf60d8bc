package app.ui

import android.content.Context
import android.util.AttributeSet
import l.A_2

class ExpandableLayoutView : A_2 {

  /**
   * Only this constructor exists, so defStyleAttr is always required.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
