package app.ui.binding;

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
 * The views of club_edit.
 */
public final class ClubEditBinding {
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

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout iconPath;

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

  @NonNull
  public final TextView titleEdit;

  public ClubEditBinding(@NonNull LinearLayout root, @NonNull CheckBox applyRadio, @NonNull EditText declarationEdit, @NonNull TextView editCountText, @NonNull CheckBox freeRadio, @NonNull ImageView iconImage, @NonNull FrameLayout iconPath, @NonNull CheckBox joinApproveOption, @NonNull CheckBox joinDirectOption, @NonNull FrameLayout manageGroup, @NonNull TextView manageText, @NonNull TextView nameCountText, @NonNull EditText nameEdit, @NonNull EditText subTagEdit, @NonNull TextView submitButton, @NonNull TextView suffixText, @NonNull RecyclerView tagRecyclerView, @NonNull TextView titleEdit) {
    this.root = root;
    this.applyRadio = applyRadio;
    this.declarationEdit = declarationEdit;
    this.editCountText = editCountText;
    this.freeRadio = freeRadio;
    this.iconImage = iconImage;
    this.iconPath = iconPath;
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
    this.titleEdit = titleEdit;
  }

  @NonNull
  public static ClubEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.club_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubEditBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.title_edit;
      TextView titleEdit = ViewBindings.findChildViewById(root, id);
      if (titleEdit == null) {
        break missingId;
      }

      return new ClubEditBinding((LinearLayout) root, applyRadio, declarationEdit, editCountText, freeRadio, iconImage, iconPath, joinApproveOption, joinDirectOption, manageGroup, manageText, nameCountText, nameEdit, subTagEdit, submitButton, suffixText, tagRecyclerView, titleEdit);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
