/*
 * Binds the text_pair2 layout, a ConstraintLayout root with two required text views. inflate
 * creates the view detached, adds it to parent on request, and calls bind. bind finds the first
 * text, then the second, and throws a NullPointerException naming the first id that returns null.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * Keeps the root and the two text views.
 */
public final class TextPairBinding2 {
  @NonNull
  public final ConstraintLayout root;

  public final TextView firstText;

  public final TextView secondText;

  public TextPairBinding2(ConstraintLayout rootView, TextView firstText,
      TextView secondText) {
    this.root = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }


  @NonNull
  public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_pair2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding2 bind(@NonNull View root) {
    int id;
    // id is set before each lookup; if the first text is found but the second is not, id ends as
    // R.id.second_text.
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new TextPairBinding2((ConstraintLayout) root, firstText, secondText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
