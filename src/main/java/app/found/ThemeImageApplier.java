package app.found;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import android.content.Context;
import android.widget.ImageView;

import app.talk.tabs.ThemeTabColorizer;
import app.ui.binding.FoundBinding;

import com.zhy.qianyan.core.data.model.Theme;

import Cb.n_2;
import nb.s_2;

/**
 * Applies a theme to the found screen: the background image first, then the tab colours through
 * ThemeTabColorizer.
 */
public final class ThemeImageApplier implements Bb.l_2 {
    public final FoundFragment host;
    public final CommonNavigator themeHelper;

    public ThemeImageApplier(FoundFragment foundFragment, CommonNavigator navigator) {
        this.host = foundFragment;
        this.themeHelper = navigator;
    }

    @Override
    public final Object m(Object obj) {
        Theme theme = (Theme) obj;
        // A null theme does nothing, so the current background and colours stay as they are.
        if (theme != null) {
            FoundFragment foundFragment = this.host;
            FoundBinding foundBinding = foundFragment.binding;
            n_2.c(foundBinding);
            ImageView imageView = foundBinding.backgroundImage;
            String background = theme.getBackground();
            C1.g_2 imageLoader = C1.a_2.a(imageView.getContext());
            L1.i_2.a_2 requestBuilder = new L1.i_2.a_2(imageView.getContext());
            requestBuilder.c = background;
            requestBuilder.g(imageView);
            imageLoader.a(requestBuilder.a());
            Context requireContext = foundFragment.requireContext();
            n_2.e(requireContext, "requireContext(...)");
            ThemeTabColorizer.applyThemeColors(this.themeHelper, requireContext, theme);
        }
        return s_2.a;
    }
}
