package app.di;

import android.os.Build;

import app.image.Components;
import app.image.Loader;
import app.image.LoaderConfig;
import app.image.LoaderFactory;
import app.image.decode.AnimatedImageDecoder;
import app.image.decode.GifFrameDecoder;
import app.image.decode.VectorDecoder;

import app.lang.Lazy2;

import com.zhy.qianyan.QianyanApplication;

import java.util.ArrayList;

public final class ImageLoaderProvider implements LoaderFactory {
    public final QianyanApplication appContext;
    public final QianyanApplication context;

    public ImageLoaderProvider(QianyanApplication context, QianyanApplication appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public final Loader newLoader() {
        int applicationIndex = QianyanApplication.INITIAL_INDEX;
        QianyanApplication application = this.context;
        LoaderConfig.Builder builder = new LoaderConfig.Builder(application);
        Components.Builder componentsBuilder = new Components.Builder();
        // The vector factory goes into the list first, ahead of the animated-image decoder added
        // below.
        VectorDecoder.Factory vectorFactory = new VectorDecoder.Factory(0);
        ArrayList factories = componentsBuilder.decoderFactories;
        factories.add(vectorFactory);
        // Animated images use the platform decoder from Android 9 on.
        if (Build.VERSION.SDK_INT >= 28) {
            factories.add(new AnimatedImageDecoder.Factory());
        } else {
            factories.add(new GifFrameDecoder.Factory());
        }
        builder.components = componentsBuilder.build();
        // Kind 0 of SwitchProvider builds the memory cache when Lazy2 invokes it. It uses the
        // application context rather than the one the builder got.
        SwitchProvider switchProvider = new SwitchProvider(this.appContext, 0);
        builder.memoryCache = new Lazy2(switchProvider);
        return builder.build();
    }
}
