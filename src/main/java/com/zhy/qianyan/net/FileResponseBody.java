/*
 * Wraps a response body so that every read of its source reports the bytes read so far, with the
 * body's length, to the ProgressListener. The type and length are taken from the wrapped body.
 */
package com.zhy.qianyan.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A download's body that tells its listener how much of it has been read.
 */
public class FileResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public FileResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The forwarding source is built once and cached, so the running total carries across
        // repeated source() calls.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long totalRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A return of -1 marks end of stream and adds nothing, but the listener is
                    // still told. For a 100-byte body read as 60 and then 40, it hears (100, 60),
                    // (100, 100), then (100, 100) again at -1. contentLength() is -1 when the
                    // length is unknown.
                    totalRead += read == -1 ? 0 : read;
                    listener.onProgress(contentLength(), totalRead);
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
