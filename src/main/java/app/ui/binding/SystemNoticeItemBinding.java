/*
 * Turns an item_system_notice tree into final fields for its five named children, either by
 * inflating the layout or by binding an existing root. inflate builds the tree, optionally
 * attaches it, then delegates to bind. bind looks each child up in a fixed order and fails at the
 * first one that is absent, naming it.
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
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of item_system_notice.
 */
public final class SystemNoticeItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView imageView;

  public SystemNoticeItemBinding(@NonNull LinearLayout root, @NonNull ImageView iconView, @NonNull TextView nameText, @NonNull TextView contentText, @NonNull TextView timeText, @NonNull ImageView imageView) {
    this.root = root;
    this.iconView = iconView;
    this.nameText = nameText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.imageView = imageView;
  }

  /**
   * Inflating with the parent but without attaching lets the parent produce layout parameters for
   * the root; attaching happens through addView below, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static SystemNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNoticeItemBinding bind(@NonNull View root) {
    // id always holds the id being looked up, so when a break leaves the block it still names the
    // view that was not found; for example R.id.content_text when icon_view and name_text exist
    // but content_text does not.
    int id;
    missingId: {
      id = R.id.icon_view;
      // ViewBindings.findChildViewById searches only below root and never matches root itself.
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; binding a root of any type other than
      // LinearLayout throws ClassCastException here.
      return new SystemNoticeItemBinding((LinearLayout) root, iconView, nameText, contentText, timeText, imageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
