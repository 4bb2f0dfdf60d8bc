/*
 * Static helpers. The first appends the Kotlin class object for a Java class to a builder and
 * returns the builder's whole text. The second sets the target, placeholder and error drawables on
 * a Coil request and enqueues it. The third appends two int-and-string pairs.
 */
package app.ui.adapter2;

import android.widget.ImageView;

import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.jvm.internal.ReflectionFactory;

public final class ImageLoadHelper {
    public static String appendClassName(ReflectionFactory reflectionFactory, Class cls, StringBuilder sb) {
        // The builder is changed in place, and the returned string includes everything it held
        // before.
        sb.append(reflectionFactory.getOrCreateKotlinClass(cls));
        return sb.toString();
    }

    public static void loadImage(ImageRequest.Builder imageRequestBuilder, ImageView imageView, int placeholderRes, int errorRes, ImageLoader imageLoader) {
        imageRequestBuilder.target(imageView);
        // Placeholder and error are resource ids, set before build() so the built request carries
        // them.
        imageRequestBuilder.placeholder(placeholderRes);
        imageRequestBuilder.error(errorRes);
        // enqueue starts the load without blocking the caller, and the image view set as target
        // receives the result.
        imageLoader.enqueue(imageRequestBuilder.build());
    }

    public static void appendAll(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }
}
