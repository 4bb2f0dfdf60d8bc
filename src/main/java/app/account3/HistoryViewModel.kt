/*
 * View model whose only content is the injected repository.
 */
package app.account3

import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import javax.inject.Inject

class HistoryViewModel @Inject constructor(val qianyanRepository: QianyanRepository) :
    ViewModel()
