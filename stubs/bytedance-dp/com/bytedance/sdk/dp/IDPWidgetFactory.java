// Stand-in for the ByteDance DP content SDK (feeds and video ads; ads/content: a plain stand-in by rule). Its widgets are empty fragments.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
}
