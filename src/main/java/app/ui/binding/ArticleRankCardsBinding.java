package app.ui.binding;

import com.zhy.qianyan.view.ArticleRankCardView;

public final class ArticleRankCardsBinding {

    public final ArticleRankCardView firstCard;

    public final ArticleRankCardView secondCard;

    /**
     * Cards are stored in argument order: the first becomes firstCard, the second secondCard.
     */
    public ArticleRankCardsBinding(ArticleRankCardView articleRankCardView, ArticleRankCardView articleRankCardView2) {
        this.firstCard = articleRankCardView;
        this.secondCard = articleRankCardView2;
    }
}
