/*
 * Receives speech-recognition engine events and turns each named event into a callback on the task
 * held in listener. StartAsrCoroutine sets listener and recognizedText, creates eventManager and
 * registers this object before sending start. StopAsrCoroutine sends stop through the same
 * eventManager. Partial and finish events carry JSON params that AsrResult.parse decodes, while
 * the exit event reports recognizedText and then clears it. On ON_DESTROY the registration and the
 * engine reference are dropped, so the next start builds a fresh engine.
 */
package speech.asr

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import app.task.AbstractTask

class AsrManager(val context: Context) : EventListener, LifecycleObserver {

    var listener: AbstractTask<AsrResult>? = null

    companion object {
        const val TAG = "ASRManager"
    }

    /**
     * Created by StartAsrCoroutine and set to null on destroy; while it is null, stop requests do
     * nothing and return null.
     */
    var eventManager: EventManager? = null

    /**
     * Holds the output file path that StartAsrCoroutine assigns before each start; it is passed to
     * onRecordEnd on exit and then reset.
     */
    var recognizedText = ""

    /**
     * Runs only when this object observes a Lifecycle; unregistering before dropping the reference
     * stops the engine from calling back into a manager being torn down.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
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
        when (name) {
            "asr.ready" -> {
                Log.d(TAG, name)
            }
            "asr.begin" -> {
                // 引擎就绪后，可以说话
                Log.d(TAG, name)

                listener?.onRecordStart()
            }
            "asr.end" -> {
                Log.d(TAG, name)
            }
            "asr.exit" -> {
                Log.d(TAG, name)

                // 回调文件路径
                listener?.onRecordEnd(recognizedText)
                // Cleared after the callback, so a later exit without a new start reports an empty
                // string rather than the previous path.
                recognizedText = ""
            }
            "asr.partial" -> {
                params?.run {
                    Log.d(TAG, "$name $this")
                    val asrResult = AsrResult.parse(this)
                    // Only these three result types produce a callback; any other type, including
                    // the empty type left by a failed parse, is ignored.
                    if (asrResult.resultType == "final_result") {
                        // 一句话的最终识别结果
                        var str = ""
                        val array: Array<out String?> = asrResult.results
                        if (array.isNotEmpty()) {
                            // An empty result array leaves an empty string, and a null from firstOrNull
                            // also becomes an empty string.
                            str = array.firstOrNull() ?: ""
                        }

                        listener?.onResult(str, asrResult)
                    } else if (asrResult.resultType == "partial_result") {
                        // 一句话的临时识别结果
                        listener?.onTemporaryResult(asrResult.results)
                    } else if (asrResult.resultType == "nlu_result") {
                        // 一句话的语义解析结果
                        if (data != null) {
                            // The semantic result comes in the data bytes rather than in params,
                            // decoded from offset for length bytes.
                            listener?.onNluResult(String(data, offset, length))
                        }
                    }
                }

            }
            "asr.finish" -> {
                params?.run {
                    Log.d(TAG, "$name $this")
                    val asrResult = AsrResult.parse(this)
                    // A params string that fails to parse keeps error -1 and reaches onError,
                    // while JSON with no error key yields 0 and goes to onFinish.
                    if (asrResult.error != 0) {
                        listener?.onError(
                            asrResult.error,
                            asrResult.subError,
                            asrResult.desc,
                            asrResult
                        )
                    } else {
                        listener?.onFinish(asrResult)
                    }
                }
            }
            "asr.long-speech.finish" -> {
                // 长语音
                Log.d(TAG, name)
            }
            else -> {}
        }
    }

}
