/*
 * Starts one recognition session. It points the manager at the given callback, picks a fresh PCM
 * output path under the app's external asr files directory, and sends a start command with JSON
 * parameters. The engine is created once and reused across calls, and the manager is registered as
 * its listener so events reach the callback.
 */
package speech.asr

import com.baidu.speech.EventManagerFactory
import java.io.File
import java.util.UUID
import logging.Logger
import org.json.JSONObject
import app.task.AbstractTask

/**
 * 开始识别协程
 */
class StartAsrCoroutine(
    private val manager: AsrManager,
    private val callback: AbstractTask<AsrResult>,
) {
    operator fun invoke(): Unit? {
        manager.listener = callback

        val context = manager.context

        val baseDir = context.getExternalFilesDir("asr")
        // A random UUID gives each session its own file, named like asr-<uuid>.pcm.
        manager.recognizedText = "${baseDir}/asr-${UUID.randomUUID()}.pcm"

        // Directory or file creation failures are only logged; the start command is still sent.
        kotlin.runCatching {
            if (baseDir != null && !baseDir.exists()) {
                baseDir.mkdirs()
            }

            File(manager.recognizedText).apply {
                if (!exists()) {
                    createNewFile()
                }
            }
        }.onFailure {
            Logger.error("file err:", "ASRManager", it)
        }

        val json: JSONObject = JSONObject().apply {
            put("accept-audio-data", true)
            put("disable-punctuation", false)
            put("outfile", manager.recognizedText)
            put("accept-audio-data", true)
            put("pid", 15372)
            put("vad", "touch")
        }

        val paramsString = json.toString()

        if (manager.eventManager == null) {
            manager.eventManager = EventManagerFactory.create(context, "asr")
        }

        manager.eventManager?.registerListener(manager)

        // Yields Unit once the command is dispatched, and null only when eventManager is null.
        return manager.eventManager?.send("asr.start", paramsString, null, 0, 0)
    }

}
