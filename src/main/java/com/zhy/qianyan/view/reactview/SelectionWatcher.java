package com.zhy.qianyan.view.reactview;

/**
 * Receives the new selection start and end each time the selection changes.
 */
interface SelectionWatcher {

    /**
     * Called when selection changes
     */
    void onSelectionChanged(int selectStart, int selectEnd);
}
