/*
 * Binds the dialog_comment_input layout: a LinearLayout root holding three text fields, an image
 * frame with a ShapeableImageView, delete and photo controls, a send view and an outside view.
 * inflate creates that layout and passes it to bind. bind resolves the nine children in a fixed
 * order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of dialog_comment_input.
 */
public final class FragmentCommentInputBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final TextView etInput;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Typed View rather than a specific widget, so only generic View calls work on it without a
   * cast; tvSend and viewOutside are the same.
   */
  @NonNull
  public final View ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final View tvSend;

  @NonNull
  public final View viewOutside;

  public FragmentCommentInputBinding(@NonNull LinearLayout root, @NonNull TextView editText, @NonNull TextView etContent, @NonNull TextView etInput, @NonNull FrameLayout imageContainer, @NonNull ShapeableImageView imageView, @NonNull View ivDelete, @NonNull ImageView ivPhoto, @NonNull View tvSend, @NonNull View viewOutside) {
    this.root = root;
    this.editText = editText;
    this.etContent = etContent;
    this.etInput = etInput;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.tvSend = tvSend;
    this.viewOutside = viewOutside;
  }

  @NonNull
  public static FragmentCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource is dialog_comment_input; attaching is left to the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentInputBinding bind(@NonNull View root) {
    int id;
    // The lookup order fixes which id is reported: with both et_input and iv_photo absent, the
    // break happens at et_input and the message names it.
    missingId: {
      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(root, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(root, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_input;
      TextView etInput = ViewBindings.findChildViewById(root, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(root, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      View ivDelete = ViewBindings.findChildViewById(root, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(root, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_send;
      View tvSend = ViewBindings.findChildViewById(root, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_outside;
      View viewOutside = ViewBindings.findChildViewById(root, id);
      if (viewOutside == null) {
        break missingId;
      }

      // Every lookup succeeded; root must be a LinearLayout or this cast throws.
      return new FragmentCommentInputBinding((LinearLayout) root, editText, etContent, etInput, imageContainer, imageView, ivDelete, ivPhoto, tvSend, viewOutside);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
