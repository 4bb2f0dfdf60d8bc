/*
 * Gives typed access to sixteen required child views of one layout: a content text and fifteen
 * items, fourteen typed PrivacyItemView and one typed plain View. inflate builds the tree and
 * hands it to bind, which looks up every child under root in a fixed order. bind calls the
 * constructor only when all sixteen are present. The first missing id stops the lookups and is
 * reported by resource name in a NullPointerException.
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
import com.zhy.qianyan.view.PrivacyItemView;

/**
 * The views of activity_privacy.
 */
public final class ActivityPrivacyBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PrivacyItemView calendarItem;

  @NonNull
  public final PrivacyItemView cameraItem;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final PrivacyItemView eighthItem;

  @NonNull
  public final PrivacyItemView fifthItem;

  @NonNull
  public final PrivacyItemView firstItem;

  @NonNull
  public final PrivacyItemView fourthItem;

  @NonNull
  public final PrivacyItemView locationItem;

  @NonNull
  public final PrivacyItemView ninthItem;

  @NonNull
  public final PrivacyItemView phoneStateItem;

  @NonNull
  public final PrivacyItemView recordAudioItem;

  @NonNull
  public final PrivacyItemView secondItem;

  /**
   * Declared as View rather than PrivacyItemView, so bind accepts any view class under
   * seventh_item, and callers get only View methods without a cast.
   */
  @NonNull
  public final View seventhItem;

  @NonNull
  public final PrivacyItemView sixthItem;

  @NonNull
  public final PrivacyItemView storageItem;

  @NonNull
  public final PrivacyItemView thirdItem;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id rather than first, second,
   * third. Swapping two arguments of the same type still compiles, but the fields then hold the
   * wrong views.
   */
  public ActivityPrivacyBinding(@NonNull LinearLayout root, @NonNull PrivacyItemView calendarItem, @NonNull PrivacyItemView cameraItem, @NonNull TextView contentText, @NonNull PrivacyItemView eighthItem, @NonNull PrivacyItemView fifthItem, @NonNull PrivacyItemView firstItem, @NonNull PrivacyItemView fourthItem, @NonNull PrivacyItemView locationItem, @NonNull PrivacyItemView ninthItem, @NonNull PrivacyItemView phoneStateItem, @NonNull PrivacyItemView recordAudioItem, @NonNull PrivacyItemView secondItem, @NonNull View seventhItem, @NonNull PrivacyItemView sixthItem, @NonNull PrivacyItemView storageItem, @NonNull PrivacyItemView thirdItem) {
    this.root = root;
    this.calendarItem = calendarItem;
    this.cameraItem = cameraItem;
    this.contentText = contentText;
    this.eighthItem = eighthItem;
    this.fifthItem = fifthItem;
    this.firstItem = firstItem;
    this.fourthItem = fourthItem;
    this.locationItem = locationItem;
    this.ninthItem = ninthItem;
    this.phoneStateItem = phoneStateItem;
    this.recordAudioItem = recordAudioItem;
    this.secondItem = secondItem;
    this.seventhItem = seventhItem;
    this.sixthItem = sixthItem;
    this.storageItem = storageItem;
    this.thirdItem = thirdItem;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View root) {
    int id;
    // id always holds the id being looked up, so leaving the block by break means id names a view
    // that was not found. Because lookups run in order, a layout missing both camera_item and
    // third_item reports camera_item.
    missingId: {
      id = R.id.calendar_item;
      // The generic result is cast to PrivacyItemView on assignment, so a view of another class
      // under this id throws ClassCastException.
      PrivacyItemView calendarItem = ViewBindings.findChildViewById(root, id);
      if (calendarItem == null) {
        break missingId;
      }

      id = R.id.camera_item;
      PrivacyItemView cameraItem = ViewBindings.findChildViewById(root, id);
      if (cameraItem == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.eighth_item;
      PrivacyItemView eighthItem = ViewBindings.findChildViewById(root, id);
      if (eighthItem == null) {
        break missingId;
      }

      id = R.id.fifth_item;
      PrivacyItemView fifthItem = ViewBindings.findChildViewById(root, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.first_item;
      PrivacyItemView firstItem = ViewBindings.findChildViewById(root, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.fourth_item;
      PrivacyItemView fourthItem = ViewBindings.findChildViewById(root, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.location_item;
      PrivacyItemView locationItem = ViewBindings.findChildViewById(root, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.ninth_item;
      PrivacyItemView ninthItem = ViewBindings.findChildViewById(root, id);
      if (ninthItem == null) {
        break missingId;
      }

      id = R.id.phone_state_item;
      PrivacyItemView phoneStateItem = ViewBindings.findChildViewById(root, id);
      if (phoneStateItem == null) {
        break missingId;
      }

      id = R.id.record_audio_item;
      PrivacyItemView recordAudioItem = ViewBindings.findChildViewById(root, id);
      if (recordAudioItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      PrivacyItemView secondItem = ViewBindings.findChildViewById(root, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.seventh_item;
      // Null is the only check here; any View subclass is accepted.
      View seventhItem = ViewBindings.findChildViewById(root, id);
      if (seventhItem == null) {
        break missingId;
      }

      id = R.id.sixth_item;
      PrivacyItemView sixthItem = ViewBindings.findChildViewById(root, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.storage_item;
      PrivacyItemView storageItem = ViewBindings.findChildViewById(root, id);
      if (storageItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      PrivacyItemView thirdItem = ViewBindings.findChildViewById(root, id);
      if (thirdItem == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups are non-null; root must be a LinearLayout.
      return new ActivityPrivacyBinding((LinearLayout) root, calendarItem, cameraItem, contentText, eighthItem, fifthItem, firstItem, fourthItem, locationItem, ninthItem, phoneStateItem, recordAudioItem, secondItem, seventhItem, sixthItem, storageItem, thirdItem);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
