package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of setting.
 */
public final class SettingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View about;

  @NonNull
  public final View accountManager;

  @NonNull
  public final View accountSecurity;

  @NonNull
  public final View black;

  @NonNull
  public final View clearCache;

  @NonNull
  public final View help;

  @NonNull
  public final View invite;

  @NonNull
  public final View logout;

  @NonNull
  public final View notification;

  @NonNull
  public final View privacy;

  @NonNull
  public final View rate;

  @NonNull
  public final View recycleBin;

  @NonNull
  public final View shorthand;

  @NonNull
  public final View userInfo;

  @NonNull
  public final View web;

  public SettingBinding(@NonNull LinearLayout root, @NonNull View about, @NonNull View accountManager, @NonNull View accountSecurity, @NonNull View black, @NonNull View clearCache, @NonNull View help, @NonNull View invite, @NonNull View logout, @NonNull View notification, @NonNull View privacy, @NonNull View rate, @NonNull View recycleBin, @NonNull View shorthand, @NonNull View userInfo, @NonNull View web) {
    this.root = root;
    this.about = about;
    this.accountManager = accountManager;
    this.accountSecurity = accountSecurity;
    this.black = black;
    this.clearCache = clearCache;
    this.help = help;
    this.invite = invite;
    this.logout = logout;
    this.notification = notification;
    this.privacy = privacy;
    this.rate = rate;
    this.recycleBin = recycleBin;
    this.shorthand = shorthand;
    this.userInfo = userInfo;
    this.web = web;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.about;
      View about = ViewBindings.findChildViewById(root, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.account_manager;
      View accountManager = ViewBindings.findChildViewById(root, id);
      if (accountManager == null) {
        break missingId;
      }

      id = R.id.account_security;
      View accountSecurity = ViewBindings.findChildViewById(root, id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.black;
      View black = ViewBindings.findChildViewById(root, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      View clearCache = ViewBindings.findChildViewById(root, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.help;
      View help = ViewBindings.findChildViewById(root, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.invite;
      View invite = ViewBindings.findChildViewById(root, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.logout;
      View logout = ViewBindings.findChildViewById(root, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notification;
      View notification = ViewBindings.findChildViewById(root, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.privacy;
      View privacy = ViewBindings.findChildViewById(root, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate;
      View rate = ViewBindings.findChildViewById(root, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.recycle_bin;
      View recycleBin = ViewBindings.findChildViewById(root, id);
      if (recycleBin == null) {
        break missingId;
      }

      id = R.id.shorthand;
      View shorthand = ViewBindings.findChildViewById(root, id);
      if (shorthand == null) {
        break missingId;
      }

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(root, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.web;
      View web = ViewBindings.findChildViewById(root, id);
      if (web == null) {
        break missingId;
      }

      return new SettingBinding((LinearLayout) root, about, accountManager, accountSecurity, black, clearCache, help, invite, logout, notification, privacy, rate, recycleBin, shorthand, userInfo, web);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
