/*
 * Gives typed access to share_dialog, a LinearLayout root with thirteen required children: three
 * avatar images, cancel and send buttons, content and name text, a cover image and the views
 * imageView1 and imageView3 to imageView6. inflate builds the tree and calls bind. bind looks each
 * child up in alphabetical order of ID name and returns a binding only if every one is found, else
 * throws naming the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of share_dialog.
 */
public final class ShareDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatarP2p;

  @NonNull
  public final ImageView avatarTeam;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView coverImage;

  /**
   * imageView1 and imageView3 to imageView6 are typed as View, so any view class with those IDs
   * binds; image-specific calls need a cast.
   */
  @NonNull
  public final View imageView1;

  @NonNull
  public final View imageView3;

  @NonNull
  public final View imageView4;

  @NonNull
  public final View imageView5;

  @NonNull
  public final View imageView6;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendButton;

  public ShareDialogBinding(@NonNull LinearLayout root, @NonNull ImageView avatarP2p, @NonNull ImageView avatarTeam, @NonNull ImageView avatarView, @NonNull TextView cancelButton, @NonNull TextView contentText, @NonNull ImageView coverImage, @NonNull View imageView1, @NonNull View imageView3, @NonNull View imageView4, @NonNull View imageView5, @NonNull View imageView6, @NonNull TextView nameText, @NonNull TextView sendButton) {
    this.root = root;
    this.avatarP2p = avatarP2p;
    this.avatarTeam = avatarTeam;
    this.avatarView = avatarView;
    this.cancelButton = cancelButton;
    this.contentText = contentText;
    this.coverImage = coverImage;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.nameText = nameText;
    this.sendButton = sendButton;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent;
    // attaching is then done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View root) {
    // Always holds the ID of the lookup in progress, so when a break leaves the block it names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.avatar_p2p;
      ImageView avatarP2p = ViewBindings.findChildViewById(root, id);
      if (avatarP2p == null) {
        break missingId;
      }

      id = R.id.avatar_team;
      ImageView avatarTeam = ViewBindings.findChildViewById(root, id);
      if (avatarTeam == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(root, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.image_view1;
      // Bound as View, matching the field type; findChildViewById is generic, so the declared
      // variable type sets the cast.
      View imageView1 = ViewBindings.findChildViewById(root, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view3;
      View imageView3 = ViewBindings.findChildViewById(root, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view4;
      View imageView4 = ViewBindings.findChildViewById(root, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_view5;
      View imageView5 = ViewBindings.findChildViewById(root, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.image_view6;
      View imageView6 = ViewBindings.findChildViewById(root, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the root is not a LinearLayout. Arguments go in constructor order, and a swap between
      // same-typed views would not be caught at compile time.
      return new ShareDialogBinding((LinearLayout) root, avatarP2p, avatarTeam, avatarView, cancelButton, contentText, coverImage, imageView1, imageView3, imageView4, imageView5, imageView6, nameText, sendButton);
    }
    // Example: if cover_image is missing, the five lookups before it succeed, the sixth stops with
    // id equal to R.id.cover_image, the seven after it are skipped, and the message ends with that
    // resource's full name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
