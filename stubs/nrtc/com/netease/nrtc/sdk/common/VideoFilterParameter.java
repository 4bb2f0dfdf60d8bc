// Stand-in for the NetEase NRTC engine's video filter parameter (an RTC engine: a plain stand-in by rule).
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
