/*
 * Binds the star post editor's text field and picture list. inflate builds the layout with no
 * parent, and the constructor finds both views by id under that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.R;

/**
 * The views of activity_star_post_edit: the post's text and its pictures.
 */
public final class ActivityStarPostEditBinding {
  @NonNull public final View root;
  @NonNull public final EditText content;
  @NonNull public final RecyclerView photoList;

  public ActivityStarPostEditBinding(@NonNull View root) {
    this.root = root;
    content = root.findViewById(R.id.content);
    photoList = root.findViewById(R.id.photo_list);
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStarPostEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and keeps no layout_ attributes from the
    // file.
    return new ActivityStarPostEditBinding(inflater.inflate(R.layout.activity_star_post_edit, null, false));
  }
}
