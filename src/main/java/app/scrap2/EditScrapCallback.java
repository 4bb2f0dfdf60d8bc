/*
 * Single-method callback contract that hands an EditScrapActivity to onResult.
 */
package app.scrap2;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;

public interface EditScrapCallback {

    void onResult(EditScrapActivity activity);
}
