/*
 * Like ScrapShopCallback's material choice and hide, plus a separate closeAnim notification.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;

public interface ScrapAnimShopCallback {

    void onChooseMaterial(ScrapMaterialDataBean bean);
    void hideShop();
    void closeAnim();
}
