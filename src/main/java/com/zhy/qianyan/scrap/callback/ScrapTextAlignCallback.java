/*
 * Reports a chosen text alignment to the listener as an int code.
 */
package com.zhy.qianyan.scrap.callback;

public interface ScrapTextAlignCallback {

    void textAlignCallback(int align);
}
