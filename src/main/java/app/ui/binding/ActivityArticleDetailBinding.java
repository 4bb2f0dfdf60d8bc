/*
 * Holds the views of one inflated layout as final public fields. There are two ways in: inflate
 * builds the view tree from the layout resource and hands it to bind, or bind wraps a tree built
 * elsewhere. bind looks up each required child by id in a fixed order and passes them all to the
 * constructor. A missing child stops binding with a NullPointerException that names that id, so
 * every instance returned by bind has all its fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.QYHorizontalScrollView;

/**
 * The views of activity_article_detail.
 */
public final class ActivityArticleDetailBinding {
  /**
   * The top view of the tree, the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View avatarView;

  @NonNull
  public final TextView giftNumText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final QYHorizontalScrollView likeView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Stores the given views as they are and checks nothing; the non-null guarantee comes from bind.
   */
  public ActivityArticleDetailBinding(@NonNull LinearLayout root, @NonNull View avatarView, @NonNull TextView giftNumText, @NonNull ImageView likeIcon, @NonNull TextView likeNumText, @NonNull QYHorizontalScrollView likeView, @NonNull RecyclerView listView, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.avatarView = avatarView;
    this.giftNumText = giftNumText;
    this.likeIcon = likeIcon;
    this.likeNumText = likeNumText;
    this.likeView = likeView;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view. Adding happens next, only if asked, and then parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View root) {
    int id;
    // Each lookup sets id before trying it, so a break leaves id holding the first required id
    // that was not found, for the lines after this block.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches the views below root, not root itself. Its result is cast to
      // the declared type on assignment, so a view of another class with this id throws
      // ClassCastException.
      View avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.gift_num_text;
      TextView giftNumText = ViewBindings.findChildViewById(root, id);
      if (giftNumText == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(root, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_num_text;
      TextView likeNumText = ViewBindings.findChildViewById(root, id);
      if (likeNumText == null) {
        break missingId;
      }

      id = R.id.like_view;
      QYHorizontalScrollView likeView = ViewBindings.findChildViewById(root, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(root, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; root itself must be a LinearLayout.
      return new ActivityArticleDetailBinding((LinearLayout) root, avatarView, giftNumText, likeIcon, likeNumText, likeView, listView, titleBar);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
