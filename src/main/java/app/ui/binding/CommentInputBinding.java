/*
 * Holds the views of the comment input screen. The constructor takes twelve views, the
 * ConstraintLayout root plus eleven children, and also exposes four of them under a second field
 * name. That gives sixteen fields but only twelve distinct views. Nothing is looked up or inflated
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.HintView;

/**
 * The views of fragment_comment_input, bound by its caller.
 */
public final class CommentInputBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView imageDeleteIcon;

  @NonNull
  public final ShapeableImageView imagePreview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView countText;

  /**
   * Holds the very object passed as imageIcon, not a second view. The same pairing links inputText
   * to inputHint, progressView to progressBar and emptyView to hintView, so a change made through
   * either name affects one view.
   */
  @NonNull
  public final View imagePicker;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final HintView emptyView;

  /**
   * Arguments are positional and several share a type, such as the three ImageViews or the three
   * TextViews, so swapping two still compiles but wires the wrong views.
   */
  public CommentInputBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIcon, @NonNull ImageView imageIcon, @NonNull TextView inputHint, @NonNull HintView hintView, @NonNull ConstraintLayout imageContainer, @NonNull ImageView imageDeleteIcon, @NonNull ShapeableImageView imagePreview, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView sendText, @NonNull TextView countText) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.imageIcon = imageIcon;
    this.inputHint = inputHint;
    this.hintView = hintView;
    this.imageContainer = imageContainer;
    this.imageDeleteIcon = imageDeleteIcon;
    this.imagePreview = imagePreview;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sendText = sendText;
    this.countText = countText;
    // the same view under the name that its Java reader uses
    this.imagePicker = imageIcon;
    this.inputText = inputHint;
    this.progressView = progressBar;
    this.emptyView = hintView;
  }
}
