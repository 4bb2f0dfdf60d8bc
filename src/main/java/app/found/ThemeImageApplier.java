/*
 * Applies a Theme to FoundFragment each time one arrives. The theme's background is loaded into
 * the background image, and the tab navigator passed in at construction is recolored through
 * ThemeTabColorizer. A null theme leaves everything unchanged.
 */
package app.found;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import android.content.Context;
import android.widget.ImageView;

import app.talk.tabs.ThemeTabColorizer;
import app.ui.binding.FoundBinding;

import com.zhy.qianyan.core.data.model.Theme;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ThemeImageApplier implements Function1 {
    public final FoundFragment host;
    public final CommonNavigator themeHelper;

    public ThemeImageApplier(FoundFragment foundFragment, CommonNavigator navigator) {
        this.host = foundFragment;
        this.themeHelper = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        Theme theme = (Theme) obj;
        if (theme != null) {
            FoundFragment foundFragment = this.host;
            FoundBinding foundBinding = foundFragment.binding;
            Intrinsics.checkNotNull(foundBinding);
            ImageView imageView = foundBinding.backgroundImage;
            String background = theme.getBackground();
            // Coil's enqueue runs the load asynchronously, so the image may appear after the tab
            // colors below are applied.
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            // The background string is passed as request data unchanged.
            requestBuilder.data(background);
            requestBuilder.target(imageView);
            imageLoader.enqueue(requestBuilder.build());
            Context requireContext = foundFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            // requireContext throws IllegalStateException if the fragment is detached when the
            // theme arrives.
            ThemeTabColorizer.applyThemeColors(this.themeHelper, requireContext, theme);
        }
        return Unit.INSTANCE;
    }
}
