// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk;

/** The answer to one request; the stand-in has it at once and hands it to the callback on the main thread. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<? super T> callback);
}
