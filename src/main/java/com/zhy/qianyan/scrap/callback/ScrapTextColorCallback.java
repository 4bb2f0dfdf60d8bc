/*
 * Reports a chosen text color to the listener as a string.
 */
package com.zhy.qianyan.scrap.callback;

public interface ScrapTextColorCallback {

    void textColorCallback(String color);
}
