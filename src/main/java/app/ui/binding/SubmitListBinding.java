/*
 * Binds a page that has a title bar, a list, a text input and a submit button. The one-argument
 * inflate calls the full one with no parent. The full one inflates, attaches when asked and hands
 * the root to bind, which finds the four children in order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonTitleBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class SubmitListBinding {
  @NonNull
  public final ConstraintLayout root;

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
    this.root = rootView;
    this.inputView = inputView;
    this.submitButton = submitButton;
    this.recyclerView = list;
    this.titleBar = titleBar;
  }


  @NonNull
  public static SubmitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false matters here: with a null parent, attaching would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.submit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitListBinding bind(@NonNull View root) {
    int id;
    // The input view is looked up first, so when nothing is found the message names it; when the
    // input and button are found but the list is not, id is R.id.recycler_view at the break.
    missingId: {
      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(root, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout for the cast.
      return new SubmitListBinding((ConstraintLayout) root, inputView, submitButton, list, titleBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
