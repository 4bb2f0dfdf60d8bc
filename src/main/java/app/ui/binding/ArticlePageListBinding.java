/*
 * Binds article_page_list: a LinearLayout root holding title, action and submit texts, a
 * RecyclerView list, and five controls typed only as View (addPage, back, bottomBar, refresh,
 * retry). The one-argument inflate delegates with no parent. The three-argument one inflates,
 * optionally adds the tree to parent, then calls bind. bind checks nine ids one after another and
 * throws on the first gap, so a holder from bind never carries a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of article_page_list.
 */
public final class ArticlePageListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionButton;

  /**
   * Typed View, so callers can set listeners or visibility but need a cast for anything more
   * specific.
   */
  @NonNull
  public final View addPage;

  @NonNull
  public final View back;

  @NonNull
  public final View bottomBar;

  /**
   * Binding only locates this RecyclerView; it shows no items until an adapter and layout manager
   * are set on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View refresh;

  @NonNull
  public final View retry;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView title;

  /**
   * Several parameters share the type View, so swapping two of them compiles without error; keep
   * the order matched to bind's call.
   */
  public ArticlePageListBinding(@NonNull LinearLayout root, @NonNull TextView actionButton, @NonNull View addPage, @NonNull View back, @NonNull View bottomBar, @NonNull RecyclerView list, @NonNull View refresh, @NonNull View retry, @NonNull TextView submitButton, @NonNull TextView title) {
    this.root = root;
    this.actionButton = actionButton;
    this.addPage = addPage;
    this.back = back;
    this.bottomBar = bottomBar;
    this.list = list;
    this.refresh = refresh;
    this.retry = retry;
    this.submitButton = submitButton;
    this.title = title;
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static ArticlePageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding by hand below keeps the new root, rather than the
    // parent, as the view that bind receives.
    View root = inflater.inflate(R.layout.article_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePageListBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_page;
      View addPage = ViewBindings.findChildViewById(root, id);
      if (addPage == null) {
        break missingId;
      }

      id = R.id.back;
      View back = ViewBindings.findChildViewById(root, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(root, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      View refresh = ViewBindings.findChildViewById(root, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(root, id);
      if (retry == null) {
        break missingId;
      }

      // submit_button is also looked up in article_edit; each lookup is scoped to its own root, so
      // the two layouts do not clash.
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      return new ArticlePageListBinding((LinearLayout) root, actionButton, addPage, back, bottomBar, list, refresh, retry, submitButton, title);
    }
    // The message names the first id, in this check order, that was missing; ids after it are not
    // checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
