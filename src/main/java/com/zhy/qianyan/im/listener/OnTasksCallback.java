/*
 * Empty adapter for repository callbacks; subclasses override only the handlers they need. The
 * overloads taking an isCache flag are not part of OnRepositoryCallback, so callers must invoke
 * them directly.
 */
package com.zhy.qianyan.im.listener;

import com.zhy.qianyan.net.OnRepositoryCallback;

public class OnTasksCallback<T> implements OnRepositoryCallback<T> {

    @Override
    public void onSuccess(T response) {

    }

    public void onSuccess(T response, boolean isCache) {

    }

    @Override
    public void onFailure(Throwable t) {

    }

    public void onFailure(Throwable t, boolean isCache) {

    }


}
