/*
 * Inherits all search behaviour from SearchViewModel, passing it only the database; the repository
 * argument is not kept.
 */
package com.zhy.qianyan.ui.found

import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.ui.search.SearchViewModel
import app.account2.QianyanRepository
class FoundSearchViewModel(qianyanRepository: QianyanRepository, qianyanDatabase: QianyanDatabase) :
    SearchViewModel(qianyanDatabase) {
}
