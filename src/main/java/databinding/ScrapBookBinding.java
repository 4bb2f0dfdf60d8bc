package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.PrivacyItemView;

/**
 * The views of scrap_book.
 */
public final class ScrapBookBinding {
  /**
   * The view given to bind, cast to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView notificationTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as PrivacyItemView rather than TextView, so code using it must go by that class and not
   * assume TextView methods.
   */
  @NonNull
  public final PrivacyItemView retryTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  public ScrapBookBinding(@NonNull LinearLayout root, @NonNull TextView button, @NonNull TextView notificationTextView, @NonNull RecyclerView recyclerView, @NonNull PrivacyItemView retryTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.button = button;
    this.notificationTextView = notificationTextView;
    this.recyclerView = recyclerView;
    this.retryTextView = retryTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ScrapBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrapBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here. With attach set to false, the inflater returns
    // the layout root, which bind needs.
    View root = inflater.inflate(R.layout.scrap_book, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrapBookBinding bind(@NonNull View root) {
    int id;
    // Lookups run in the order button, notification_text_view, recycler_view, retry_text_view,
    // swipe_refresh_layout, title_bar. If recycler_view is absent, id is R.id.recycler_view at the
    // break and the last three are never searched.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.notification_text_view;
      TextView notificationTextView = ViewBindings.findChildViewById(root, id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_text_view;
      PrivacyItemView retryTextView = ViewBindings.findChildViewById(root, id);
      if (retryTextView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ScrapBookBinding((LinearLayout) root, button, notificationTextView, recyclerView, retryTextView, swipeRefreshLayout, titleBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
