/*
 * Inflates one layout with no parent and looks up its five required children by id in the same
 * method, because this class has no separate bind or parent-taking inflate. The root must be a
 * FrameLayout, and a missing child throws a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of activity_bar_code_scanning: the camera preview, the overlay that frames the found
 * code, the torch toggle's label and the close and album buttons.
 */
public final class ActivityBarCodeScanningBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View previewView;

  @NonNull
  public final View scanOverlay;

  @NonNull
  public final TextView torchText;

  @NonNull
  public final View close;

  @NonNull
  public final TextView album;

  /**
   * Assigns the views without checks; inflate is the path that proves each one is present.
   */
  public ActivityBarCodeScanningBinding(@NonNull FrameLayout root, @NonNull View previewView, @NonNull View scanOverlay, @NonNull TextView torchText, @NonNull View close, @NonNull TextView album) {
    this.root = root;
    this.previewView = previewView;
    this.scanOverlay = scanOverlay;
    this.torchText = torchText;
    this.close = close;
    this.album = album;
  }

  @NonNull
  public static ActivityBarCodeScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give the caller a detached tree with no layout parameters
    // from any container.
    View root = inflater.inflate(R.layout.activity_bar_code_scanning, null, false);
    int id;
    // id tracks the lookup in progress, so after a break it names the first of the five ids that
    // was missing. The checks run in field order.
    missingId: {
      id = R.id.preview_view;
      View previewView = ViewBindings.findChildViewById(root, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scan_overlay;
      View scanOverlay = ViewBindings.findChildViewById(root, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.torch_text;
      TextView torchText = ViewBindings.findChildViewById(root, id);
      if (torchText == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(root, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(root, id);
      if (album == null) {
        break missingId;
      }

      // Root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityBarCodeScanningBinding((FrameLayout) root, previewView, scanOverlay, torchText, close, album);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
