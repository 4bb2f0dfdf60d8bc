/*
 * Animates a ScrollLayout toward its target on each animation frame. It stores the animated
 * fraction, scrolls to the interpolated position, and reports the new position to the optional
 * scroll listener.
 */
package app.ui

import android.animation.ValueAnimator
import android.util.Log
import com.zhy.qianyan.view.ScrollLayout

class ScrollLayoutAnimatorListener(private val scrollLayout: ScrollLayout):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        scrollLayout.animFraction = animation.animatedValue as Float
        Log.i("txhlog1", "" + scrollLayout.animFraction);
        val tempScrollStart = scrollLayout.scrollStart
        // Position is start + fraction × (target − start): start 100, target 500 and fraction 0.25
        // scroll to 200, truncated to Int.
        val tempScrollEnd: Int = scrollLayout.animTarget


        //关键代码，使滑动逐渐过渡到目的地
        scrollLayout.scrollTo(
            0,
            (tempScrollStart + scrollLayout.animFraction * (tempScrollEnd - tempScrollStart)).toInt()
        )


        scrollLayout.postInvalidate()
        // With scrollY 300 and contentHeight 600, integer math reports 127; at or below
        // statusBarOffset it reports 0.
        val listener: ScrollLayout.OnScrollChangedListener? = scrollLayout.scrollListener
        // Past the offset, the scroll position is reported as an alpha value (0-255)
        if (scrollLayout.scrollY > scrollLayout.statusBarOffset) listener?.onScrollChanged(scrollLayout.scrollY * 255 / scrollLayout.contentHeight) else listener?.onScrollChanged(
            0
        )
    }
}
