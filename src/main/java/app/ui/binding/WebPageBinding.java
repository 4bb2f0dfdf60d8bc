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

/**
 * Collects the web page screen's views: title bar, web view, progress bar, hint view, check box,
 * action button, title text and a Group.
 */
public final class WebPageBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A ConstraintLayout Group, so changing its visibility changes every view it references at once.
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
    this.checkBox = checkBox;
    this.group = group;
    this.hintView = hintView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }
}
