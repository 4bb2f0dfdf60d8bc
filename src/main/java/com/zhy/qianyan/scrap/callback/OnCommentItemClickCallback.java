/*
 * Reports clicks on a top-level item, or on a child within a group.
 */
package com.zhy.qianyan.scrap.callback;

public interface OnCommentItemClickCallback {
    void onItemClick(int position);
    void onChildItemClick(int groupPosition, int childPosition);
}
