package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextAlignView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextColorsView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

/**
 * The fields are typed View so both constructors fit. One fills them with a text, a progress bar
 * and a text; the other fills them with the align, fonts and colors panels.
 */
public final class ScrapTextPanelBinding {
  public final View alignView;

  public final View fontsView;

  public final View colorsView;

  public ScrapTextPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon,
      @NonNull ProgressBar progress, @NonNull TextView textView) {
    this.alignView = icon;
    this.fontsView = progress;
    this.colorsView = textView;
  }

  /**
   * Only the three panels are kept; their group layouts are accepted but not stored.
   */
  public ScrapTextPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrapTextAlignView alignView, @NonNull ConstraintLayout alignViewGroup,
      @NonNull ScrapTextColorsView colorsView, @NonNull ConstraintLayout colorsViewGroup,
      @NonNull ConstraintLayout current, @NonNull ScrapTextFontsView fontsView,
      @NonNull ConstraintLayout fontsViewGroup, @NonNull ConstraintLayout infoViewGroup) {
    this.alignView = alignView;
    this.colorsView = colorsView;
    this.fontsView = fontsView;
  }
}
