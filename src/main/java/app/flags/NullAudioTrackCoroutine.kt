/*
 * Reports a null AudioTrack to the listener as an error, if one is set.
 */
package app.flags

suspend fun AudioTrackManager.reportNullAudioTrack() {
    listener?.onError(Exception("audioTrack == null"))
}
