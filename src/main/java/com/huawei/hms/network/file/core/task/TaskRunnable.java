/*
 * Packs a target, an integer kind and a payload into one Runnable; when run, it casts both to the
 * types that kind implies and passes the payload to the matching handler.
 */
package com.huawei.hms.network.file.core.task;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;

import com.huawei.hms.network.file.api.Progress;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, kind, payload, which differs from field order; all fields are
     * final, so dispatch is fixed once built.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // The kind selects which target type receives the payload.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FileTask.onProgress((FileTask) target, (Progress) payload);
                break;
            case 1:
                com.netease.nimlib.d.b.a_2.q((com.netease.nimlib.d.b.a_2) target, (Context) payload);
                break;
            // Any kind other than 0 or 1, negatives included, lands here, so target and payload
            // must fit these casts or run throws ClassCastException.
            default:
                ((camera.SessionStateCallbacks.Adapter) target).callback.onClosed((CameraCaptureSession) payload);
                break;
        }
    }
}
