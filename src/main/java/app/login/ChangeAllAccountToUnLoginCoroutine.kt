/*
 * Calls loadLoginState on the account DAO reached through the view model's repository.
 */
package app.login

suspend fun changeAllAccountToUnLoginCoroutine(viewModel: LoginViewModel) {
    viewModel.userRepository.database.accountDao.loadLoginState()
}
