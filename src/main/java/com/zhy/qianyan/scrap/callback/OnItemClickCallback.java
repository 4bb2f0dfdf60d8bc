/*
 * Reports a click on the item at a given position.
 */
package com.zhy.qianyan.scrap.callback;

public interface OnItemClickCallback {

    void onItemClick(int position);
}
