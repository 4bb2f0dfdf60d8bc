package app.chat.sticker;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.nimlib.session.IMMessageImpl;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class MessageSummaryTransformer implements com.netease.nimlib.x.e_2.a_2 {
    @Override
    public Object transform(Object message) {
        // The input must be an IMMessageImpl, or the cast throws.
        return IMMessageImpl.toStringSimple((IMMessageImpl) message);
    }

    /* ImageView helper */
    public static void bindShapeableImage(ImageRequest.Builder requestBuilder,
                                          ShapeableImageView imageView, int width, int height, ImageLoader loader) {
        // The view, width and height are set on the builder before it is built and passed to the
        // loader.
        requestBuilder.target(imageView);
        requestBuilder.placeholder(width);
        requestBuilder.error(height);
        loader.enqueue(requestBuilder.build());
    }
}
