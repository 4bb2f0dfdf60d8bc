/*
 * Reports the material picked in a shop, and asks to hide the shop.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;

public interface ScrapShopCallback {

    void onChooseMaterial(ScrapMaterialDataBean bean);
    void hideShop();
}
