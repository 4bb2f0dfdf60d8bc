/*
 * Writes vip and balance to the user DAO of the repository's database.
 */
package app.web

import app.account2.AccountRepository

internal suspend fun updateVipAndBalanceCoroutine(userRepository: AccountRepository, vip: Int?, balance: Int?) {
    userRepository.database.userDao().updateVipAndBalance(vip, balance)
}
