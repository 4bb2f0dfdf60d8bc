package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.zhy.qianyan.R;

/**
 * The views of view_scrap_paper, bound by its caller.
 */
public final class ScrapImageHolder {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView image;

  public ScrapImageHolder(@NonNull ImageView imageView) {
    this.imageView = imageView;
    // views that other callers name, looked up in the same layout
    this.image = ((View) imageView.getParent()).findViewById(R.id.image);
  }
}
