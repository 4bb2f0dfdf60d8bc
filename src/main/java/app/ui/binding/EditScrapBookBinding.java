/*
 * Holds the views of the scrap book editor as passed in by a caller, with no inflation or lookup
 * here. Two fields are aliases: coverView is the same ScrapBookCoverView as scrapBookCover and
 * tagText the same TextView as tagName.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.ScrapBookCoverView;

/**
 * The views of edit_scrap_book, bound by its caller.
 */
public final class EditScrapBookBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final TextView coverName;

  @NonNull
  public final ConstraintLayout privateLayout;

  @NonNull
  public final TextView privateText;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrapBookCoverView scrapBookCover;

  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final EditText nameEditText;

  /**
   * Refers to the same view as scrapBookCover for this object's whole life, since both fields are
   * final.
   */
  @NonNull
  public final ScrapBookCoverView coverView;

  /**
   * Shares its TextView with tagName; both are final, so the two names cannot come apart.
   */
  @NonNull
  public final TextView tagText;

  /**
   * Stores the eleven arguments unchanged without null checks; the two alias fields take no
   * parameters of their own and are copied from earlier ones.
   */
  public EditScrapBookBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout coverLayout, @NonNull TextView coverName, @NonNull ConstraintLayout privateLayout, @NonNull TextView privateText, @NonNull Button button, @NonNull ScrapBookCoverView scrapBookCover, @NonNull ConstraintLayout tagLayout, @NonNull TextView tagName, @NonNull CommonTitleBar titleBar, @NonNull EditText nameEditText) {
    this.root = root;
    this.coverLayout = coverLayout;
    this.coverName = coverName;
    this.privateLayout = privateLayout;
    this.privateText = privateText;
    this.button = button;
    this.scrapBookCover = scrapBookCover;
    this.tagLayout = tagLayout;
    this.tagName = tagName;
    this.titleBar = titleBar;
    this.nameEditText = nameEditText;
    // the same view under the name that its Java reader uses
    this.coverView = scrapBookCover;
    this.tagText = tagName;
  }
}
