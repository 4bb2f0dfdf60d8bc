package com.zhy.qianyan.view;

/**
 * Keeps the one row of a list whose SlidingMenu is open, so that another row's swipe or a tap
 * closes it.
 */
public class SlidingMenuAdapterHelper {

    private static final SlidingMenuAdapterHelper INSTANCE = new SlidingMenuAdapterHelper();

    private SlidingMenu scrollingMenu;

    public static SlidingMenuAdapterHelper getInstance() {
        return INSTANCE;
    }

    public void setScrollingMenu(SlidingMenu menu) {
        scrollingMenu = menu;
    }

    public void closeOpenMenu() {
        if (scrollingMenu != null) {
            scrollingMenu.closeMenu();
            scrollingMenu = null;
        }
    }
}
