/*
 * Adapter whose four handlers are all empty, so subclasses override only the success or failure
 * variants they need.
 */
package com.zhy.qianyan.im.data;

import com.zhy.qianyan.net.OnRepositoryCallback;

public class OnTasksCallback<T> implements OnRepositoryCallback<T> {
    @Override
    public void onSuccess(T data) {

    }

    public void onSuccess(T data, boolean fromRemote) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    public void onFailure(Throwable throwable, boolean fromServer) {

    }
}
