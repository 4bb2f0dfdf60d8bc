package app.ui.adapter2;

import android.widget.ImageView;

import app.image.request.ImageLoadRequest;

import imageloader.ImageLoadingService;

import internal.ReflectionSupport;

public final class ImageLoadHelper {
    public static String appendClassName(ReflectionSupport reflectionSupport, Class cls, StringBuilder sb) {
        sb.append(reflectionSupport.getClassReference(cls));
        return sb.toString();
    }

    /**
     * The target, placeholder and error images are all set on the builder before build(), so the
     * built request carries them.
     */
    public static void loadImage(ImageLoadRequest.ImageRequestBuilder imageRequestBuilder, ImageView imageView, int placeholderRes, int errorRes, ImageLoadingService imageLoadingService) {
        imageRequestBuilder.into(imageView);
        imageRequestBuilder.placeholder(placeholderRes);
        imageRequestBuilder.error(errorRes);
        imageLoadingService.load(imageRequestBuilder.build());
    }

    /**
     * Appends in argument order, e.g. (3, "/", 10, "") gives "3/10".
     */
    public static void appendAll(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }
}
