package app.comment;

import coil.ImageLoader;
import coil.request.ImageRequest;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinder {
    /** Sets the view as the request's target and enqueues the built request. */
    public static void bind(ImageRequest.Builder request,
                            ShapeableImageView target,
                            ImageLoader loader) {
        // The target is set before build() so the enqueued request carries it.
        request.target(target);
        loader.enqueue(request.build());
    }
}
