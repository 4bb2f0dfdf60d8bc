/*
 * Reports an uninitialized AudioTrack to the listener as an error, if one is set.
 */
package app.flags

suspend fun AudioTrackManager.reportUninitializedTrack() {
    listener?.onError(Exception("uninitialized AudioTrack"))
}
