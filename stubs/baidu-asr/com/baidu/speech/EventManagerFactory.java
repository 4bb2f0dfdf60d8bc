// Stand-in for Baidu speech recognition (not served; needs Baidu's server and a microphone).
// There is no recognition service here: "asr.start" answers asr.ready, then asr.finish with a network error
// (error 2) and asr.exit; "asr.stop"/"asr.cancel" answer asr.exit.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
            private final Handler main = new Handler(Looper.getMainLooper());

            @Override
            public void registerListener(EventListener listener) {
                if (!listeners.contains(listener)) listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            private void emit(String event, String params) {
                main.post(() -> {
                    for (EventListener listener : listeners) listener.onEvent(event, params, null, 0, 0);
                });
            }

            @Override
            public void send(String command, String params, byte[] data, int offset, int length) {
                if ("asr.start".equals(command)) {
                    emit("asr.ready", "{}");
                    emit("asr.finish", "{\"error\":2,\"sub_error\":2100,\"desc\":\"no speech service\",\"origin_result\":{}}");
                    emit("asr.exit", "{}");
                } else if ("asr.stop".equals(command) || "asr.cancel".equals(command)) {
                    emit("asr.exit", "{}");
                }
            }
        };
    }
}
