/*
 * Holds the two repositories that the favorite and not-interested routines use for their calls.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.account2.DataSources
import app.account2.QianyanRepository

class CommonActionViewModel(qianyanRepository: QianyanRepository, articleRepository: DataSources) : ViewModel() {
    val qianyanRepo: QianyanRepository = qianyanRepository
    val articleRepo: DataSources = articleRepository
}
