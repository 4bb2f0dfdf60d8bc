/*
 * Inflates the banner_header layout and binds its banner and recommend header view under a
 * ConstraintLayout root. The lookups live inside inflate itself rather than in a separate bind
 * step, so a view tree built elsewhere cannot be bound through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.RecommendHeaderView;

import androidx.viewbinding.ViewBindings;

public final class BannerHeaderBinding {
  public final ConstraintLayout root;

  public final Banner banner;

  public final RecommendHeaderView headerView;

  public BannerHeaderBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull RecommendHeaderView headerView) {
    this.root = root;
    this.banner = banner;
    this.headerView = headerView;
  }

  @NonNull
  public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent only supplies layout params for the root; nothing attaches the root here, so the
    // caller must add binding.root to a parent itself.
    View rootView = inflater.inflate(R.layout.banner_header, parent, false);
    // id is set before each lookup, so the exception after the block names whichever of banner and
    // headerView was missing first.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.headerView;
      RecommendHeaderView headerView = (RecommendHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      return new BannerHeaderBinding((ConstraintLayout) rootView, banner, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
