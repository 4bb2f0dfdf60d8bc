package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup;
import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushToolsView;

/**
 * The views of edit_scrap.
 */
public final class EditScrapBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrapBrushToolsView bottomPanel;

  @NonNull
  public final FrameLayout colorPanel;

  @NonNull
  public final View menuView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ScrapBrushToolsView sidePanel;

  @NonNull
  public final ScrapBrushToolsView stickerPanel;

  @NonNull
  public final ScrapBrushToolsView textPanel;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final View titleView;

  @NonNull
  public final LockScreenViewGroup toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public EditScrapBinding(@NonNull LinearLayout root, @NonNull ScrapBrushToolsView bottomPanel, @NonNull FrameLayout colorPanel, @NonNull View menuView, @NonNull ViewPager2 pager, @NonNull ScrapBrushToolsView sidePanel, @NonNull ScrapBrushToolsView stickerPanel, @NonNull ScrapBrushToolsView textPanel, @NonNull EditText titleEdit, @NonNull View titleView, @NonNull LockScreenViewGroup toolbar, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.bottomPanel = bottomPanel;
    this.colorPanel = colorPanel;
    this.menuView = menuView;
    this.pager = pager;
    this.sidePanel = sidePanel;
    this.stickerPanel = stickerPanel;
    this.textPanel = textPanel;
    this.titleEdit = titleEdit;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static EditScrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_scrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScrapBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.bottom_panel;
      ScrapBrushToolsView bottomPanel = ViewBindings.findChildViewById(root, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.color_panel;
      FrameLayout colorPanel = ViewBindings.findChildViewById(root, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.menu_view;
      View menuView = ViewBindings.findChildViewById(root, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.side_panel;
      ScrapBrushToolsView sidePanel = ViewBindings.findChildViewById(root, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      ScrapBrushToolsView stickerPanel = ViewBindings.findChildViewById(root, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.text_panel;
      ScrapBrushToolsView textPanel = ViewBindings.findChildViewById(root, id);
      if (textPanel == null) {
        break missingId;
      }

      id = R.id.title_edit;
      EditText titleEdit = ViewBindings.findChildViewById(root, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LockScreenViewGroup toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      return new EditScrapBinding((LinearLayout) root, bottomPanel, colorPanel, menuView, pager, sidePanel, stickerPanel, textPanel, titleEdit, titleView, toolbar, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
