/*
 * Inflates icon_text_row and wraps its LinearLayout root together with the icon and label found
 * beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zhy.qianyan.R;

public final class IconTextRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconTextRowBinding(@NonNull LinearLayout root,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the attach decision goes straight to the inflater, instead of inflating detached and
    // adding to parent afterwards.
    View root = inflater.inflate(R.layout.icon_text_row, parent, attachToParent);
    // findViewById searches the whole subtree under root for each id, and the first argument is
    // cast to LinearLayout.
    return new IconTextRowBinding((LinearLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.label));
  }
}
