/*
 * Turns speech-recognition events from the Baidu speech SDK into calls on an AsrListener, choosing
 * the callback by event name. Result and finish events have their params parsed by
 * AsrResult.AsrResultParser first. The latest final text is kept between events and handed over
 * when recognition exits. As a lifecycle observer, it detaches itself from the event manager on
 * destroy.
 */
package com.zhy.qianyan.utils.asr

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import tk.AsrListener

class ASRManager(
    private val context: Context
): EventListener, LifecycleObserver {

    private val tag = "ASRManager"

    // 语音识别事件管理器
    private var eventManager: EventManager? = null

    var listener: AsrListener? = null

    /**
     * First string of the latest final_result; stays empty if none arrived and is cleared after
     * asr.exit.
     */
    private var recognizedText = ""

    /**
     * Runs only if this object was added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        eventManager?.unregisterListener(this)
        eventManager = null
    }

    override fun onEvent(
        name: String?,
        params: String?,
        data: ByteArray?,
        offset: Int,
        length: Int
    ) {
        // Events with no name are dropped, and names not listed below do nothing.
        name ?: return
        when (name) {
            "asr.ready" -> {
                Log.d(tag, name)
                listener?.onReady()
            }
            "asr.begin" -> {
                Log.d(tag, name)
                listener?.onBegin()
            }
            "asr.end" -> {
                Log.d(tag, name)
                listener?.onEnd()
            }
            "asr.partial" -> {
                // Without params there is nothing to parse, so the event is dropped without
                // logging.
                params ?: return
                Log.d(tag, "$name $params")
                val result = AsrResult.AsrResultParser.parse(params)
                when (result.resultType) {
                    "final_result" -> {
                        val results = result.results
                        // For example, results ["hello", "hallo"] give "hello", and an empty list
                        // gives "".
                        val finalText = if (results.isNotEmpty()) results.firstOrNull() ?: "" else ""
                        recognizedText = finalText
                        listener?.onFinalResult(result, finalText)
                    }
                    "partial_result" -> listener?.onPartialResult(result, result.results)
                    "nlu_result" -> {
                        // The NLU payload comes in the bytes from offset for length, decoded as
                        // UTF-8; null data skips the callback.
                        data?.let {
                            listener?.onNluResult(String(data, offset, length, Charsets.UTF_8))
                        }
                    }
                }

            }
            "asr.finish" -> {
                params ?: return
                Log.d(tag, "$name $params")
                val result = AsrResult.AsrResultParser.parse(params)
                val errorCode = result.errorCode
                // A nonzero code calls only onError, and zero calls only onFinish.
                if (errorCode != 0) {
                    listener?.onError(errorCode, result.errorMessage, result.subErrorMessage, result)
                } else {
                    listener?.onFinish(result)
                }
            }
            "asr.long-speech.finish" -> {
                Log.d(tag, name)
                listener?.onLongSpeechFinish()
            }
            "asr.exit" -> {
                Log.d(tag, name)
                // Hands over the last final text, then clears it so the next session starts empty.
                listener?.onExit(recognizedText)
                recognizedText = ""
            }
        }
    }
}
