/*
 * Inflates or wraps edit_article_collection and binds nine child views plus the LinearLayout root.
 * bind checks the ids in a fixed order, cover_view first and title_bar last, and stops at the
 * first one that is absent, throwing a NullPointerException that names it; only when all nine
 * resolve is the binding built. The constructor itself checks nothing, so only bind gives that
 * guarantee.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.ArticleCollectionCoverView;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The views of edit_article_collection.
 */
public final class EditArticleCollectionBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ArticleCollectionCoverView coverView;

  @NonNull
  public final TextView descEdit;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView nameEdit;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final CommonTitleBar titleBar;

  public EditArticleCollectionBinding(@NonNull LinearLayout root, @NonNull ArticleCollectionCoverView coverView, @NonNull TextView descEdit, @NonNull EditText descriptionInput, @NonNull TextView nameEdit, @NonNull EditText nameInput, @NonNull RecyclerView recyclerView, @NonNull TextView submit, @NonNull TextView tagText, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.coverView = coverView;
    this.descEdit = descEdit;
    this.descriptionInput = descriptionInput;
    this.nameEdit = nameEdit;
    this.nameInput = nameInput;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.tagText = tagText;
    this.titleBar = titleBar;
  }

  @NonNull
  public static EditArticleCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root has no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditArticleCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that the call returns it rather than parent; with
    // attachToParent true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.edit_article_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditArticleCollectionBinding bind(@NonNull View root) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view's id. Example:
    // if cover_view and desc_edit are found but description_input is not, the break happens with
    // id equal to R.id.description_input, the remaining six ids are never looked up, and the
    // message ends with that id's resource name.
    missingId: {
      id = R.id.cover_view;
      ArticleCollectionCoverView coverView = ViewBindings.findChildViewById(root, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.desc_edit;
      TextView descEdit = ViewBindings.findChildViewById(root, id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(root, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.name_edit;
      TextView nameEdit = ViewBindings.findChildViewById(root, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(root, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(root, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(root, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException
      // here, after all nine lookups have succeeded.
      return new EditArticleCollectionBinding((LinearLayout) root, coverView, descEdit, descriptionInput, nameEdit, nameInput, recyclerView, submit, tagText, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable instead of a bare number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
