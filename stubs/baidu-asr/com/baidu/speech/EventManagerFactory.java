// Stand-in for Baidu speech recognition (not served; needs Baidu's server and a microphone), a plain one for a
// device without a microphone and a recognizer that hears nothing: "asr.start" answers asr.ready and asr.begin
// and starts recording; "asr.stop" writes the recording (silence, 16 kHz 16-bit mono PCM, as long as it ran) to
// the start's "outfile" and answers asr.end, asr.finish with no error and no result, and asr.exit;
// "asr.cancel" answers asr.exit.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.FileOutputStream;
import org.json.JSONObject;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
            private final Handler main = new Handler(Looper.getMainLooper());
            private String outfile;
            private long startedAt;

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
                    try {
                        outfile = new JSONObject(params).optString("outfile", null);
                    } catch (Exception e) {
                        outfile = null;
                    }
                    startedAt = System.currentTimeMillis();
                    emit("asr.ready", "{}");
                    emit("asr.begin", "{}");
                } else if ("asr.stop".equals(command)) {
                    if (outfile != null) {
                        long samples = (System.currentTimeMillis() - startedAt) * 16;
                        try (FileOutputStream out = new FileOutputStream(outfile)) {
                            out.write(new byte[(int) samples * 2]);
                        } catch (Exception ignored) {
                        }
                    }
                    outfile = null;
                    emit("asr.end", "{}");
                    emit("asr.finish", "{\"error\":0,\"sub_error\":0,\"desc\":\"\",\"origin_result\":{}}");
                    emit("asr.exit", "{}");
                } else if ("asr.cancel".equals(command)) {
                    outfile = null;
                    emit("asr.exit", "{}");
                }
            }
        };
    }
}
