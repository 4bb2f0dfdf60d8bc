package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Each field's meaning depends on the constructor used. The first takes plain views in title,
 * divider, subtitle, input order.
 */
public final class SearchFormBinding {
  public final TextView titleText;

  public final View dividerView;

  public final TextView subtitleText;

  public final View inputField;

  public SearchFormBinding(@NonNull TextView titleText, @NonNull View quoteMark,
      @NonNull TextView authorText, @NonNull View textField) {
    this.titleText = titleText;
    this.dividerView = quoteMark;
    this.subtitleText = authorText;
    this.inputField = textField;
  }

  /**
   * dividerView comes from the top-left symbol mark, and inputField from the inner edit text.
   */
  public SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sentenceText,
      @NonNull TextView authorText, @NonNull EditText innerEditText,
      @NonNull TextView symbolMarkLeftTop) {
    this.titleText = sentenceText;
    this.subtitleText = authorText;
    this.inputField = innerEditText;
    this.dividerView = symbolMarkLeftTop;
  }

  @NonNull
  public TextView getRoot() {
    return titleText;
  }

}
