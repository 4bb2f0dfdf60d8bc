package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The constructor takes the list as a parameter named list and stores it as recyclerView; the
 * input and submit button come before it.
 */
public final class SubmitListBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CommonTitleBar titleBar;

  public SubmitListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputView,
      @NonNull Button submitButton, @NonNull RecyclerView list,
      @NonNull CommonTitleBar titleBar) {
    this.inputView = inputView;
    this.submitButton = submitButton;
    this.recyclerView = list;
    this.titleBar = titleBar;
  }
}
