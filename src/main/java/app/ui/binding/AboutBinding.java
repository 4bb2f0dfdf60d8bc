/*
 * Holds the views of activity_about in final fields that the constructor fills one by one; the
 * class finds no views itself, so whoever builds it must pass every view, each marked non-null,
 * from the inflated layout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.zhy.qianyan.view.SettingItemView;

/**
 * The views of activity_about, bound by its caller.
 */
public final class AboutBinding {
  /**
   * The layout's top-level view, a scroll container around the rest.
   */
  @NonNull
  public final NestedScrollView root;

  /**
   * The item fields are SettingItemView rows; the others are platform widgets.
   */
  @NonNull
  public final SettingItemView itemContact;

  @NonNull
  public final TextView debugInfoText;

  /**
   * hideButton and hiddenInput are held like any other view here; this class attaches no listeners
   * to them.
   */
  @NonNull
  public final Button hideButton;

  @NonNull
  public final EditText hiddenInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SettingItemView itemAgreement;

  @NonNull
  public final SettingItemView itemRules;

  @NonNull
  public final SettingItemView itemTop;

  @NonNull
  public final SettingItemView itemPrivacy;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final SettingItemView itemService;

  @NonNull
  public final SettingItemView itemGuide;

  @NonNull
  public final SettingItemView debugItem;

  @NonNull
  public final TextView versionText;

  /**
   * The arguments come in the order the fields are declared, and each view is stored as given,
   * with no lookup or null check.
   */
  public AboutBinding(@NonNull NestedScrollView root, @NonNull SettingItemView itemContact, @NonNull TextView debugInfoText, @NonNull Button hideButton, @NonNull EditText hiddenInput, @NonNull ImageView logoImage, @NonNull SettingItemView itemAgreement, @NonNull SettingItemView itemRules, @NonNull SettingItemView itemTop, @NonNull SettingItemView itemPrivacy, @NonNull TextView linkText, @NonNull SettingItemView itemService, @NonNull SettingItemView itemGuide, @NonNull SettingItemView debugItem, @NonNull TextView versionText) {
    this.root = root;
    this.itemContact = itemContact;
    this.debugInfoText = debugInfoText;
    this.hideButton = hideButton;
    this.hiddenInput = hiddenInput;
    this.logoImage = logoImage;
    this.itemAgreement = itemAgreement;
    this.itemRules = itemRules;
    this.itemTop = itemTop;
    this.itemPrivacy = itemPrivacy;
    this.linkText = linkText;
    this.itemService = itemService;
    this.itemGuide = itemGuide;
    this.debugItem = debugItem;
    this.versionText = versionText;
  }
}
