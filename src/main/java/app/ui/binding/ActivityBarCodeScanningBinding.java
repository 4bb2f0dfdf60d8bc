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
 * code, and the torch toggle's label.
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

  public ActivityBarCodeScanningBinding(@NonNull FrameLayout root, @NonNull View previewView, @NonNull View scanOverlay, @NonNull TextView torchText) {
    this.root = root;
    this.previewView = previewView;
    this.scanOverlay = scanOverlay;
    this.torchText = torchText;
  }

  @NonNull
  public static ActivityBarCodeScanningBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_bar_code_scanning, null, false);
    int id;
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

      return new ActivityBarCodeScanningBinding((FrameLayout) root, previewView, scanOverlay, torchText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
