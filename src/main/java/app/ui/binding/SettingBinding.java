/*
 * Gives typed access to the setting layout, a LinearLayout root over fifteen entries. Fourteen of
 * them are SettingItemView rows and logout is a plain View. inflate builds the tree and hands the
 * root to bind, which looks every entry up beneath the root in alphabetical order of ID name. It
 * either wraps them all or throws a NullPointerException naming the first missing one. Only the
 * three-argument inflate exists, so callers always state the parent and whether to attach.
 */
package app.ui.binding;

import com.zhy.qianyan.view.SettingItemView;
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
  public final SettingItemView about;

  @NonNull
  public final SettingItemView accountManager;

  @NonNull
  public final SettingItemView accountSecurity;

  @NonNull
  public final SettingItemView black;

  @NonNull
  public final SettingItemView clearCache;

  @NonNull
  public final SettingItemView help;

  @NonNull
  public final SettingItemView invite;

  /**
   * Typed only as View, so the layout may use any view class for logout; callers need a cast to
   * reach anything beyond View.
   */
  @NonNull
  public final View logout;

  @NonNull
  public final SettingItemView notification;

  @NonNull
  public final SettingItemView privacy;

  @NonNull
  public final SettingItemView rate;

  @NonNull
  public final SettingItemView recycleBin;

  @NonNull
  public final SettingItemView shorthand;

  @NonNull
  public final SettingItemView userInfo;

  @NonNull
  public final SettingItemView web;

  public SettingBinding(@NonNull LinearLayout root, @NonNull SettingItemView about, @NonNull SettingItemView accountManager, @NonNull SettingItemView accountSecurity, @NonNull SettingItemView black, @NonNull SettingItemView clearCache, @NonNull SettingItemView help, @NonNull SettingItemView invite, @NonNull View logout, @NonNull SettingItemView notification, @NonNull SettingItemView privacy, @NonNull SettingItemView rate, @NonNull SettingItemView recycleBin, @NonNull SettingItemView shorthand, @NonNull SettingItemView userInfo, @NonNull SettingItemView web) {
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
    // Never attached by the inflater; the parent, if given, only supplies layout parameters.
    // Attaching happens by hand below when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View root) {
    // Set before each of the fifteen lookups; a break leaves in it the ID of the entry that was
    // not found.
    int id;
    missingId: {
      id = R.id.about;
      SettingItemView about = ViewBindings.findChildViewById(root, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.account_manager;
      SettingItemView accountManager = ViewBindings.findChildViewById(root, id);
      if (accountManager == null) {
        break missingId;
      }

      id = R.id.account_security;
      SettingItemView accountSecurity = ViewBindings.findChildViewById(root, id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.black;
      SettingItemView black = ViewBindings.findChildViewById(root, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      SettingItemView clearCache = ViewBindings.findChildViewById(root, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.help;
      SettingItemView help = ViewBindings.findChildViewById(root, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.invite;
      SettingItemView invite = ViewBindings.findChildViewById(root, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.logout;
      // logout is checked like the others even though it is a plain View; any view with that ID
      // passes.
      View logout = ViewBindings.findChildViewById(root, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notification;
      SettingItemView notification = ViewBindings.findChildViewById(root, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.privacy;
      SettingItemView privacy = ViewBindings.findChildViewById(root, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate;
      SettingItemView rate = ViewBindings.findChildViewById(root, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.recycle_bin;
      SettingItemView recycleBin = ViewBindings.findChildViewById(root, id);
      if (recycleBin == null) {
        break missingId;
      }

      id = R.id.shorthand;
      SettingItemView shorthand = ViewBindings.findChildViewById(root, id);
      if (shorthand == null) {
        break missingId;
      }

      id = R.id.user_info;
      SettingItemView userInfo = ViewBindings.findChildViewById(root, id);
      if (userInfo == null) {
        break missingId;
      }

      // web is the last lookup, so reaching the return below means all fifteen were found.
      id = R.id.web;
      SettingItemView web = ViewBindings.findChildViewById(root, id);
      if (web == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise. The
      // argument order must match the constructor's parameter order, since most parameters share
      // the SettingItemView type and a swap would still compile.
      return new SettingBinding((LinearLayout) root, about, accountManager, accountSecurity, black, clearCache, help, invite, logout, notification, privacy, rate, recycleBin, shorthand, userInfo, web);
    }
    // Example: if help and web are both missing, the break happens at help with id equal to
    // R.id.help, web is never looked up, and the message ends with the resource name for help in
    // package:type/entry form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
