/*
 * Loads the current account's not-interested records from the local user DAO into DeviceInfo, and
 * collects the object ids whose objType is 0 and those whose objType is 1000. Nothing happens when
 * no account is set. When coroutine is false, a list that is already loaded is kept.
 */
package converters.date

import app.account2.QianyanRepository
import app.signing.RequestSigner

/**
 * 获取屏蔽列表
 */
suspend fun NotInterestListCoroutine(
    coroutine: Boolean, repository: QianyanRepository
) {
    RequestSigner.currentAccount?.let { account ->
        val currentUserId = account.userId
        /**
         * 不是刷新 && DeviceInfo.notInterestEntities 不为空
         * 那么就不刷新
         */
        if (!coroutine && DeviceInfo.notInterestEntities != null) return
        val coroutine = repository.database.userDao.queryByUserId(currentUserId)
        DeviceInfo.notInterestEntities = coroutine
        DeviceInfo.notInterestIds = coroutine?.filter { it.objType == 0 }
            ?.map { it.objId } as? ArrayList<Int>

        DeviceInfo.notInterestTopicIds = DeviceInfo.notInterestEntities?.filter {
            it.objType == 1000
        }?.map { notInterest -> notInterest.objId } as? ArrayList<Int>

        if (DeviceInfo.currentUserId != currentUserId) {
            DeviceInfo.currentUserId = currentUserId
        }
    }
}
