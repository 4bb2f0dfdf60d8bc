// Stand-in for the NetEase NIM SDK's AVChat (real-time audio: an RTC engine, a plain stand-in by rule).
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import java.util.Map;
import java.util.Set;

/**
 * AVChatManager here calls only onJoinedChannel, from joinRoom2, with code 200, null file names
 * and zero elapsed time; it raises none of the other events declared here.
 */
public interface AVChatStateObserver {
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onDisconnectServer(int code);

    void onLeaveChannel();

    void onTakeSnapshotResult(String account, boolean success, String file);

    void onConnectionTypeChanged(int netType);

    void onAVRecordingCompletion(String account, String filePath);

    void onVideoFpsReported(String account, int fps);

    void onAudioMixingEvent(int event);

    void onCallEstablished();

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);

    void onAudioEffectPreload(int effectId, int result);

    void onAudioRecordingCompletion(String filePath);

    void onSubscribeVideoResult(String account, int videoType, int result);

    void onProtocolIncompatible(int status);

    void onSubscribeAudioResult(int result);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);

    void onRemotePublishVideo(String account, int[] videoTypes);

    void onRemoteUnpublishVideo(String account);

    void onDeviceEvent(int code, String desc);

    void onUnsubscribeVideoResult(String account, int videoType, int result);

    void onUnsubscribeAudioResult(int result);

    void onLiveEvent(int event);

    void onFirstVideoFrameAvailable(String account);

    void onUnpublishVideoResult(int result);

    void onAudioMixingProgressUpdated(long progressMs, long durationMs);

    void onLowStorageSpaceWarning(long availableSize);

    void onAudioEffectPlayEvent(int effectId, int event);

    boolean onVideoFrameFilter(VideoFrame input, VideoFrame[] outputFrames, VideoFilterParameter filterParameter);

    void onAudioDeviceChanged(int device, Set<Integer> set, boolean shouldSelect);

    void onAudioRecordingStart(String fileDir);

    void onPublishVideoResult(int result);

    void onAVRecordingStart(String account, String fileDir);

    void onSessionStats(AVChatSessionStats sessionStats);

    void onFirstVideoFrameRendered(String account);
}
