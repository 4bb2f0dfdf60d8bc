package app.login

import app.signing.RequestSigner

//删除用户信息
suspend fun LoginViewModel.deleteAccount(){
    val account = RequestSigner.currentAccount
    if (account != null) {
        userRepository.database.accountDao().delete(account)
    }
    // Cleared even when no account was stored, so the signer always ends with no current account.
    RequestSigner.currentAccount = null
}
