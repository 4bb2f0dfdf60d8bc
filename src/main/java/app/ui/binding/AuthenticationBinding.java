/*
 * Binds the authentication layout: a LinearLayout root with two input TextViews and a submit
 * TextView. inflate creates and optionally attaches the tree. bind then finds the three children
 * by id and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of authentication.
 */
public final class AuthenticationBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed TextView, so an EditText in the layout also fits, but methods that belong only to
   * EditText need a cast.
   */
  @NonNull
  public final TextView idInput;

  @NonNull
  public final TextView nameInput;

  /**
   * Filled from the view whose id is tvRegisterBtn, not from an id named after this field.
   */
  @NonNull
  public final TextView submitButton;

  public AuthenticationBinding(@NonNull LinearLayout root, @NonNull TextView idInput, @NonNull TextView nameInput, @NonNull TextView submitButton) {
    this.root = root;
    this.idInput = idInput;
    this.nameInput = nameInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.id_input;
      TextView idInput = ViewBindings.findChildViewById(root, id);
      if (idInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextView nameInput = ViewBindings.findChildViewById(root, id);
      if (nameInput == null) {
        break missingId;
      }

      // The layout id and the field name differ; renaming the id in the layout means changing this
      // lookup to match.
      id = R.id.tvRegisterBtn;
      TextView submitButton = ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new AuthenticationBinding((LinearLayout) root, idInput, nameInput, submitButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
