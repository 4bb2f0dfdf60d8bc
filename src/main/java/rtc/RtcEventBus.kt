package rtc

import android.app.Application

/**
 * The app-wide holder of voice-room (RTC) event listeners that ServiceLocator creates once; no
 * caller registers on it yet.
 */
class RtcEventBus(context: Application)
