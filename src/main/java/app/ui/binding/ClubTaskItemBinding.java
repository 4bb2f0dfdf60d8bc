/*
 * Inflates or binds the club_task_item layout: a LinearLayout row with an icon, three texts and a
 * task button. inflate builds the view tree and passes it to bind. bind finds the five children by
 * id, stops at the first one that is missing, and constructs the binding only when all five are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of club_task_item.
 */
public final class ClubTaskItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView progress;

  @NonNull
  public final Button btnTask;

  public ClubTaskItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView content, @NonNull TextView progress, @NonNull Button btnTask) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.content = content;
    this.progress = progress;
    this.btnTask = btnTask;
  }

  @NonNull
  public static ClubTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below, so root stays the inflated
    // row and is not replaced by parent.
    View root = inflater.inflate(R.layout.club_task_item, parent, false);
    if (attachToParent) {
      // Adds the row itself; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubTaskItemBinding bind(@NonNull View root) {
    int id;
    // A failed lookup jumps past the return to the throw, and id still holds the value assigned
    // just before it.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup casts to the declared type, so a child with this id that is not a
      // TextView throws ClassCastException here.
      TextView progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.btn_task;
      Button btnTask = ViewBindings.findChildViewById(root, id);
      if (btnTask == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; root must be a LinearLayout for the cast to
      // work.
      return new ClubTaskItemBinding((LinearLayout) root, icon, title, content, progress, btnTask);
    }
    // Reached only after a break, with id naming the first child that was not found. For example,
    // if icon, title and content exist but progress does not, the message names progress.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
