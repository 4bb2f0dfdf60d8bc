/*
 * Keeps the repository it is given and exposes no state or actions.
 */
package com.zhy.qianyan.ui.setting.account

import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
class MyBillViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
}
