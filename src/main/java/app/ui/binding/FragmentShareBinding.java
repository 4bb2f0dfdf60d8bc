package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.R;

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
  public final FrameLayout inviteLayout;

  public FragmentShareBinding(@NonNull ConstraintLayout root, @NonNull TextView closeView, @NonNull TextView copyButton, @NonNull Group copyGroup, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView) {
    this.root = root;
    this.closeView = closeView;
    this.copyButton = copyButton;
    this.copyGroup = copyGroup;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    // views that other callers name, looked up in the same layout
    this.inviteCodeText = root.findViewById(R.id.invite_code_text);
    this.inviteLayout = root.findViewById(R.id.invite_layout);
  }
}
