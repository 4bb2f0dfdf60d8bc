// Stand-in for the NetEase NERtc (lava) RTC engine (an RTC engine with a media server: a plain stand-in by rule).
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

public class NERtcParameters {
    final Map<String, Object> values = new HashMap<>();
}
