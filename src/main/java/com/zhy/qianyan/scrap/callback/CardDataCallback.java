/*
 * Receives item changes: an added object, or a removal or revision by index.
 */
package com.zhy.qianyan.scrap.callback;

public interface CardDataCallback {

    void addDataCallback(Object data);

    void removeCallback(int index);

    void reviseCallback(int index);
}
