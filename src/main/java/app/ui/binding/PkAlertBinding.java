/*
 * Binds the pk_alert layout: a LinearLayout root with action text and view, an alert container, a
 * MagicIndicator, a menu container, a ViewPager2 pager, and report and retry buttons. inflate
 * creates the tree, optionally adds it to parent, then defers to bind. bind resolves the eight
 * children in declaration order and throws on the first one absent. Only one inflate overload
 * exists here, so callers always state parent and attachToParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of pk_alert.
 */
public final class PkAlertBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionText;

  /**
   * Plain View type: the lookup accepts any view class at action_view.
   */
  @NonNull
  public final View actionView;

  @NonNull
  public final FrameLayout alertLayout;

  /**
   * The indicator and the pager are fetched independently; nothing in this class connects them.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final TextView retryButton;

  public PkAlertBinding(@NonNull LinearLayout root, @NonNull TextView actionText, @NonNull View actionView, @NonNull FrameLayout alertLayout, @NonNull MagicIndicator indicator, @NonNull FrameLayout menuContainer, @NonNull ViewPager2 pager, @NonNull TextView reportButton, @NonNull TextView retryButton) {
    this.root = root;
    this.actionText = actionText;
    this.actionView = actionView;
    this.alertLayout = alertLayout;
    this.indicator = indicator;
    this.menuContainer = menuContainer;
    this.pager = pager;
    this.reportButton = reportButton;
    this.retryButton = retryButton;
  }

  @NonNull
  public static PkAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives root parent-style layout parameters; an
    // attachToParent of true then adds it through addView.
    View root = inflater.inflate(R.layout.pk_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAlertBinding bind(@NonNull View root) {
    // Updated before each lookup so that, on a miss, it names the view that failed.
    int id;
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(root, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.action_view;
      View actionView = ViewBindings.findChildViewById(root, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.alert_layout;
      FrameLayout alertLayout = ViewBindings.findChildViewById(root, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(root, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      // The generic lookup is assigned to ViewPager2, so a view of another class at pager raises
      // ClassCastException here instead of returning null.
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.report_button;
      TextView reportButton = ViewBindings.findChildViewById(root, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(root, id);
      if (retryButton == null) {
        break missingId;
      }

      return new PkAlertBinding((LinearLayout) root, actionText, actionView, alertLayout, indicator, menuContainer, pager, reportButton, retryButton);
    }
    // Example: with menu_container absent, the first four lookups succeed, the fifth breaks out,
    // and the message ends with that id's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
