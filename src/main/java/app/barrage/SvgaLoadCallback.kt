/*
 * Turns SVGA parsing and playback into one suspension. On parse completion it wraps the animation
 * in a drawable, sets it on the view and starts playback, and the continuation resumes when
 * playback finishes. A parse error resumes it at once.
 */
package app.barrage

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SvgaLoadCallback(private val svgaView: SVGAImageView, private val continuation: Continuation<Unit>) :
    SVGAParser.ParseCompletion {

    /**
     * The finish callback is set before the drawable and the start call, so the end of this run is
     * not missed.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // 将加载好的动画，放入自定义的Drawable中，并设置给ImageView
        val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
        svgaView.callback = SvgaFinishCallback(continuation)
        svgaView.setImageDrawable(drawable)
        // 开始播放动画
        svgaView.startAnimation()
    }

    /**
     * Resuming here lets the waiting caller continue instead of staying suspended.
     */
    override fun onError() {
        continuation.resume(Unit)
    }

    /**
     * Only onFinished resumes the continuation; repeat, pause and step events are ignored.
     */
    class SvgaFinishCallback(private val continuation: Continuation<Unit>) : SVGACallback {

        override fun onFinished() {
            continuation.resume(Unit)
        }

        override fun onRepeat() {

        }

        override fun onPause() {

        }

        override fun onStep(frame: Int, percentage: Double) {

        }

    }

}
