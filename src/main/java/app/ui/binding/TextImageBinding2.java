/*
 * Groups a title, an image, a subtitle and a caption with no root view, each stored as passed, in
 * argument order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class TextImageBinding2 {

    public final TextView title;

    public final ImageView image;

    public final TextView subtitle;

    public final TextView caption;

    public TextImageBinding2(TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.title = textView;
        this.image = imageView;
        this.subtitle = textView2;
        this.caption = textView3;
    }
}
