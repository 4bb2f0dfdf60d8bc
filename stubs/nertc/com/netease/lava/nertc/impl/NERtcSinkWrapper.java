// Stand-in for the NetEase NERtc (lava) RTC engine (an RTC engine with a media server: a plain stand-in by rule).
// p(callback) is the engine's hand-off of a queued event to the app's callback: there is no engine, so no event.
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public class NERtcSinkWrapper {
    public static void p(NERtcCallbackEx callback) {
    }
}
