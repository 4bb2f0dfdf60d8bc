package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.RecommendHeaderView;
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

  @NonNull
  public final RecommendHeaderView coverView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ScrapBookCoverView privateImage;

  @NonNull
  public final TextView privateLabel;

  @NonNull
  public final TextView tagText;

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
    // views that other callers name, looked up in the same layout
    this.coverView = root.findViewById(R.id.cover_view);
    this.editText = root.findViewById(R.id.edit_text);
    this.nameEdit = root.findViewById(R.id.name_edit);
    this.privateImage = root.findViewById(R.id.private_image);
    this.privateLabel = root.findViewById(R.id.private_label);
    this.tagText = root.findViewById(R.id.tag_text);
  }
}
