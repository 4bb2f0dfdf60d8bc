/*
 * Suspends on the collection API's create-check call and returns the Retrofit response as it is.
 */
package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response
suspend fun checkCreateArticleCollectionSuspend(
    dataSource: ArticleApiHolder
): Response<QianyanResponse> {
    return dataSource.collectionApi.getCreateCheck()
}
