/*
 * Binds the report_dialog layout: a LinearLayout root holding cancel and submit views, six
 * CheckBoxes and a message text. inflate builds the tree, attaches it on request and passes the
 * root to bind. bind checks the nine children in a fixed order and builds the binding only when
 * all are found. Otherwise it throws with the resource name of the first absent id.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of report_dialog.
 */
public final class ReportDialogBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * cancelView and submitView are kept as plain View, so any widget type at those ids satisfies
   * the lookup.
   */
  @NonNull
  public final View cancelView;

  /**
   * Six CheckBoxes, checkBox and then checkBox1 to checkBox5; they are separate fields with no
   * array or group, so code touching all of them must list each one.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final View submitView;

  public ReportDialogBinding(@NonNull LinearLayout root, @NonNull View cancelView, @NonNull CheckBox checkBox, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5, @NonNull TextView messageView, @NonNull View submitView) {
    this.root = root;
    this.cancelView = cancelView;
    this.checkBox = checkBox;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.messageView = messageView;
    this.submitView = submitView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // The ids cancelView and submitView are camel case while the rest use underscores; each
      // field follows its own id.
      id = R.id.cancelView;
      View cancelView = ViewBindings.findChildViewById(root, id);
      if (cancelView == null) {
        break missingId;
      }

      // check_box is looked up before check_box1, so if both are absent the error names check_box.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(root, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.check_box2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(root, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.check_box3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(root, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.check_box4;
      CheckBox checkBox4 = ViewBindings.findChildViewById(root, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.check_box5;
      CheckBox checkBox5 = ViewBindings.findChildViewById(root, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(root, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.submitView;
      View submitView = ViewBindings.findChildViewById(root, id);
      if (submitView == null) {
        break missingId;
      }

      // Argument order must match the constructor: root, cancelView, the six CheckBoxes in number
      // order, messageView, then submitView.
      return new ReportDialogBinding((LinearLayout) root, cancelView, checkBox, checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, messageView, submitView);
    }
    // For example, a layout lacking message_view passes the first seven lookups; the eighth leaves
    // id at message_view, which getResourceName turns into a name of the form
    // package:id/message_view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
