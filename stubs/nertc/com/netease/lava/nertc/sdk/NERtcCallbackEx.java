// Stand-in for the NetEase NERtc (lava) RTC engine (an RTC engine with a media server: a plain stand-in by rule).
// The engine reports to it; with no engine here, nothing does.
package com.netease.lava.nertc.sdk;

public interface NERtcCallbackEx {
}
