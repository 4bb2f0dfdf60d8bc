/*
 * Binds the user-info screen's views and checks that each one exists before building the binding.
 * inflate creates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up twenty-nine views under the root in a fixed order. It either returns a binding holding
 * all of them or throws, naming the first id it could not find. The fields are final and set once,
 * so a binding keeps the views found at bind time.
 */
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
  /**
   * The layout's root, cast from the inflated view in bind.
   */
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

  /**
   * nickname is the only EditText here; every other field is a display or container view.
   */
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

  /**
   * Stores the views it is given without checking them; bind is the path that makes sure each
   * argument was found.
   */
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
    // Same as inflate(inflater, null, false): the root is returned unattached, and its layout_
    // attributes are not applied because there is no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_user_info and binds it. parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root. With true it would return
    // parent instead, and bind would then search the parent's whole tree. The parent is still
    // passed so that the root's layout_ attributes become layout params for that parent type.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View root) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the id that was missing.
    int id;
    // Each break leaves this labeled block early and skips the return, landing on the error code
    // below. Reaching the return means all twenty-nine views were found.
    missingId: {
      id = R.id.address;
      // ViewBindings.findChildViewById searches only the root's descendants, not root itself, and
      // returns null when no such view exists.
      TextView address = ViewBindings.findChildViewById(root, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_layout;
      FrameLayout addressLayout = ViewBindings.findChildViewById(root, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_txt;
      TextView addressTxt = ViewBindings.findChildViewById(root, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.auth_arrow;
      ImageView authArrow = ViewBindings.findChildViewById(root, id);
      if (authArrow == null) {
        break missingId;
      }

      id = R.id.auth_badge;
      View authBadge = ViewBindings.findChildViewById(root, id);
      if (authBadge == null) {
        break missingId;
      }

      id = R.id.auth_icon;
      ImageView authIcon = ViewBindings.findChildViewById(root, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.auth_row;
      View authRow = ViewBindings.findChildViewById(root, id);
      if (authRow == null) {
        break missingId;
      }

      id = R.id.auth_status;
      View authStatus = ViewBindings.findChildViewById(root, id);
      if (authStatus == null) {
        break missingId;
      }

      id = R.id.auth_text;
      TextView authText = ViewBindings.findChildViewById(root, id);
      if (authText == null) {
        break missingId;
      }

      id = R.id.authentication;
      View authentication = ViewBindings.findChildViewById(root, id);
      if (authentication == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(root, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_txt;
      TextView birthdayTxt = ViewBindings.findChildViewById(root, id);
      if (birthdayTxt == null) {
        break missingId;
      }

      id = R.id.constellation;
      TextView constellation = ViewBindings.findChildViewById(root, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(root, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_arrow;
      ImageView genderArrow = ViewBindings.findChildViewById(root, id);
      if (genderArrow == null) {
        break missingId;
      }

      id = R.id.ip_row;
      View ipRow = ViewBindings.findChildViewById(root, id);
      if (ipRow == null) {
        break missingId;
      }

      id = R.id.ip_text;
      TextView ipText = ViewBindings.findChildViewById(root, id);
      if (ipText == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = ViewBindings.findChildViewById(root, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.micro_ed;
      TextView microEd = ViewBindings.findChildViewById(root, id);
      if (microEd == null) {
        break missingId;
      }

      id = R.id.nickname;
      // Assigned to EditText, so a view of another type under this id throws ClassCastException
      // here instead of taking the missing-view path.
      EditText nickname = ViewBindings.findChildViewById(root, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.occupation;
      TextView occupation = ViewBindings.findChildViewById(root, id);
      if (occupation == null) {
        break missingId;
      }

      id = R.id.occupation_layout;
      FrameLayout occupationLayout = ViewBindings.findChildViewById(root, id);
      if (occupationLayout == null) {
        break missingId;
      }

      id = R.id.qr_code;
      View qrCode = ViewBindings.findChildViewById(root, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(root, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(root, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(root, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      FrameLayout tagLayout = ViewBindings.findChildViewById(root, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(root, id);
      if (tagName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityUserInfoBinding((LinearLayout) root, address, addressLayout, addressTxt, authArrow, authBadge, authIcon, authRow, authStatus, authText, authentication, avatar, birthday, birthdayTxt, constellation, gender, genderArrow, ipRow, ipText, job, microEd, nickname, occupation, occupationLayout, qrCode, sex, sign, signature, tagLayout, tagName);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing address_txt
    // view is reported with id/address_txt in the message.
    String missingId = root.getResources().getResourceName(id);
    // Lookups run in the order written, so if both auth_icon and avatar are missing, only
    // auth_icon is reported. Once auth_icon is present, the next run reports avatar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
