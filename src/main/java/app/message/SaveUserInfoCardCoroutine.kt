/*
 * Inserts a user info card row of the given type for the signed-in account into the IM database,
 * using user id 0 when no account is present.
 */
package app.message

import app.signing.RequestSigner
import com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity

internal suspend fun MessageViewModel.saveUserInfoCard(cardType: Int) {
    val currentAccount = RequestSigner.currentAccount
    val userId = currentAccount?.userId ?: 0
    val repository = this.qianyanRepository
    val imDatabase = repository.imDatabase
    val entity = UserInfoCardEntity(null, cardType, 1, userId)
    imDatabase.messageDao.insertUserInfoCard(entity)
}
