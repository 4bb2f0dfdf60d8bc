/*
 * Binds the views of action_sheet: inflate builds the layout without attaching it and passes it to
 * bind. bind finds ten required children by id, in field order, and either returns a binding over
 * them or throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.ActionButton;
import com.zhy.qianyan.view.DefenderActionButton;

/**
 * The views of action_sheet.
 */
public final class ActionSheetBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * cancelView is held only as a View, so the layout may use any view type for it.
   */
  @NonNull
  public final View cancelView;

  @NonNull
  public final TextView chatButton;

  /**
   * Three fields are DefenderActionButton and three are ActionButton; each lookup is cast to its
   * field's type in bind, so a layout view of another class fails at that cast.
   */
  @NonNull
  public final DefenderActionButton closeDefenderButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView favoriteButton;

  @NonNull
  public final ActionButton notInterestButton;

  @NonNull
  public final ActionButton rejectButton;

  @NonNull
  public final ActionButton reportActionButton;

  @NonNull
  public final DefenderActionButton reportButton;

  @NonNull
  public final DefenderActionButton reportDefenderButton;

  public ActionSheetBinding(@NonNull LinearLayout root, @NonNull View cancelView, @NonNull TextView chatButton, @NonNull DefenderActionButton closeDefenderButton, @NonNull TextView deleteButton, @NonNull TextView favoriteButton, @NonNull ActionButton notInterestButton, @NonNull ActionButton rejectButton, @NonNull ActionButton reportActionButton, @NonNull DefenderActionButton reportButton, @NonNull DefenderActionButton reportDefenderButton) {
    this.root = root;
    this.cancelView = cancelView;
    this.chatButton = chatButton;
    this.closeDefenderButton = closeDefenderButton;
    this.deleteButton = deleteButton;
    this.favoriteButton = favoriteButton;
    this.notInterestButton = notInterestButton;
    this.rejectButton = rejectButton;
    this.reportActionButton = reportActionButton;
    this.reportButton = reportButton;
    this.reportDefenderButton = reportDefenderButton;
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach off, so parent only supplies the layout params; when attachToParent is
    // true, the next step adds the view and parent must then be non-null.
    View root = inflater.inflate(R.layout.action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View root) {
    // id is updated before every lookup, so on a break it is the id that was not found.
    int id;
    // Each break leaves this labeled block early; falling out of it means a view was missing.
    missingId: {
      id = R.id.cancel_view;
      // The lookup covers the descendants of root but not root itself.
      View cancelView = ViewBindings.findChildViewById(root, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.chat_button;
      TextView chatButton = ViewBindings.findChildViewById(root, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.close_defender_button;
      DefenderActionButton closeDefenderButton = ViewBindings.findChildViewById(root, id);
      if (closeDefenderButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(root, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      TextView favoriteButton = ViewBindings.findChildViewById(root, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.not_interest_button;
      ActionButton notInterestButton = ViewBindings.findChildViewById(root, id);
      if (notInterestButton == null) {
        break missingId;
      }

      id = R.id.reject_button;
      ActionButton rejectButton = ViewBindings.findChildViewById(root, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.report_action_button;
      ActionButton reportActionButton = ViewBindings.findChildViewById(root, id);
      if (reportActionButton == null) {
        break missingId;
      }

      id = R.id.report_button;
      DefenderActionButton reportButton = ViewBindings.findChildViewById(root, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.report_defender_button;
      DefenderActionButton reportDefenderButton = ViewBindings.findChildViewById(root, id);
      if (reportDefenderButton == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned a view; root is cast to LinearLayout, so the
      // layout's top view must be one.
      return new ActionSheetBinding((LinearLayout) root, cancelView, chatButton, closeDefenderButton, deleteButton, favoriteButton, notInterestButton, rejectButton, reportActionButton, reportButton, reportDefenderButton);
    }
    // Example: a layout without reject_button breaks out with id set to R.id.reject_button, and
    // that id's resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
