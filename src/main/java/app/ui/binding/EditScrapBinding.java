/*
 * Inflates or wraps the edit_scrap layout and binds seventeen child views, mostly custom panel and
 * tool views, plus the LinearLayout root. bind resolves ids one by one in a fixed order from
 * anim_panel to view_pager and throws a NullPointerException naming the first id it cannot find,
 * so a binding is built only when every view exists. Two pairs share a type but come from
 * different ids: bottomPanel and sidePanel are both ScrapBrushToolsView, and pager and viewPager
 * are both ViewPager2, so each of the pair refers to a separate view.
 */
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
import com.zhy.qianyan.view.scrap.belnelia.ScrapBelneLiaView;
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;
import com.zhy.qianyan.view.scrap.panel.StickerLayerToolsView;
import com.zhy.qianyan.view.scrap.panel.background.ScrapBackgroundPanelView;
import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushPanelView;
import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushToolsView;
import com.zhy.qianyan.view.scrap.panel.sticker.ScrapStickerPanelView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

/**
 * The views of edit_scrap.
 */
public final class EditScrapBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrapAnimPanelView animPanel;

  /**
   * Found under id bottom_panel; same type as sidePanel but a separate view.
   */
  @NonNull
  public final ScrapBrushToolsView bottomPanel;

  @NonNull
  public final ScrapBrushPanelView brushPanel;

  @NonNull
  public final FrameLayout colorPanel;

  @NonNull
  public final ScrapBackgroundPanelView materialPanel;

  /**
   * Typed as plain View, so bind places no type rule on menu_view.
   */
  @NonNull
  public final View menuView;

  /**
   * Found under id pager, apart from viewPager, which comes from id view_pager.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Found under id side_panel; the ScrapBrushToolsView distinct from bottomPanel.
   */
  @NonNull
  public final ScrapBrushToolsView sidePanel;

  @NonNull
  public final StickerLayerToolsView stickerMenu;

  @NonNull
  public final ScrapStickerPanelView stickerPanel;

  @NonNull
  public final ScrapTextPanelView textPanel;

  @NonNull
  public final ScrapTextToolsView textPanelTool;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final View titleView;

  /**
   * If the view under id toolbar is not a LockScreenViewGroup, the assignment in bind throws
   * ClassCastException rather than the missing-view exception; the same holds for every typed
   * field here.
   */
  @NonNull
  public final LockScreenViewGroup toolbar;

  @NonNull
  public final ScrapBelneLiaView toolsView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the eighteen arguments unchanged; the constructor checks none of them, so only bind
   * guarantees they were found.
   */
  public EditScrapBinding(@NonNull LinearLayout root, @NonNull ScrapAnimPanelView animPanel, @NonNull ScrapBrushToolsView bottomPanel, @NonNull ScrapBrushPanelView brushPanel, @NonNull FrameLayout colorPanel, @NonNull ScrapBackgroundPanelView materialPanel, @NonNull View menuView, @NonNull ViewPager2 pager, @NonNull ScrapBrushToolsView sidePanel, @NonNull StickerLayerToolsView stickerMenu, @NonNull ScrapStickerPanelView stickerPanel, @NonNull ScrapTextPanelView textPanel, @NonNull ScrapTextToolsView textPanelTool, @NonNull EditText titleEdit, @NonNull View titleView, @NonNull LockScreenViewGroup toolbar, @NonNull ScrapBelneLiaView toolsView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.animPanel = animPanel;
    this.bottomPanel = bottomPanel;
    this.brushPanel = brushPanel;
    this.colorPanel = colorPanel;
    this.materialPanel = materialPanel;
    this.menuView = menuView;
    this.pager = pager;
    this.sidePanel = sidePanel;
    this.stickerMenu = stickerMenu;
    this.stickerPanel = stickerPanel;
    this.textPanel = textPanel;
    this.textPanelTool = textPanelTool;
    this.titleEdit = titleEdit;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.toolsView = toolsView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static EditScrapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater makes it return the new root instead of parent, which bind
    // needs; parent still supplies layout params, and addView attaches the root only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_scrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScrapBinding bind(@NonNull View root) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing one. Example: if
    // text_panel is missing, the ten earlier lookups succeed, the break leaves id at
    // R.id.text_panel, and text_panel_tool and the ids after it are never looked up.
    missingId: {
      id = R.id.anim_panel;
      ScrapAnimPanelView animPanel = ViewBindings.findChildViewById(root, id);
      if (animPanel == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      ScrapBrushToolsView bottomPanel = ViewBindings.findChildViewById(root, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.brush_panel;
      ScrapBrushPanelView brushPanel = ViewBindings.findChildViewById(root, id);
      if (brushPanel == null) {
        break missingId;
      }

      id = R.id.color_panel;
      FrameLayout colorPanel = ViewBindings.findChildViewById(root, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.material_panel;
      ScrapBackgroundPanelView materialPanel = ViewBindings.findChildViewById(root, id);
      if (materialPanel == null) {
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

      id = R.id.sticker_menu;
      StickerLayerToolsView stickerMenu = ViewBindings.findChildViewById(root, id);
      if (stickerMenu == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      ScrapStickerPanelView stickerPanel = ViewBindings.findChildViewById(root, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.text_panel;
      ScrapTextPanelView textPanel = ViewBindings.findChildViewById(root, id);
      if (textPanel == null) {
        break missingId;
      }

      id = R.id.text_panel_tool;
      ScrapTextToolsView textPanelTool = ViewBindings.findChildViewById(root, id);
      if (textPanelTool == null) {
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

      id = R.id.tools_view;
      ScrapBelneLiaView toolsView = ViewBindings.findChildViewById(root, id);
      if (toolsView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here, after every lookup has passed.
      return new EditScrapBinding((LinearLayout) root, animPanel, bottomPanel, brushPanel, colorPanel, materialPanel, menuView, pager, sidePanel, stickerMenu, stickerPanel, textPanel, textPanelTool, titleEdit, titleView, toolbar, toolsView, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
