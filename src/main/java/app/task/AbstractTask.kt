package app.task

/**
 * Listener of a speech recognition session: the recording starts and ends (with the file it went
 * to), a sentence is recognised (final, temporary or as understood), or the session ends in an
 * error or with its last result. Each step is optional.
 */
abstract class AbstractTask<T> {
    open fun onRecordStart() {}

    open fun onRecordEnd(filepath: String) {}

    open fun onResult(temp: String?, result: T?) {}

    open fun onTemporaryResult(results: Array<String>) {}

    open fun onNluResult(result: String) {}

    open fun onError(errCode: Int, errSubCode: Int, descMessage: String, result: T?) {}

    open fun onFinish(result: T?) {}
}
