/*
 * Binds fragment_bind_phone's LinearLayout root and its single required child, the CountDownButton
 * with id send_code_button. The one-argument inflate creates the layout without a parent, and the
 * three-argument form can add it to one. Both end in bind, which throws if that button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CountDownButton;

/**
 * The views of fragment_bind_phone.
 */
public final class FragmentBindPhoneBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CountDownButton sendCodeButton;

  public FragmentBindPhoneBinding(@NonNull LinearLayout root, @NonNull CountDownButton sendCodeButton) {
    this.root = root;
    this.sendCodeButton = sendCodeButton;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the new root is not placed in any container until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.send_code_button;
      CountDownButton sendCodeButton = ViewBindings.findChildViewById(root, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      return new FragmentBindPhoneBinding((LinearLayout) root, sendCodeButton);
    }
    // Only send_code_button can be missing at this point, so the message always names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
