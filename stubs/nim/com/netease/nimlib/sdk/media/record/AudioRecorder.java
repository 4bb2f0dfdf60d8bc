// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
// There is no microphone here: a recording is an empty file in the cache folder whose length is the time between
// start and completion.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.SystemClock;
import java.io.File;
import java.io.IOException;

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
        } else {
            callback.onRecordSuccess(file, Math.min(SystemClock.elapsedRealtime() - startedAt, maxDuration * 1000L), recordType);
        }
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
