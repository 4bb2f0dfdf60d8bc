// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
// There is no microphone here: a recording is an AMR file of silence in the cache folder (no-data frames of 20 ms,
// the type the callers record), as long as the time between start and completion.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.SystemClock;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private File file;
    private long startedAt;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        try {
            file = File.createTempFile("audio", recordType == RecordType.AMR ? ".amr" : ".aac", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        recording = true;
        callback.onRecordStart(file, recordType);
    }

    public void completeRecord(boolean cancel) {
        if (!recording) return;
        recording = false;
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
            return;
        }
        long length = Math.min(SystemClock.elapsedRealtime() - startedAt, maxDuration * 1000L);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // frame type 15 (no data), quality bit set: one byte a frame
            for (long frame = 0; frame < length / 20; frame++) out.write(0x7C);
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        callback.onRecordSuccess(file, length, recordType);
    }

    /** The recording reached its longest length: it ends and is kept. */
    public void handleEndRecord(boolean isReachedMaxTime, int maxTime) {
        if (isReachedMaxTime) completeRecord(false);
    }

    /** With no microphone the level is silence. */
    public int getCurrentRecordMaxAmplitude() {
        return 0;
    }

    public boolean isRecording() {
        return recording;
    }

    public void destroyAudioRecorder() {
        if (recording) completeRecord(true);
    }
}
