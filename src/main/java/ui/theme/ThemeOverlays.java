package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import theming.ThemeOverlayContext;

/**
 * Applies the theme overlays defined by the {@code materialThemeOverlay} attribute.
 */
public final class ThemeOverlays {

  /**
   * The theme attributes to use when looking for a theme. The first one non 0 will win.
   */
  public static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};

  /**
   * The overlay theme attribute we respect.
   */
  public static final int[] OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

  /**
   * Wraps the {@code context} with any {@code android:theme} or {@code app:theme} attribute and
   * {@code materialThemeOverlay} attribute if available.
   *
   * <p>Returns the given {@code context} unchanged if it has no overlay or already carries the
   * same overlay.
   */
  public static Context applyThemeOverlay(
      Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
    // The overlay can come from the view's attributes, defStyleAttr or defStyleRes; a resource id
    // of 0 means no overlay is set.
    TypedArray a = context.obtainStyledAttributes(set, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int themeResId = a.getResourceId(0, 0);
    a.recycle();

    // A context that already carries this same overlay is returned as it is, so repeated calls do
    // not nest wrappers.
    boolean contextWithSameTheme =
        context instanceof ThemeOverlayContext && ((ThemeOverlayContext) context).themeResId == themeResId;

    if (themeResId == 0 || contextWithSameTheme) {
      return context;
    }

    Context themedContext = new ThemeOverlayContext(context, themeResId);

    // android:theme or app:theme is applied over the overlay with force on, so its values win.
    // android:theme is used when both are set.
    a = context.obtainStyledAttributes(set, THEME_ATTRS);
    int theme = a.getResourceId(0, 0);
    int materialTheme = a.getResourceId(1, 0);
    a.recycle();

    theme = (theme != 0 ? theme : materialTheme);
    if (theme != 0) {
      themedContext.getTheme().applyStyle(theme, true);
    }

    return themedContext;
  }
}
