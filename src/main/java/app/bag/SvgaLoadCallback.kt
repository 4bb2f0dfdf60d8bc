/*
 * Connects SvgaLoader results to a suspended coroutine. On success it builds a drawable with an
 * empty dynamic entity, installs a finish callback and starts playback, and the continuation
 * resumes when playback finishes. On a load error it resumes at once, so the caller moves on to
 * the next animation.
 */
package app.bag

import com.opensource.svgaplayer.SVGAImageView
import svga.SvgaAnimationCallback
import svga.SvgaDrawable
import svga.SvgaDynamicEntity
import svga.SvgaEntity
import svga.SvgaLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 创建 SVGA 加载回调，并在动画结束后回调 continuation。
 */
class SvgaLoadCallback(
    private val svgaView: SVGAImageView,
    private val continuation: Continuation<Unit>
) : SvgaLoader.Callback {

    override fun onLoaded(entity: SvgaEntity) {
        val dynamicEntity = SvgaDynamicEntity()
        val drawable = SvgaDrawable(entity, dynamicEntity)
        // The finish callback must be set before playback starts, so that the end of the animation
        // resumes the waiting collector.
        svgaView.callback = SvgaFinishCallback(continuation)
        svgaView.setImageDrawable(drawable)
        svgaView.startAnimation()
    }

    override fun onError() {
        continuation.resume(Unit)
    }

    class SvgaFinishCallback(
        private val continuation: Continuation<Unit>
    ) : SvgaAnimationCallback {
        override fun onFinished() {
            continuation.resume(Unit)
        }
    }
}
