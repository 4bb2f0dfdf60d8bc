/*
 * Reports an item click by passing the clicked View rather than a position.
 */
package com.zhy.qianyan.scrap.callback;

import android.view.View;

public interface OnRecyclerViewItemClickListener {

    void onItemClick(View v);
}
