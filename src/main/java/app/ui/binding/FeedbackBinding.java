/*
 * Inflates or wraps the feedback layout and binds six child views under a LinearLayout root. bind
 * looks up title_bar, contact_layout, title_input, content_input, image_list and submit_button in
 * that order and throws a NullPointerException naming the first that is absent, so a binding it
 * returns has found every one. The constructor stores its arguments without checks, so a binding
 * made directly is only as complete as its caller makes it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

/** The feedback form: title, text, screenshots and the submit button. */
public final class FeedbackBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * A plain View; bind still requires it, so a layout without contact_layout cannot be bound.
   */
  @NonNull
  public final View contactLayout;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final Button submitButton;

  public FeedbackBinding(@NonNull LinearLayout root, @NonNull CommonTitleBar titleBar, @NonNull View contactLayout,
      @NonNull EditText titleInput, @NonNull EditText contentInput, @NonNull RecyclerView imageList,
      @NonNull Button submitButton) {
    this.root = root;
    this.titleBar = titleBar;
    this.contactLayout = contactLayout;
    this.titleInput = titleInput;
    this.contentInput = contentInput;
    this.imageList = imageList;
    this.submitButton = submitButton;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent; addView attaches it
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View root) {
    int id;
    // Example: if title_bar and contact_layout exist but title_input does not, id is
    // R.id.title_input at the break, and content_input, image_list and submit_button are never
    // looked up.
    missingId: {
      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      View contactLayout = ViewBindings.findChildViewById(root, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(root, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(root, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(root, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FeedbackBinding((LinearLayout) root, titleBar, contactLayout, titleInput, contentInput, imageList,
          submitButton);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the view rather
    // than a bare number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
