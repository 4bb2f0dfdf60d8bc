/*
 * Holds the repository that the system notice paging source reads from.
 */
package app.setting

import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository

class SystemNoticeViewModel(val qianyanRepository: QianyanRepository) : ViewModel()
