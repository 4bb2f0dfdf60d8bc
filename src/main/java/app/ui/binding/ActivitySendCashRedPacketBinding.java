/*
 * Collects the views of one layout: input fields with their labels and units, a tip area, a notice
 * text, a send button and a title bar. inflate builds the tree and passes it to bind, which checks
 * twelve children in order and throws a NullPointerException naming the first missing id. Two
 * further fields, a text view and an input field, are not part of bind's checks. The constructor
 * finds them itself by id beneath root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

/**
 * The views of activity_send_cash_red_packet.
 */
public final class ActivitySendCashRedPacketBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountUnit;

  @NonNull
  public final EditText countInput;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final FrameLayout countLayout;

  @NonNull
  public final TextView countUnit;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final FrameLayout tipLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Not a constructor parameter; the constructor fills it from root.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final EditText noteInput;

  /**
   * Takes the root and the twelve views that bind checked. The other two fields are filled from
   * root below, so constructing this directly also looks them up.
   */
  public ActivitySendCashRedPacketBinding(@NonNull LinearLayout root, @NonNull EditText amountInput, @NonNull TextView amountLabel, @NonNull TextView amountUnit, @NonNull EditText countInput, @NonNull TextView countLabel, @NonNull FrameLayout countLayout, @NonNull TextView countUnit, @NonNull TextView noticeText, @NonNull TextView sendButton, @NonNull FrameLayout tipLayout, @NonNull TextView tipText, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.amountInput = amountInput;
    this.amountLabel = amountLabel;
    this.amountUnit = amountUnit;
    this.countInput = countInput;
    this.countLabel = countLabel;
    this.countLayout = countLayout;
    this.countUnit = countUnit;
    this.noticeText = noticeText;
    this.sendButton = sendButton;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.titleBar = titleBar;
    // findViewById searches root and all its descendants, root included. The result is cast to
    // TextView on assignment.
    this.amountText = root.findViewById(R.id.amount_text);
    // Same lookup for the note field, with the result cast to EditText.
    this.noteInput = root.findViewById(R.id.note_input);
  }

  @NonNull
  public static ActivitySendCashRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCashRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so layout parameters can come from parent. Attachment happens
    // next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_send_cash_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCashRedPacketBinding bind(@NonNull View root) {
    int id;
    // id is set before every lookup, so a break leaves the failing id in it. With amount_input
    // present and amount_label absent, the error names amount_label.
    missingId: {
      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(root, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(root, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amount_unit;
      TextView amountUnit = ViewBindings.findChildViewById(root, id);
      if (amountUnit == null) {
        break missingId;
      }

      id = R.id.count_input;
      EditText countInput = ViewBindings.findChildViewById(root, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.count_label;
      TextView countLabel = ViewBindings.findChildViewById(root, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.count_layout;
      // Cast to FrameLayout on assignment, so a view of another class under count_layout throws
      // ClassCastException.
      FrameLayout countLayout = ViewBindings.findChildViewById(root, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.count_unit;
      TextView countUnit = ViewBindings.findChildViewById(root, id);
      if (countUnit == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(root, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      FrameLayout tipLayout = ViewBindings.findChildViewById(root, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(root, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all twelve checked lookups succeed. root must be a LinearLayout, and the
      // constructor then looks up amount_text and note_input itself.
      return new ActivitySendCashRedPacketBinding((LinearLayout) root, amountInput, amountLabel, amountUnit, countInput, countLabel, countLayout, countUnit, noticeText, sendButton, tipLayout, tipText, titleBar);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
