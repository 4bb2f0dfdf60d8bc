/*
 * Gives ReportDialog its two repositories: one supplies the store used in requests, the other
 * clears the user database.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import app.account2.QianyanRepository

class ReportViewModel(val qianyanRepository: QianyanRepository, val userRepository: AccountRepository) : ViewModel()
