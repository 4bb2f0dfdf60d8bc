package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_share, bound by its caller.
 */
public final class FragmentShareBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final Group copyGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final Group inviteLayout;

  public FragmentShareBinding(@NonNull ConstraintLayout root, @NonNull TextView closeView, @NonNull TextView copyButton, @NonNull Group copyGroup, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView) {
    this.root = root;
    this.closeView = closeView;
    this.copyButton = copyButton;
    this.copyGroup = copyGroup;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    // the same views under the names that the invite code callback reads: the code, copied on tap, and
    // its row
    this.inviteCodeText = copyButton;
    this.inviteLayout = copyGroup;
  }
}
