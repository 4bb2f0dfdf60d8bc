/*
 * Plays gift animations one at a time from the fragment's giftAnimChannel. Each string is parsed
 * as a URL and loaded into the fragment's SVGA view. The collector suspends until the load
 * callback resumes it, so the next string is taken only after the current animation ends or fails.
 */
package app.bag

import com.zhy.qianyan.ui.setting.bag.BagFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import svga.SvgaLoader
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 展示礼物动画：依次取出 svga 地址，并等待每个动画播放结束。
 */
suspend fun BagFragment.showGiftAnim(svgaLoader: SvgaLoader) {
    giftAnimChannel.receiveAsFlow().collect(ShowGiftAnimCollector(this, svgaLoader))
}

private class ShowGiftAnimCollector(
    private val fragment: BagFragment,
    private val svgaLoader: SvgaLoader
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val svgaView = fragment.mBinding.svgaView
        // The collector stays suspended here until the callback calls resume, which keeps playback
        // strictly one after another.
        suspendCoroutine<Unit> { continuation ->
            val url = try {
                URL(value)
            } catch (e: Exception) {
                // A malformed string gives null and is skipped by resuming at once, so one bad
                // entry does not stop the flow.
                null
            }
            if (url != null) {
                svgaLoader.load(url, SvgaLoadCallback(svgaView, continuation))
            } else {
                continuation.resume(Unit)
            }
        }
    }
}
