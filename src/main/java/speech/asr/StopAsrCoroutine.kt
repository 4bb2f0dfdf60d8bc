/*
 * Asks the manager's recognition engine to stop; returns null and has no effect when no engine
 * exists.
 */
package speech.asr

/**
 * 结束协程结果
 */
class StopAsrCoroutine(
    private val manager: AsrManager,

    ) {

    operator fun invoke(): Unit? {
        return manager.eventManager?.send("asr.stop", null, null, 0, 0)
    }

}
