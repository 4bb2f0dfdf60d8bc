// Stand-in for the NetEase NRTC engine's video frame (an RTC engine: a plain stand-in by rule).
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
