/*
 * Both methods pass their arguments unchanged to TalkingData's TCAgent.onEvent, the second with a
 * label sent alongside the event id.
 */
package com.zhy.qianyan.utils;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/**
 * The React Native version's events, reported to TalkingData.
 */
public class TCAgentUtil {

    public static void onEvent(Context context, String eventId) {
        TCAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        TCAgent.onEvent(context, eventId, label);
    }
}
