/*
 * Holds an image, a text view and a WebView for a web page screen, as found by the caller; the
 * class does no inflation or lookup itself.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebPageBinding2 {
    public final ImageView imageView;
    public final TextView textView;
    public final WebView webView;

    public WebPageBinding2(ConstraintLayout rootView, ImageView imageView, TextView textView, WebView webView) {
        this.imageView = imageView;
        this.textView = textView;
        this.webView = webView;
    }
}
