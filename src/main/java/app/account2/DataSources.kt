/*
 * Groups an article API holder and the IM database into one holder built by its constructor.
 */
package app.account2

import com.zhy.qianyan.core.data.database.IMDatabase
import sources.ArticleApiHolder
class DataSources(
    val remote: ArticleApiHolder,
    val database: IMDatabase
)
