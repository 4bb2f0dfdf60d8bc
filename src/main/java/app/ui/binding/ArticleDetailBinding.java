/*
 * Holds seventeen views of the article detail screen, the root included, as final fields set once
 * from views the caller has already found.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.LikeView;

/**
 * The views of article_detail, bound by its caller.
 */
public final class ArticleDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LikeView likeView;

  /**
   * A ConstraintLayout Group, so its visibility applies to every view it references, letting those
   * views be shown or hidden with one call.
   */
  @NonNull
  public final Group pageGroup;

  @NonNull
  public final ImageView firstPageIcon;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Stores the arguments as given, with no lookup or null check. The five ImageViews and four
   * TextViews share types, so the argument order must match the parameter list exactly.
   */
  public ArticleDetailBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar, @NonNull ImageView actionIcon, @NonNull TextView countText, @NonNull ImageView tipIcon, @NonNull ImageView optionIcon, @NonNull TextView labelText, @NonNull HintView hintView, @NonNull ImageView backButton, @NonNull TextView infoText, @NonNull LikeView likeView, @NonNull Group pageGroup, @NonNull ImageView firstPageIcon, @NonNull TextView pageText, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.avatar = avatar;
    this.actionIcon = actionIcon;
    this.countText = countText;
    this.tipIcon = tipIcon;
    this.optionIcon = optionIcon;
    this.labelText = labelText;
    this.hintView = hintView;
    this.backButton = backButton;
    this.infoText = infoText;
    this.likeView = likeView;
    this.pageGroup = pageGroup;
    this.firstPageIcon = firstPageIcon;
    this.pageText = pageText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
