/*
 * Reports to the listener, when one is set, that getting the byte array failed.
 */
package app.flags

suspend fun AudioTrackManager.reportByteArrayFailure() {
    listener?.onError(Exception("get ByteArray failed"))
}
