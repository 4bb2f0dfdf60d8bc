package app.diary

import android.view.MotionEvent
import android.view.View

/** Set on a guide overlay: takes every touch, so nothing under the overlay reacts while it shows. */
class GuideTouchBlocker : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
