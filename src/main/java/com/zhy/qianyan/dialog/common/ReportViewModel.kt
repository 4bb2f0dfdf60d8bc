/*
 * Declares a report dialog ViewModel that holds Qianyan and user repositories and defines no
 * members.
 */
package com.zhy.qianyan.dialog.common

import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
class ReportViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {

}
