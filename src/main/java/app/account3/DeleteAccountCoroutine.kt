/*
 * Deletes the given account entity from the local database through accountDao.
 */
package app.account3

import com.zhy.qianyan.core.data.database.entity.AccountEntity

suspend fun AccountManagerViewModel.deleteAccountCoroutine(
    entity: AccountEntity
) {
    userRepository.database.accountDao.delete(entity)
}
