/*
 * Generic callback receiving either the typed result or a failure Throwable.
 */
package com.zhy.qianyan.net;

public interface OnRepositoryCallback<T> {

    public void onSuccess(T response);

    public void onFailure(Throwable throwable);
}
