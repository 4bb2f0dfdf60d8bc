/*
 * Binds article_single_tag, a LinearLayout root whose one required child is a LikeView with id
 * barcode. inflate optionally attaches the new tree to a parent and then calls bind, which either
 * returns the holder or throws, naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.LikeView;

/**
 * The views of article_single_tag.
 */
public final class ArticleSingleTagBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LikeView barcode;

  /**
   * Takes the two references unchecked.
   */
  public ArticleSingleTagBinding(@NonNull LinearLayout root, @NonNull LikeView barcode) {
    this.root = root;
    this.barcode = barcode;
  }

  @NonNull
  public static ArticleSingleTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleSingleTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_single_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSingleTagBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.barcode;
      // The found view must be a LikeView or a subclass; the generic result is cast on this
      // assignment, so another type fails with ClassCastException.
      LikeView barcode = ViewBindings.findChildViewById(root, id);
      if (barcode == null) {
        break missingId;
      }

      return new ArticleSingleTagBinding((LinearLayout) root, barcode);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
