/*
 * Binds a page layout holding a WebView with a title bar, title text, a hint view, a progress bar,
 * an action button, a check box and a ConstraintLayout Group. The one-argument inflate calls the
 * full one with no parent. The full one inflates, attaches on request and passes the root to bind,
 * which finds the eight children in a fixed order and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class WebPageBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A ConstraintLayout Group draws nothing itself; it sets the visibility of the views it
   * references as one unit.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Group group, @NonNull HintView hintView, @NonNull TextView titleView,
      @NonNull ProgressBar progressBar, @NonNull Button actionButton,
      @NonNull CommonTitleBar titleBar, @NonNull WebView webView) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.group = group;
    this.hintView = hintView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }


  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps addView from being called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_page, parent, false);
    // Attaching is done here rather than by the inflater, so the inflater returns the new root,
    // which is what bind needs; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View root) {
    int id;
    // The check box is searched first and the web view last, so when several are missing the
    // message names the earliest; with only the web view absent, for example, id is R.id.web_view
    // at the break.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(root, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; arguments are passed in the constructor's
      // parameter order, which matches the lookup order.
      return new WebPageBinding((ConstraintLayout) root, checkBox, group, hintView, titleView, progressBar, actionButton, titleBar, webView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
