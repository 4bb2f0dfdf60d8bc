package com.zhy.qianyan.utils;

import android.content.Context;

/**
 * The page that JS last opened natively (MainActivity acts on it when it resumes).
 */
public class ApiSp {

    private static final String KEY_CURRENT_PAGE = "current_page";

    private final Context context;

    public ApiSp(Context context) {
        this.context = context;
    }

    public void setCurrentPage(String page) {
        SPUtils.put(context, KEY_CURRENT_PAGE, page);
    }

    public String getCurrentPage() {
        return SPUtils.getString(context, KEY_CURRENT_PAGE);
    }
}
