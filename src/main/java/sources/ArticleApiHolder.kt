package sources

import app.api.CollectionApi

/** The article collection API as the data sources reach it. */
class ArticleApiHolder(val collectionApi: CollectionApi)
