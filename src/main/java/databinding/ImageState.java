package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of activity_club_edit.
 */
public final class ImageState {
  /**
   * Always the view given to bind, cast to LinearLayout, so a root of another type fails the cast.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox applyRadio;

  @NonNull
  public final EditText declarationEdit;

  @NonNull
  public final TextView editCountText;

  @NonNull
  public final CheckBox freeRadio;

  /**
   * Filled from the view with ID club_icon_image, not from an ID matching this field's name, so
   * the layout must keep that ID for bind to succeed.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CheckBox joinApproveOption;

  @NonNull
  public final CheckBox joinDirectOption;

  @NonNull
  public final FrameLayout manageGroup;

  @NonNull
  public final TextView manageText;

  @NonNull
  public final TextView nameCountText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText subTagEdit;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final RecyclerView tagRecyclerView;

  /**
   * Takes the views in the order bind passes them. Several arguments share a type (CheckBox,
   * EditText, TextView), so swapping two of one type still compiles but binds the wrong views.
   */
  public ImageState(@NonNull LinearLayout root, @NonNull CheckBox applyRadio, @NonNull EditText declarationEdit, @NonNull TextView editCountText, @NonNull CheckBox freeRadio, @NonNull ImageView iconImage, @NonNull CheckBox joinApproveOption, @NonNull CheckBox joinDirectOption, @NonNull FrameLayout manageGroup, @NonNull TextView manageText, @NonNull TextView nameCountText, @NonNull EditText nameEdit, @NonNull EditText subTagEdit, @NonNull TextView submitButton, @NonNull TextView suffixText, @NonNull RecyclerView tagRecyclerView) {
    this.root = root;
    this.applyRadio = applyRadio;
    this.declarationEdit = declarationEdit;
    this.editCountText = editCountText;
    this.freeRadio = freeRadio;
    this.iconImage = iconImage;
    this.joinApproveOption = joinApproveOption;
    this.joinDirectOption = joinDirectOption;
    this.manageGroup = manageGroup;
    this.manageText = manageText;
    this.nameCountText = nameCountText;
    this.nameEdit = nameEdit;
    this.subTagEdit = subTagEdit;
    this.submitButton = submitButton;
    this.suffixText = suffixText;
    this.tagRecyclerView = tagRecyclerView;
  }

  @NonNull
  public static ImageState inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is left to the check below so that bind
    // always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_club_edit, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageState bind(@NonNull View root) {
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found. For
    // example, if apply_radio is absent, the other fourteen lookups never run and the exception
    // names apply_radio.
    missingId: {
      id = R.id.apply_radio;
      CheckBox applyRadio = ViewBindings.findChildViewById(root, id);
      if (applyRadio == null) {
        break missingId;
      }

      id = R.id.declaration_edit;
      EditText declarationEdit = ViewBindings.findChildViewById(root, id);
      if (declarationEdit == null) {
        break missingId;
      }

      id = R.id.edit_count_text;
      TextView editCountText = ViewBindings.findChildViewById(root, id);
      if (editCountText == null) {
        break missingId;
      }

      id = R.id.free_radio;
      CheckBox freeRadio = ViewBindings.findChildViewById(root, id);
      if (freeRadio == null) {
        break missingId;
      }

      id = R.id.club_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.join_approve_option;
      CheckBox joinApproveOption = ViewBindings.findChildViewById(root, id);
      if (joinApproveOption == null) {
        break missingId;
      }

      id = R.id.join_direct_option;
      CheckBox joinDirectOption = ViewBindings.findChildViewById(root, id);
      if (joinDirectOption == null) {
        break missingId;
      }

      id = R.id.manage_group;
      FrameLayout manageGroup = ViewBindings.findChildViewById(root, id);
      if (manageGroup == null) {
        break missingId;
      }

      id = R.id.manage_text;
      TextView manageText = ViewBindings.findChildViewById(root, id);
      if (manageText == null) {
        break missingId;
      }

      id = R.id.name_count_text;
      TextView nameCountText = ViewBindings.findChildViewById(root, id);
      if (nameCountText == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(root, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.sub_tag_edit;
      EditText subTagEdit = ViewBindings.findChildViewById(root, id);
      if (subTagEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.suffix_text;
      TextView suffixText = ViewBindings.findChildViewById(root, id);
      if (suffixText == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(root, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the arguments follow the
      // constructor's order.
      return new ImageState((LinearLayout) root, applyRadio, declarationEdit, editCountText, freeRadio, iconImage, joinApproveOption, joinDirectOption, manageGroup, manageText, nameCountText, nameEdit, subTagEdit, submitButton, suffixText, tagRecyclerView);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message is
    // readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
