/*
 * Gives typed access to the scrap_brush_panel layout. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up fallback and then valueEncoders below that
 * root and returns a binding only when both exist; otherwise it throws a NullPointerException
 * naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of scrap_brush_panel.
 */
public final class ScrapBrushPanelBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager2 fallback;

  @NonNull
  public final MagicIndicator valueEncoders;

  public ScrapBrushPanelBinding(@NonNull LinearLayout root, @NonNull ViewPager2 fallback, @NonNull MagicIndicator valueEncoders) {
    this.root = root;
    this.fallback = fallback;
    this.valueEncoders = valueEncoders;
  }

  @NonNull
  public static ScrapBrushPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters; the manual
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.scrap_brush_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrapBrushPanelBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.fallback;
      ViewPager2 fallback = ViewBindings.findChildViewById(root, id);
      if (fallback == null) {
        break missingId;
      }

      id = R.id.value_encoders;
      MagicIndicator valueEncoders = ViewBindings.findChildViewById(root, id);
      if (valueEncoders == null) {
        break missingId;
      }

      return new ScrapBrushPanelBinding((LinearLayout) root, fallback, valueEncoders);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
