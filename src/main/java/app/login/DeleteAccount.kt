/*
 * Deletes the current account row from the local database inside viewModelScope, then always nulls
 * RequestSigner.currentAccount.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.signing.RequestSigner
import kotlinx.coroutines.launch

//删除用户信息
fun LoginViewModel.deleteAccount() = viewModelScope.launch {
    val account = RequestSigner.currentAccount
    if (account != null) {
        userRepository.database.accountDao.delete(account)
    }
    RequestSigner.currentAccount = null
}
