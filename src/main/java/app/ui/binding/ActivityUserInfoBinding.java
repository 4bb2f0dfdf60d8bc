package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of activity_user_info.
 */
public final class ActivityUserInfoBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView address;

  @NonNull
  public final FrameLayout addressLayout;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final ImageView authArrow;

  @NonNull
  public final View authBadge;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final View authRow;

  @NonNull
  public final View authStatus;

  @NonNull
  public final TextView authText;

  @NonNull
  public final View authentication;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView birthdayTxt;

  @NonNull
  public final TextView constellation;

  @NonNull
  public final TextView gender;

  @NonNull
  public final ImageView genderArrow;

  @NonNull
  public final View ipRow;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView job;

  @NonNull
  public final TextView microEd;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final TextView occupation;

  @NonNull
  public final FrameLayout occupationLayout;

  @NonNull
  public final View qrCode;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView signature;

  @NonNull
  public final FrameLayout tagLayout;

  @NonNull
  public final TextView tagName;

  public ActivityUserInfoBinding(@NonNull LinearLayout root, @NonNull TextView address, @NonNull FrameLayout addressLayout, @NonNull TextView addressTxt, @NonNull ImageView authArrow, @NonNull View authBadge, @NonNull ImageView authIcon, @NonNull View authRow, @NonNull View authStatus, @NonNull TextView authText, @NonNull View authentication, @NonNull ImageView avatar, @NonNull TextView birthday, @NonNull TextView birthdayTxt, @NonNull TextView constellation, @NonNull TextView gender, @NonNull ImageView genderArrow, @NonNull View ipRow, @NonNull TextView ipText, @NonNull TextView job, @NonNull TextView microEd, @NonNull EditText nickname, @NonNull TextView occupation, @NonNull FrameLayout occupationLayout, @NonNull View qrCode, @NonNull TextView sex, @NonNull TextView sign, @NonNull TextView signature, @NonNull FrameLayout tagLayout, @NonNull TextView tagName) {
    this.root = root;
    this.address = address;
    this.addressLayout = addressLayout;
    this.addressTxt = addressTxt;
    this.authArrow = authArrow;
    this.authBadge = authBadge;
    this.authIcon = authIcon;
    this.authRow = authRow;
    this.authStatus = authStatus;
    this.authText = authText;
    this.authentication = authentication;
    this.avatar = avatar;
    this.birthday = birthday;
    this.birthdayTxt = birthdayTxt;
    this.constellation = constellation;
    this.gender = gender;
    this.genderArrow = genderArrow;
    this.ipRow = ipRow;
    this.ipText = ipText;
    this.job = job;
    this.microEd = microEd;
    this.nickname = nickname;
    this.occupation = occupation;
    this.occupationLayout = occupationLayout;
    this.qrCode = qrCode;
    this.sex = sex;
    this.sign = sign;
    this.signature = signature;
    this.tagLayout = tagLayout;
    this.tagName = tagName;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(root, id);
      if (tagName == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((LinearLayout) root, address, addressLayout, addressTxt, authArrow, authBadge, authIcon, authRow, authStatus, authText, authentication, avatar, birthday, birthdayTxt, constellation, gender, genderArrow, ipRow, ipText, job, microEd, nickname, occupation, occupationLayout, qrCode, sex, sign, signature, tagLayout, tagName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
