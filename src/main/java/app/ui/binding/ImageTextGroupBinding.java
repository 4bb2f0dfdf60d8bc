package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The root is accepted but not stored. The group is passed third even though it is declared first.
 */
public final class ImageTextGroupBinding {
  public final Group group;

  public final ImageView imageView;

  public final RecyclerView list;

  public final TextView textView;

  public ImageTextGroupBinding(ConstraintLayout rootView, ImageView imageView,
      TextView textView, Group group, RecyclerView list) {
    this.imageView = imageView;
    this.textView = textView;
    this.group = group;
    this.list = list;
  }
}
