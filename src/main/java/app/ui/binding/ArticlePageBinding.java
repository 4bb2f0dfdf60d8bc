/*
 * Binds the article_page layout: a LinearLayout root with a badge, a delete button, an image and
 * two texts. inflate builds the tree and always passes it to bind. bind fetches the five children
 * by id in a fixed order and throws, naming the first one absent. Only the three-argument inflate
 * exists, so the caller always decides on a parent.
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
 * The views of article_page.
 */
public final class ArticlePageBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View badge;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView text;

  /**
   * Called by bind with the views it found; the fields keep these exact references.
   */
  public ArticlePageBinding(@NonNull LinearLayout root, @NonNull View badge, @NonNull TextView deleteButton, @NonNull ImageView image, @NonNull TextView pageText, @NonNull TextView text) {
    this.root = root;
    this.badge = badge;
    this.deleteButton = deleteButton;
    this.image = image;
    this.pageText = pageText;
    this.text = text;
  }

  /**
   * When attachToParent is true, parent must not be null; with false, parent may be null and
   * serves only for layout params.
   */
  @NonNull
  public static ArticlePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePageBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // badge is looked up as plain View, so any view type with this id satisfies it.
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(root, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.page_text;
      TextView pageText = ViewBindings.findChildViewById(root, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ArticlePageBinding((LinearLayout) root, badge, deleteButton, image, pageText, text);
    }
    // id still holds the failed lookup here, since every break comes right after its own
    // assignment.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
