/*
 * Binds the club_title_item layout, a LinearLayout row with a range text and a title text. inflate
 * creates the row and passes it to bind. bind finds both texts by id and throws, naming the first
 * one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of club_title_item.
 */
public final class ClubTitleItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView titleText;

  public ClubTitleItemBinding(@NonNull LinearLayout root, @NonNull TextView rangeText, @NonNull TextView titleText) {
    this.root = root;
    this.rangeText = rangeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ClubTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the view passed to bind is always the row itself;
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.club_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubTitleItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // rangeText is checked first, so if both children are missing, the error names range_text.
      id = R.id.range_text;
      TextView rangeText = ViewBindings.findChildViewById(root, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; root must be a LinearLayout for this cast.
      return new ClubTitleItemBinding((LinearLayout) root, rangeText, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    // The message carries the readable resource name rather than the raw int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
