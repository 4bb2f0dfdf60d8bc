package app.chat.input;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;

/**
 * The views of the chat input's more-actions panel (actions_panel_layout).
 */
public final class ActionsPanelViews {
  @NonNull
  public final LinearLayout root;

  public ActionsPanelViews(@NonNull LinearLayout root) {
    this.root = root;
  }
}
