/*
 * Holds one application-wide ServiceLocator that lazily builds and caches five dispatcher and
 * store objects. Callers reach the single instance through getInstance. The context field must be
 * assigned before any getter runs, because every constructor receives it. After the first request,
 * each getter returns the same cached object.
 */
package app.chat.manager

import android.annotation.SuppressLint
import app.chat.listener.MessageDispatcher
import app.event.MainThreadDispatcher
import app.ui.binding.AppEventDispatcher
import audio.AudioStore
import com.zhy.qianyan.QianyanApplication
import kotlin.jvm.Volatile
import rtc.RtcEventBus

/**
 *
 * 服务定位器
 *
 */
class ServiceLocator {

    /**
     * Must be set before the first getter call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: QianyanApplication

    private var bookStore: AppEventDispatcher? = null

    private var cacheStore: MessageDispatcher? = null

    private var networkClient: MainThreadDispatcher? = null

    private var mediaStore: RtcEventBus? = null

    private var audioStore: AudioStore? = null

    /**
     * Every getter follows one pattern: create on the first call, then reuse, and the !! holds
     * because the field was just assigned.
     */
    fun getAudioStore(): AudioStore {
        if (audioStore == null) {
            audioStore = AudioStore(context)
        }
        return audioStore!!
    }

    fun getCacheStore(): MessageDispatcher {
        if (cacheStore == null) {
            cacheStore = MessageDispatcher(context)
        }
        return cacheStore!!
    }

    fun getMediaStore(): RtcEventBus {
        if (mediaStore == null) {
            mediaStore = RtcEventBus(context)
        }
        return mediaStore!!
    }

    fun loginSyncObservable(): MainThreadDispatcher {
        if (networkClient == null) {
            networkClient = MainThreadDispatcher(context)
        }
        return networkClient!!
    }

    fun getBookStore(): AppEventDispatcher {
        if (bookStore == null) {
            bookStore = AppEventDispatcher(context)
        }
        return bookStore!!
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ServiceLocator? = null

        fun getInstance(): ServiceLocator {
            // The unlocked read skips the lock once an instance exists. The second check inside
            // the lock stops two threads that both saw null from each building an instance, and
            // @Volatile makes the stored instance visible to all threads.
            return instance ?: synchronized(this) {
                instance ?: ServiceLocator().also { instance = it }
            }
        }
    }

}
