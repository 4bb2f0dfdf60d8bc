package app.article.collection;

/**
 * Component type that {@link HiltArticleCollectionFragment} checks its generated component against.
 */
public interface ArticleComponent {}
