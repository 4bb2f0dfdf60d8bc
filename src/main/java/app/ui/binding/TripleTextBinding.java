/*
 * Inflates the triple_text layout and binds its title, subtitle and detail TextViews with the
 * ConstraintLayout root. inflate creates the view detached, attaches it if asked, then passes it
 * to bind, which requires all three children.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class TripleTextBinding {
  @NonNull
  public final ConstraintLayout root;

    public final TextView detailView;
    public final TextView subtitleView;
    public final TextView titleView;

    public TripleTextBinding(
        ConstraintLayout constraintLayout,
        TextView titleView,
        TextView subtitleView,
        TextView detailView
    ) {
    this.root = constraintLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }


  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.triple_text, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleTextBinding bind(@NonNull View root) {
    int id;
    // The block is left at the first missing child with id naming it, so a layout lacking only
    // detail_view reports detail_view after title and subtitle were found.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(root, id);
      if (detailView == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; arguments follow the lookup
      // order.
      return new TripleTextBinding((ConstraintLayout) root, titleView, subtitleView, detailView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
