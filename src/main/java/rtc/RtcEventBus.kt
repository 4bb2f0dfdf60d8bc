package rtc

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide holder of voice-room (RTC) event listeners that ServiceLocator creates once; the
 * voice room panels register their seat listeners on it.
 */
class RtcEventBus(context: Application) {
    val seatListeners = CopyOnWriteArrayList<SeatCallback>()

    fun registerListener(listener: SeatCallback, register: Boolean) {
        if (register) seatListeners.addIfAbsent(listener) else seatListeners.remove(listener)
    }
}
