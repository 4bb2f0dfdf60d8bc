/*
 * Delivers the material bean the user picked to the listener.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;

public interface ChooseMaterialCallback {

    void onChooseMaterial(ScrapMaterialDataBean bean);
}
