/*
 * Callback that receives a WebViewActivity instance to act on.
 */
package app.web;

import com.zhy.qianyan.ui.web.WebViewActivity;

public interface ActivityCallback {
    void accept(WebViewActivity activity);
}
