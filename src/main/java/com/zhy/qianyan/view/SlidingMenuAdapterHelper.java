package com.zhy.qianyan.view;

import java.lang.ref.WeakReference;

/**
 * Keeps the one row of a list whose SlidingMenu is open, so that another row's swipe or a tap
 * closes it.
 */
public class SlidingMenuAdapterHelper {

    private static final SlidingMenuAdapterHelper INSTANCE = new SlidingMenuAdapterHelper();

    private WeakReference<SlidingMenu> scrollingMenu;

    public static SlidingMenuAdapterHelper getInstance() {
        return INSTANCE;
    }

    public void setScrollingMenu(SlidingMenu menu) {
        scrollingMenu = menu == null ? null : new WeakReference<SlidingMenu>(menu);
    }

    public void closeOpenMenu() {
        if (scrollingMenu != null) {
            SlidingMenu menu = scrollingMenu.get();
            if (menu != null) {
                menu.closeMenu();
            }
            scrollingMenu = null;
        }
    }
}
