/*
 * Supplies empty bodies for the AVChatStateObserver callbacks listed here, so a subclass overrides
 * only the events it needs. Being abstract, it can leave any other observer methods to subclasses.
 * The three frame filter hooks return false and leave their frames untouched, and every other hook
 * does nothing.
 */
package com.zhy.qianyan.im.listener

import com.netease.nimlib.sdk.avchat.AVChatStateObserver
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame
import com.netease.nrtc.sdk.common.VideoFilterParameter
import com.netease.nrtc.sdk.video.VideoFrame

/**
 * Cannot be instantiated directly: a subclass or anonymous object must extend it and implement any
 * observer method not overridden here.
 */
abstract class NIMAVChatStateCallback : AVChatStateObserver {
    override fun onTakeSnapshotResult(account: String?, success: Boolean, file: String?) {

    }

    override fun onConnectionTypeChanged(netType: Int) {

    }

    override fun onAVRecordingCompletion(account: String?, filePath: String?) {

    }

    override fun onVideoFpsReported(account: String?, fps: Int) {

    }

    override fun onAudioMixingEvent(event: Int) {

    }

    override fun onCallEstablished() {

    }

    /**
     * Filter hook for whole AVChatVideoFrame instances; maybeDualInput is ignored and the frame is
     * never modified here.
     */
    override fun onVideoFrameFilter(frame: AVChatVideoFrame?, maybeDualInput: Boolean): Boolean {

        // Constant false, so a subclass that processes frames must override this and return its
        // own result.
        return false
    }

    override fun onNetworkQuality(account: String?, quality: Int, stats: AVChatNetworkStats?) {

    }

    override fun onReportSpeaker(speakers: MutableMap<String, Int>?, mixedEnergy: Int) {

    }

    override fun onVideoFrameResolutionChanged(account: String?, width: Int, height: Int, rotate: Int) {

    }

    override fun onAudioEffectPreload(effectId: Int, result: Int) {

    }

    override fun onAudioRecordingCompletion(filePath: String?) {

    }

    override fun onSubscribeVideoResult(account: String?, videoType: Int, result: Int) {

    }

    override fun onProtocolIncompatible(status: Int) {

    }

    override fun onSubscribeAudioResult(result: Int) {

    }

    /**
     * Audio counterpart of the video filter: the frame is ignored and the result is always false.
     */
    override fun onAudioFrameFilter(frame: AVChatAudioFrame?): Boolean {

        return false
    }

    override fun onRemotePublishVideo(account: String?, videoTypes: IntArray?) {

    }

    override fun onRemoteUnpublishVideo(account: String?) {

    }

    override fun onDeviceEvent(code: Int, desc: String?) {

    }

    override fun onUnsubscribeVideoResult(account: String?, videoType: Int, result: Int) {

    }

    override fun onUnsubscribeAudioResult(result: Int) {

    }

    override fun onLiveEvent(event: Int) {

    }

    override fun onFirstVideoFrameAvailable(account: String?) {

    }

    override fun onUnpublishVideoResult(result: Int) {

    }

    override fun onAudioMixingProgressUpdated(progressMs: Long, durationMs: Long) {

    }

    override fun onLowStorageSpaceWarning(availableSize: Long) {

    }

    override fun onAudioEffectPlayEvent(effectId: Int, event: Int) {

    }

    /**
     * Second video filter overload, taking an input frame, an output frame array and filter
     * parameters; none of them are read or written here.
     */
    override fun onVideoFrameFilter(input: VideoFrame?, outputFrames: Array<out VideoFrame>?, filterParameter: VideoFilterParameter?): Boolean {

        return false
    }

    override fun onAudioDeviceChanged(device: Int, set: MutableSet<Int>?, shouldSelect: Boolean) {

    }

    override fun onAudioRecordingStart(fileDir: String?) {

    }

    override fun onPublishVideoResult(result: Int) {

    }

    override fun onAVRecordingStart(account: String?, fileDir: String?) {

    }

    override fun onSessionStats(sessionStats: AVChatSessionStats?) {

    }

    override fun onFirstVideoFrameRendered(account: String?) {

    }
}
