/*
 * Plays gift animations one at a time from the lazyImageLoader channel. An item plays only when
 * the session's team info has giftAnim set and svgaView exists, and collection suspends until the
 * continuation handed to SvgaLoadCallback is resumed.
 */
package app.barrage

import app.cache.ClubCache
import com.opensource.svgaplayer.SVGAParser
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun BarragePanel.showGiftAnim(giftInfo: SVGAParser) {
    lazyImageLoader.receiveAsFlow().collect {
        if (ClubCache.getTeamInfo(params.sessionId)?.giftAnim == true) {
            // Without a view, this item is skipped and collection goes on with the next one.
            val view = svgaView ?: return@collect
            suspendCoroutine { continuation ->
                val url = try {
                    URL(it)
                } catch (e: Exception) {
                    null
                }
                // A string that fails to parse as a URL resumes at once, so it cannot stall the
                // queue.
                if (url == null) {
                    continuation.resume(Unit)
                    return@suspendCoroutine
                }
                giftInfo.decodeFromURL(url, SvgaLoadCallback(view, continuation))
            }
        }
    }
}
