/*
 * Holds typed references to the thirteen child views of the article_edit layout plus its
 * LinearLayout root, so callers reach them without repeated id lookups. Inflation goes through
 * inflate, which builds the view tree and hands it to bind. bind looks each id up in turn and
 * either builds the holder or throws, naming the first id it could not find. bind reaches the
 * constructor only after all thirteen lookups succeed, so a holder it returns has every field
 * filled. Fields are final, so a holder stays tied to the one tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;

/**
 * The views of article_edit.
 */
public final class ArticleEditBinding {
  /**
   * The inflated top view itself; bind casts it to LinearLayout, so the layout's root element must
   * be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout listLayout;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final FrameLayout templateContainer;

  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final RecyclerView templateRecycler;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ImageView toggleButton;

  /**
   * Stores the references as given and checks nothing; bind is the path that ensures none is null.
   */
  public ArticleEditBinding(@NonNull LinearLayout root, @NonNull FrameLayout bottomLayout, @NonNull HintView hintView, @NonNull ImageView icon, @NonNull FrameLayout listLayout, @NonNull View progressBar, @NonNull FrameLayout progressLayout, @NonNull NestedScrollView scrollView, @NonNull TextView submitButton, @NonNull FrameLayout templateContainer, @NonNull RecyclerView templateList, @NonNull RecyclerView templateRecycler, @NonNull CommonTitleBar titleBar, @NonNull ImageView toggleButton) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.hintView = hintView;
    this.icon = icon;
    this.listLayout = listLayout;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.templateContainer = templateContainer;
    this.templateList = templateList;
    this.templateRecycler = templateRecycler;
    this.titleBar = titleBar;
    this.toggleButton = toggleButton;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static ArticleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the new view is handed to
   * parent.addView.
   */
  @NonNull
  public static ArticleEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // leaving the adding to the step below.
    View root = inflater.inflate(R.layout.article_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run the same way whether or not the view was attached.
    return bind(root);
  }

  /**
   * Takes an already inflated tree and wires the holder to it; inflate also ends here.
   */
  @NonNull
  public static ArticleEditBinding bind(@NonNull View root) {
    // Holds the id of the lookup in progress, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the block ends in a
    // return, so the throw is reached only through a break.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches beneath root and yields null when no view has the id; the order
      // of lookups only decides which missing id is reported first.
      FrameLayout bottomLayout = ViewBindings.findChildViewById(root, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_layout;
      FrameLayout listLayout = ViewBindings.findChildViewById(root, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(root, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.template_container;
      FrameLayout templateContainer = ViewBindings.findChildViewById(root, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.template_list;
      RecyclerView templateList = ViewBindings.findChildViewById(root, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.template_recycler;
      RecyclerView templateRecycler = ViewBindings.findChildViewById(root, id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ImageView toggleButton = ViewBindings.findChildViewById(root, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; a root that is not a LinearLayout
      // fails here with ClassCastException instead.
      return new ArticleEditBinding((LinearLayout) root, bottomLayout, hintView, icon, listLayout, progressBar, progressLayout, scrollView, submitButton, templateContainer, templateList, templateRecycler, titleBar, toggleButton);
    }
    // getResourceName turns the int id into its package:type/entry form, for example a name ending
    // in id/title_bar, so the message is readable.
    String missingId = root.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller catching by type must catch
    // that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
