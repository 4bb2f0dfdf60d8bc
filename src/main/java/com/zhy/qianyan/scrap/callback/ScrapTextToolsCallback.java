/*
 * Collects every text-tool result in one interface: entered text, color string, alignment int,
 * typeface material, and hiding the tools.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;

public interface ScrapTextToolsCallback {

    void textCallback(String text);
    void textColorCallback(String colorStr);
    void textAlignCallback(int align);
    void textTypefaceCallback(ScrapMaterialDataBean dataBean);
    void hideCallback();

}
