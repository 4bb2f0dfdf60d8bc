/*
 * Binds a layout whose root is itself a rank card holding a second rank card. inflate builds the
 * tree and hands it to bind, which requires the second card as a child and casts the root to the
 * first card. As a result, getRoot and firstCard are the same view.
 */
package app.ui.binding;

import com.zhy.qianyan.view.ArticleRankCardView;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ArticleRankCardsBinding {

    public final ArticleRankCardView firstCard;

    public final ArticleRankCardView secondCard;

    public ArticleRankCardsBinding(ArticleRankCardView articleRankCardView, ArticleRankCardView articleRankCardView2) {
        this.firstCard = articleRankCardView;
        this.secondCard = articleRankCardView2;
    }

  @NonNull
  public ArticleRankCardView getRoot() {
    return firstCard;
  }

  @NonNull
  public static ArticleRankCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. The add happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.article_rank_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleRankCardsBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.second_card;
      ArticleRankCardView articleRankCardView2 = ViewBindings.findChildViewById(root, id);
      if (articleRankCardView2 == null) {
        break missingId;
      }

      return new ArticleRankCardsBinding((ArticleRankCardView) root, articleRankCardView2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
