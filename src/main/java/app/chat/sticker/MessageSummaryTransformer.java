/*
 * Wires a Coil request to a ShapeableImageView and queues it on the given loader without waiting
 * for the result.
 */
package app.chat.sticker;

import com.google.android.material.imageview.ShapeableImageView;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class MessageSummaryTransformer {
    /* ImageView helper */
    public static void bindShapeableImage(ImageRequest.Builder requestBuilder,
                                          ShapeableImageView imageView, int width, int height, ImageLoader loader) {
        requestBuilder.target(imageView);
        // The width argument is used as the placeholder drawable resource and height as the error
        // drawable resource.
        requestBuilder.placeholder(width);
        requestBuilder.error(height);
        loader.enqueue(requestBuilder.build());
    }
}
