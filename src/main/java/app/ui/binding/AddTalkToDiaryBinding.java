/*
 * Binds the six views of the add_talk_to_diary layout. inflate builds the layout, optionally adds
 * it to a parent and passes the root to bind. bind finds each view below the root and throws on
 * the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;

/**
 * The views of add_talk_to_diary.
 */
public final class AddTalkToDiaryBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View back;

  /**
   * Bound from the id hint_view, not hint, so renaming this field does not change the lookup.
   */
  @NonNull
  public final HintView hint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonSearchView search;

  @NonNull
  public final TextView textTitle;

  public AddTalkToDiaryBinding(@NonNull LinearLayout root, @NonNull View back, @NonNull HintView hint, @NonNull ProgressBar progress, @NonNull RecyclerView recycler, @NonNull CommonSearchView search, @NonNull TextView textTitle) {
    this.root = root;
    this.back = back;
    this.hint = hint;
    this.progress = progress;
    this.recycler = recycler;
    this.search = search;
    this.textTitle = textTitle;
  }

  @NonNull
  public static AddTalkToDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned and bound, then adds it by
    // hand when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.add_talk_to_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTalkToDiaryBinding bind(@NonNull View root) {
    int id;
    // Every failed lookup breaks out here with id naming the view that was missing; only a full
    // pass reaches the return.
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(root, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hint_view;
      HintView hint = ViewBindings.findChildViewById(root, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      CommonSearchView search = ViewBindings.findChildViewById(root, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(root, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; the cast throws ClassCastException
      // otherwise.
      return new AddTalkToDiaryBinding((LinearLayout) root, back, hint, progress, recycler, search, textTitle);
    }
    // Order decides the message: if both progress and recycler are missing, only progress is
    // named, in the form package:id/progress.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
