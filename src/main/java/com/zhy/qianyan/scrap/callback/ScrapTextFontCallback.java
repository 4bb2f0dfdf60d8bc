/*
 * Reports a chosen typeface to the listener as its material bean.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;

public interface ScrapTextFontCallback {

    void textTypefaceCallback(ScrapMaterialDataBean bean);
}
