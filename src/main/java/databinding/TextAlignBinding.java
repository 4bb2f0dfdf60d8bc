/*
 * Gathers the six required child views of an inflated root into final fields through bind. The
 * constructor is public, so a binding can also be built from views found some other way, without
 * these checks. bind looks each id up in order and either returns a full binding or throws for the
 * first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of text_align.
 */
public final class TextAlignBinding {
  /**
   * Typed as LinearLayout because bind casts its argument, so a root of any other type throws
   * ClassCastException, but only after all six lookups succeed.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final View chooseCenter;

  @NonNull
  public final View chooseLeft;

  @NonNull
  public final View chooseRight;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  public TextAlignBinding(@NonNull LinearLayout root, @NonNull ImageView centerIcon, @NonNull View chooseCenter, @NonNull View chooseLeft, @NonNull View chooseRight, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.root = root;
    this.centerIcon = centerIcon;
    this.chooseCenter = chooseCenter;
    this.chooseLeft = chooseLeft;
    this.chooseRight = chooseRight;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @NonNull
  public static TextAlignBinding bind(@NonNull View root) {
    int id;
    // Each null result breaks out of this block and carries the failed id in id to the throw
    // below; ids after it are not looked up.
    missingId: {
      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(root, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.choose_center;
      View chooseCenter = ViewBindings.findChildViewById(root, id);
      if (chooseCenter == null) {
        break missingId;
      }

      id = R.id.choose_left;
      View chooseLeft = ViewBindings.findChildViewById(root, id);
      if (chooseLeft == null) {
        break missingId;
      }

      id = R.id.choose_right;
      View chooseRight = ViewBindings.findChildViewById(root, id);
      if (chooseRight == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(root, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(root, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The cast runs only once all six children exist, so a missing child is reported before a
      // wrong root type.
      return new TextAlignBinding((LinearLayout) root, centerIcon, chooseCenter, chooseLeft, chooseRight, leftIcon, rightIcon);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
