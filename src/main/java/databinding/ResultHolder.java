package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonListUserDescView;
import com.zhy.qianyan.view.CountDownButton;

/**
 * The views of result_holder.
 */
public final class ResultHolder {
  /**
   * The root passed to bind, cast to LinearLayout; another root type fails the cast.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * Typed as CommonListUserDescView, so the view with ID agree_layout must be that class for the
   * assignment in bind to compile and run.
   */
  @NonNull
  public final CommonListUserDescView agreeLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final FrameLayout defaultLoginLayout;

  /**
   * Several fields, this one included, are typed only as View, so callers get just the View API
   * from them unless they cast.
   */
  @NonNull
  public final View forgotPasswordView;

  @NonNull
  public final View huaweiLoginView;

  @NonNull
  public final TextView loginButton;

  /**
   * Typed as CountDownButton, not TextView, so the view with ID login_request must be that class.
   */
  @NonNull
  public final CountDownButton loginRequest;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final FrameLayout passwordLayout;

  @NonNull
  public final ImageView passwordVisibilityIcon;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final FrameLayout phoneLayout;

  @NonNull
  public final View qqLoginView;

  @NonNull
  public final FrameLayout specialLoginLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView switchModeButton;

  @NonNull
  public final TextView userAgreeHint;

  @NonNull
  public final View weChatLoginView;

  /**
   * Twenty-one arguments in the order bind passes them. Many share a type (View, EditText,
   * FrameLayout, TextView), so swapping two of one type compiles but binds the wrong views.
   */
  public ResultHolder(@NonNull LinearLayout root, @NonNull CheckBox agreeCheckBox, @NonNull CommonListUserDescView agreeLayout, @NonNull TextView agreementText, @NonNull EditText codeInput, @NonNull FrameLayout defaultLoginLayout, @NonNull View forgotPasswordView, @NonNull View huaweiLoginView, @NonNull TextView loginButton, @NonNull CountDownButton loginRequest, @NonNull EditText passwordInput, @NonNull FrameLayout passwordLayout, @NonNull ImageView passwordVisibilityIcon, @NonNull EditText phoneInput, @NonNull FrameLayout phoneLayout, @NonNull View qqLoginView, @NonNull FrameLayout specialLoginLayout, @NonNull View statusBarView, @NonNull TextView switchModeButton, @NonNull TextView userAgreeHint, @NonNull View weChatLoginView) {
    this.root = root;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeLayout = agreeLayout;
    this.agreementText = agreementText;
    this.codeInput = codeInput;
    this.defaultLoginLayout = defaultLoginLayout;
    this.forgotPasswordView = forgotPasswordView;
    this.huaweiLoginView = huaweiLoginView;
    this.loginButton = loginButton;
    this.loginRequest = loginRequest;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.qqLoginView = qqLoginView;
    this.specialLoginLayout = specialLoginLayout;
    this.statusBarView = statusBarView;
    this.switchModeButton = switchModeButton;
    this.userAgreeHint = userAgreeHint;
    this.weChatLoginView = weChatLoginView;
  }

  @NonNull
  public static ResultHolder inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is kept off here so the inflater returns the layout root, not parent. Attaching
    // is done below if it was requested.
    View root = inflater.inflate(R.layout.result_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultHolder bind(@NonNull View root) {
    int id;
    // Each step sets id before its lookup, and a null result breaks out to the throw. For example,
    // if status_bar_view is absent, sixteen lookups have succeeded, the seventeenth fails, the
    // last three are skipped, and the message names status_bar_view.
    missingId: {
      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(root, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      CommonListUserDescView agreeLayout = ViewBindings.findChildViewById(root, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(root, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(root, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.default_login_layout;
      FrameLayout defaultLoginLayout = ViewBindings.findChildViewById(root, id);
      if (defaultLoginLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_view;
      View forgotPasswordView = ViewBindings.findChildViewById(root, id);
      if (forgotPasswordView == null) {
        break missingId;
      }

      id = R.id.huawei_login_view;
      View huaweiLoginView = ViewBindings.findChildViewById(root, id);
      if (huaweiLoginView == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(root, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_request;
      CountDownButton loginRequest = ViewBindings.findChildViewById(root, id);
      if (loginRequest == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(root, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_layout;
      FrameLayout passwordLayout = ViewBindings.findChildViewById(root, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_visibility_icon;
      ImageView passwordVisibilityIcon = ViewBindings.findChildViewById(root, id);
      if (passwordVisibilityIcon == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(root, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      FrameLayout phoneLayout = ViewBindings.findChildViewById(root, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.qq_login_view;
      View qqLoginView = ViewBindings.findChildViewById(root, id);
      if (qqLoginView == null) {
        break missingId;
      }

      id = R.id.special_login_layout;
      FrameLayout specialLoginLayout = ViewBindings.findChildViewById(root, id);
      if (specialLoginLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(root, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.switch_mode_button;
      TextView switchModeButton = ViewBindings.findChildViewById(root, id);
      if (switchModeButton == null) {
        break missingId;
      }

      id = R.id.user_agree_hint;
      TextView userAgreeHint = ViewBindings.findChildViewById(root, id);
      if (userAgreeHint == null) {
        break missingId;
      }

      id = R.id.we_chat_login_view;
      View weChatLoginView = ViewBindings.findChildViewById(root, id);
      if (weChatLoginView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned a view. The arguments follow the
      // constructor's order, not the field order.
      return new ResultHolder((LinearLayout) root, agreeCheckBox, agreeLayout, agreementText, codeInput, defaultLoginLayout, forgotPasswordView, huaweiLoginView, loginButton, loginRequest, passwordInput, passwordLayout, passwordVisibilityIcon, phoneInput, phoneLayout, qqLoginView, specialLoginLayout, statusBarView, switchModeButton, userAgreeHint, weChatLoginView);
    }
    // getResourceName converts the numeric ID to its package:type/entry name so the exception text
    // identifies the missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
