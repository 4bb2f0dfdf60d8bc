/*
 * Inflates or wraps the edit_activity layout and exposes its views as fields. bind requires only
 * the view with id load_container_rl and throws a NullPointerException naming that id when it is
 * absent. The constructor then looks up the other nine views by id under the root. The root must
 * be a LinearLayout, since bind casts it.
 */
package app.ui.binding;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewpager2.widget.ViewPager2;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of edit_activity.
 */
public final class EditActivityBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View loadContainerRl;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final View guideView;

  @NonNull
  public final View guideContainer;

  @NonNull
  public final View guideGroup;

  @NonNull
  public final View diaryGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View scrapButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MagicIndicator tabIndicator;

  /**
   * The nine looked-up fields are read with findViewById once, at construction, so they reflect
   * the hierarchy as it is at that moment and are never refreshed.
   */
  public EditActivityBinding(@NonNull LinearLayout root, @NonNull View loadContainerRl) {
    this.root = root;
    this.loadContainerRl = loadContainerRl;
    this.guideText = root.findViewById(R.id.guide_text);
    this.guideView = root.findViewById(R.id.guide_view);
    this.guideContainer = root.findViewById(R.id.guide_container);
    this.guideGroup = root.findViewById(R.id.guide_group);
    this.diaryGroup = root.findViewById(R.id.diary_group);
    this.titleText = root.findViewById(R.id.title_text);
    this.scrapButton = root.findViewById(R.id.scrap_button);
    this.viewPager = root.findViewById(R.id.view_pager);
    this.tabIndicator = root.findViewById(R.id.tab_indicator);
  }

  @NonNull
  public static EditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed to the inflater as false because LayoutInflater would otherwise
    // return parent instead of the new root; parent still supplies layout params, and addView
    // attaches the root afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditActivityBinding bind(@NonNull View root) {
    // id keeps the id being looked up so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.load_container_rl;
      View loadContainerRl = ViewBindings.findChildViewById(root, id);
      if (loadContainerRl == null) {
        break missingId;
      }

      return new EditActivityBinding((LinearLayout) root, loadContainerRl);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
