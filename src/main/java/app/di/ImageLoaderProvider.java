package app.di;

import android.os.Build;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.decode.SvgDecoder;

import com.zhy.qianyan.QianyanApplication;

public final class ImageLoaderProvider implements ImageLoaderFactory {
    public final QianyanApplication appContext;
    public final QianyanApplication context;

    public ImageLoaderProvider(QianyanApplication context, QianyanApplication appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public final ImageLoader newImageLoader() {
        QianyanApplication application = this.context;
        ImageLoader.Builder builder = new ImageLoader.Builder(application);
        ComponentRegistry.Builder componentsBuilder = new ComponentRegistry.Builder();
        // The vector factory goes into the list first, ahead of the animated-image decoder added
        // below.
        componentsBuilder.add(new SvgDecoder.Factory(false));
        // Animated images use the platform decoder from Android 9 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            componentsBuilder.add(new ImageDecoderDecoder.Factory());
        } else {
            componentsBuilder.add(new GifDecoder.Factory());
        }
        builder.components(componentsBuilder.build());
        // Kind 0 of SwitchProvider builds the memory cache when the loader first needs it. It uses the
        // application context rather than the one the builder got.
        SwitchProvider switchProvider = new SwitchProvider(this.appContext, 0);
        builder.memoryCache(switchProvider);
        return builder.build();
    }
}
