/*
 * Inflates the profile_edit layout, checks that thirteen views are present, and keeps five
 * references: the root, the close text, the name input group, the avatar image and a footer group.
 * Lookups run top to bottom inside inflate, and the first absent one stops the block and raises an
 * exception naming its id. Views that are checked but not kept must still exist for inflate to
 * succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding {
  public final ConstraintLayout root;

  public final TextView nameText;

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView avatarImage;

  public final ConstraintLayout footerLayout;

  public ProfileEditBinding(@NonNull ConstraintLayout root, @NonNull TextView nameText,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ConstraintLayout footerLayout) {
    this.root = root;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes give no layout params, and the
    // caller attaches root itself.
    View rootView = inflater.inflate(R.layout.profile_edit, null, false);
    int id;
    missingId: {
      id = R.id.close;
      // This close text is what the nameText field ends up holding, as the constructor's second
      // argument.
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.editSubTitle;
      TextView editSubTitle= (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editSubTitle == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.inputContent;
      // Each explicit cast like this one needs the view at the id to be of a compatible type, and
      // throws ClassCastException otherwise.
      TextView inputContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.inputLength;
      TextView inputLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputLength == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_name_group;
      ConstraintLayout inputNameGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputNameGroup == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.messageImage;
      View messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.page_layout;
      ConstraintLayout save = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = 2131297823;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The view found under this id is kept as footerLayout; the one checked just before it only
      // has to be present.
      id = 2131297949;
      ConstraintLayout footerGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Only four of the looked-up views reach the holder along with the root: close becomes
      // nameText and inputNameGroup becomes contentLayout.
      return new ProfileEditBinding((ConstraintLayout) rootView, close, inputNameGroup, avatarImage,
          footerGroup);
    }
    // Reached only after a break; id still holds the value assigned just before the failed lookup,
    // raw integer ids included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
