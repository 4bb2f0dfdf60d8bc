/*
 * Exposes align, fonts and colors views under a ConstraintLayout root, set through one of two
 * constructors. The first fills them from two texts and a progress bar, which is what bind
 * supplies after finding icon, progress and text_view in the dialog_download layout that inflate
 * builds. The second takes the scrap text panel's align, colors and fonts views directly.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextAlignView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextColorsView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

public final class ScrapTextPanelBinding {
  public final View alignView;

  public final View fontsView;

  public final View colorsView;

  public final ConstraintLayout root;

  public ScrapTextPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon,
      @NonNull ProgressBar progress, @NonNull TextView textView) {
    this.root = rootView;
    // icon becomes alignView, progress fontsView and textView colorsView; the fields are typed
    // View so that either constructor can fill them.
    this.alignView = icon;
    this.fontsView = progress;
    this.colorsView = textView;
  }

  public ScrapTextPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrapTextAlignView alignView, @NonNull ConstraintLayout alignViewGroup,
      @NonNull ScrapTextColorsView colorsView, @NonNull ConstraintLayout colorsViewGroup,
      @NonNull ConstraintLayout current, @NonNull ScrapTextFontsView fontsView,
      @NonNull ConstraintLayout fontsViewGroup, @NonNull ConstraintLayout infoViewGroup) {
    // In this form each field gets the panel view of the same name, so callers can cast it back to
    // the concrete align, colors or fonts view.
    this.root = rootView;
    this.alignView = alignView;
    this.colorsView = colorsView;
    this.fontsView = fontsView;
  }

  @NonNull
  public static ScrapTextPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrapTextPanelBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout selects the first constructor and throws ClassCastException if
      // the layout's root is of another type.
      return new ScrapTextPanelBinding((ConstraintLayout) root, icon, progress, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
