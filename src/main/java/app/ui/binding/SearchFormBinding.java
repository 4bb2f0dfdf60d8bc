/*
 * Holds a title, a divider, a subtitle and an input view, plus a private root returned by getRoot.
 * bind, reached from inflate with the club_title_edit layout, finds the sentence text, author
 * text, inner edit text and a symbol mark, and passes them to the ConstraintLayout constructor.
 * The other constructor has no separate root and uses the title text in its place.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchFormBinding {
  public final TextView titleText;

  public final View dividerView;

  public final TextView subtitleText;

  public final View inputField;

  private final View rootView;

  public SearchFormBinding(@NonNull TextView titleText, @NonNull View quoteMark,
      @NonNull TextView authorText, @NonNull View textField) {
    this.titleText = titleText;
    this.dividerView = quoteMark;
    this.subtitleText = authorText;
    this.inputField = textField;
    this.rootView = titleText;
  }

  /**
   * The argument order differs from the field order: the symbol mark, the last argument, becomes
   * dividerView, and the inner edit text becomes inputField.
   */
  public SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sentenceText,
      @NonNull TextView authorText, @NonNull EditText innerEditText,
      @NonNull TextView symbolMarkLeftTop) {
    this.titleText = sentenceText;
    this.subtitleText = authorText;
    this.inputField = innerEditText;
    this.dividerView = symbolMarkLeftTop;
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only contributes layout params during inflation; attaching follows separately and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.club_title_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // id is reassigned before each of the four lookups, so the thrown message names the first
      // view missing, for example author_text.
      id = R.id.sentence_text;
      TextView sentenceText = ViewBindings.findChildViewById(root, id);
      if (sentenceText == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(root, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.inner_edit_text;
      EditText innerEditText = ViewBindings.findChildViewById(root, id);
      if (innerEditText == null) {
        break missingId;
      }

      id = R.id.symbol_mark_left_top;
      TextView symbolMarkLeftTop = ViewBindings.findChildViewById(root, id);
      if (symbolMarkLeftTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the club_title_edit root is not a ConstraintLayout.
      return new SearchFormBinding((ConstraintLayout) root, sentenceText, authorText, innerEditText, symbolMarkLeftTop);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
