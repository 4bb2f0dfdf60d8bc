/*
 * Wraps sign-in, registration, account refresh, teenager-mode and logout calls to the server. It
 * mirrors each successful answer into the local account table and into
 * RequestSigner.currentAccount. Most calls go through WithContextHelper.safeApiCall and then hand
 * the Result2 to saveLoginAccount. That method unpacks a QianyanV2Response<LoginData> into one
 * AccountEntity, writes it through the dao, and only then sets it as the current account. The two
 * refresh paths, checkUserAccount and checkLoginStatus, take accountLock and recheck the current
 * account's userId before saving. Logout takes the same lock while it clears the account, so a
 * save and a sign-out never interleave.
 */
package app.account2

import app.data.continuation.checkInviteCode
import app.data.continuation.loginByPasswordContinuation
import app.data.continuation.loginByPhoneContinuation
import app.data.continuation.LoginBySelectContinuation
import app.data.continuation.LoginByThirdContinuation
import app.data.continuation.LogoutContinuation
import app.data.continuation.RefreshAccountInfoContinuation
import app.data.continuation.ServiceLocator
import app.data.continuation.UpdateTokenContinuation
import app.data.continuation.UpdateUserInfoCall
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.database.entity.UserGold
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.RegisterResponse
import com.zhy.qianyan.core.data.model.VipAndBalanceChange
import converters.date.Result2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds no account of its own: the signed-in account lives in RequestSigner.currentAccount, and
 * the stored copy lives in database.accountDao.
 */
class AccountRepository(
    val api: ServiceLocator,
    val database: QianyanDatabase
) {
    /** Held by a logout and by a refresh while it checks and saves the signed-in account, so a refresh answered during a logout signs no one back in. */
    private val accountLock = Mutex()

    // 切换青少年模式, mode 为 true 时关闭
    suspend fun setTeenagerMode(password: String, mode: Boolean): Result2<*> {
        // The server call runs first, and local state changes only on Result2.Success, so a failed
        // call leaves both the table and the current account as they were.
        val r = WithContextHelper.safeApiCall { api.checkInviteCode(password, if (mode) 0 else 1) }
        if (r is Result2.Success) {
            database.accountDao.updateRank()
            // updateRank runs on every success whatever mode is, while the in-memory teenagerMode
            // and the count are reset to 0 only when mode is true.
            if (mode) {
                RequestSigner.currentAccount?.teenagerMode = 0 // 修改用户状态
                database.accountDao.updateCountSuspend(0)
            }
        }
        return r
    }


    suspend fun checkUserAccount(userId: Int): Result2<*> {
        // The network call is made before accountLock is taken, so the lock is held only for the
        // check and the save.
        val r = WithContextHelper.safeApiCall { RefreshAccountInfoContinuation(userId,api) }
        accountLock.withLock {
            val current = RequestSigner.currentAccount
            // The check compares the requested userId, not the id in the answer. With userId 7 and
            // account 7 current, the answer is saved; with no signed-in account or a different
            // one, it is dropped. saveLoginAccount also ignores a failed result.
            if (current != null && userId == current.userId) {
                saveLoginAccount(r)
            }
        }
        return r
    }



    suspend fun clearDatabase() {
            // Only delegates to the dao's updateLevel; nothing in memory changes here.
            database.accountDao.updateLevel()
    }





    suspend fun submitLogin(phoneOrEmail: String, password: String, loginType: Int?): Result2<*> {
        // On failure saveLoginAccount returns at once, so the caller gets the error and the stored
        // account is untouched; on success the answered account becomes current. The next three
        // sign-in methods follow the same pattern.
        val r = WithContextHelper.safeApiCall("似乎网络开小差了哦~") { loginByPasswordContinuation(phoneOrEmail,password,loginType,api) }
        saveLoginAccount(r)
        return r
    }

    suspend fun submitRegistration(phone: String,smsCode: String,secondToken: String?,isTeenagerMode: Int?): Result2<*> {
        val r = WithContextHelper.safeApiCall("似乎网络开小差了哦~") { loginByPhoneContinuation(phone,smsCode,secondToken,isTeenagerMode,api) }
        saveLoginAccount(r)
        return r
    }

    suspend fun requestUserInfo(
        phoneOrUserId: Int,
        email: String?,
        smsCode: Int?
    ): Result2<*> {
        val r = WithContextHelper.safeApiCall("似乎网络开小差了哦~") { LoginBySelectContinuation(phoneOrUserId,email,smsCode,api).invoke() }
        saveLoginAccount(r)
        return r
    }

    suspend fun updateProfile(
        openid: String,
        type: Int,
        nickName: String,
        userToken: String?,
        profile: String?,
        unionid: String?,
        inviteCode: Int?
    ): Result2<*> {
        val r = WithContextHelper.safeApiCall("似乎网络开小差了哦~") { LoginByThirdContinuation(openid,type,nickName,userToken,profile,unionid,inviteCode,api).invoke() }
        saveLoginAccount(r)
        return r
    }

    suspend fun logout(): Result2<*> {
        // The server result does not gate the local sign-out: even a failed call marks the account
        // as not logged in and clears currentAccount.
        val r = WithContextHelper.safeApiCall { LogoutContinuation(api).invoke() }
        accountLock.withLock {
            val acc = RequestSigner.currentAccount
            if (acc != null) {
                // The row is kept with currentLoggedIn false rather than removed, and it is
                // written from a copy, so the in-memory object is not changed before it is
                // dropped.
                database.accountDao.saveAccountState(acc.copy(currentLoggedIn = false))
            }
            // Because this runs inside the lock, a refresh waiting on accountLock then finds no
            // current account and saves nothing.
            RequestSigner.currentAccount = null
        }
        return r
    }

    suspend fun checkLoginStatus(userId: Int?): Result2<*> {
        val r = WithContextHelper.safeApiCall { RefreshAccountInfoContinuation(null,api) }
        if (r !is Result2.Success) return r
        // A null or different userId returns the result without saving, so a refresh for another
        // account never replaces the local login, and one answered after a logout signs no one in.
        val data = (r.data as QianyanV2Response<LoginData>).data?.data ?: return r
        val savedId = userId
        if (savedId == null || savedId != data.userId) return r
        // The current account is read again under the lock. With userId 7 and an answer for 7, the
        // save happens only if account 7 is still current once the lock is held.
        accountLock.withLock { if (savedId == RequestSigner.currentAccount?.userId) saveLoginAccount(r) }
        return r
    }

    //更新用户数据

    suspend fun saveLoginAccount(r: Result2<*>) {
        // Every early return leaves the table and currentAccount unchanged, so an answer lacking
        // data, num or bindInfo never replaces a stored account.
        if (r !is Result2.Success) return
        val wrapper = r.data as QianyanV2Response<LoginData>
        val loginData = wrapper.data ?: return
        val account = loginData.data ?: return
        val num = loginData.num ?: return
        val bindInfo = loginData.bindInfo ?: return

        // Missing ipAddress, phone and gesturePassword are stored as "", and missing permanentVip,
        // balance and hasClub as 0; other fields keep their nulls. Only the first rank item is
        // kept, which is null when the list is null or empty.
        val user = AccountEntity(
            userId = account.userId,
            ipAddress = account.ipAddress ?: "",
            loginSign = account.loginSign,
            avatar = account.avatar,
            sex = account.sex,
            sign = account.sign,
            nickname = account.nickname,
            tags = account.tags,
            age = account.age,
            birthday = account.birthday,
            constellation = account.constellation,
            address = account.address,
            job = account.job,
            level = account.level,
            suffixLevel = account.suffixLevel,
            sLevel = account.sLevel,
            isGuard = loginData.isGuard,
            lightStatus = account.lightStatus,
            authStatus = account.authStatus,
            permanentVip = account.permanentVip ?: 0,
            vip = account.vip,
            vipExpireDate = try {
                // A new formatter is made on each call, so no SimpleDateFormat instance is shared.
                // A null or unparsable date leaves vipExpireDate null instead of aborting the save.
                val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                fmt.parse(loginData.vipExpireDate)
            } catch (e: Exception) { null },
            hasInviteCode = account.hasInviteCode,
            isTeenager = account.isTeenager,
            teenagerModeDiaryNum = account.teenagerModeDiaryNum,
            teenagerModeDiaryNumSum = account.teenagerModeDiaryNumSum,
            teenagerMode = account.teenagerMode,
            hasTeenagerPassword = account.hasTeenagerPassword,
            phone = loginData.safe?.phone ?: "",
            phoneStatus = loginData.phoneStatus,
            isBindPhone = account.isBindPhone,
            gesturePassword = loginData.safe?.gesturePassword ?: "",
            diaryNum = num.diaryNum,
            allDiaryNum = num.allDiaryNum,
            likeNum = num.likeNum,
            sheetNum = num.sheetNum,
            focusNum = num.focusNum,
            focusEoNum = num.focusEoNum,
            balance = loginData.balance ?: 0,
            blackUserIdList = loginData.blackUserIdList,
            growUp = account.growUp,
            gold = loginData.gold?.let { gold ->
                UserGold(
                    status = gold.status,
                    balance = gold.goldConfig?.balance,
                    candyBalance = gold.goldConfig?.candyBalance,
                    newBalance = gold.goldConfig?.newBalance,
                    rewardBalance = gold.goldConfig?.rewardBalance
                )
            },
            rankItem = loginData.rankList?.firstOrNull(),
            qqBind = bindInfo.qqBind,
            qqNickname = bindInfo.qqNickname,
            wechatBind = bindInfo.wechatBind,
            wechatNickname = bindInfo.wechatNickname,
            huaweiBind = bindInfo.huaweiBind,
            huaweiNickname = bindInfo.huaweiNickname,
            currentLoggedIn = true,
            hasClub = loginData.club?.opadminId ?: 0,
            worldSkin = loginData.worldSkin
        )

        // The row is written before the in-memory copy is set, so if the write throws,
        // currentAccount still holds the previous account.
        database.accountDao.updateAccount(user)
        RequestSigner.currentAccount = user
    }

    suspend fun fetchRecord(userId: Int, userToken: String): Result2<*> {
        // Unlike the other server calls here, this one is not wrapped in safeApiCall; its Result2
        // goes straight to saveLoginAccount.
        val r = UpdateTokenContinuation(userId,api,userToken)
        saveLoginAccount(r)
        return r
    }

    suspend fun registerAccount(
        nickName: String?,
        sex: Int?,
        signature: String?,
        tags: String?,
        headImg: String?,
        birthday: String?,
        constellation: String?,
        address: String?,
        occupation: String?,
        age: Int?
    ): Result2<*> {
        val r = WithContextHelper.safeApiCall { UpdateUserInfoCall(age, birthday, nickName, constellation, address, headImg, signature, tags, occupation, sex,api) }
        // On failure nothing is applied; on success the vip and balance change is stored before
        // the profile fields.
        if (r !is Result2.Success) return r
        val data = r.data as RegisterResponse
        applyVipBalanceChange(data.change)
        val userId = data.userId
        // The account that becomes current is whatever the dao returns for the userId in the
        // answer, updated with the fields passed here.
        val user = database.accountDao.updateProfile(userId,nickName,sex,signature,tags,headImg,birthday,constellation,address,occupation)
        RequestSigner.currentAccount = user
        return r
    }

    suspend fun applyVipBalanceChange(change: VipAndBalanceChange?) {
        // A null change is a no-op, leaving vip and balance as stored.
        if (change == null) return
        database.accountDao.setVipAndBalance(change.balance, change.vip)
    }

    // 只更新余额, vip 不变
    suspend fun updateBalance(balance: Int?) {
        // Shares setVipAndBalance with applyVipBalanceChange, passing null in the vip position.
        database.accountDao.setVipAndBalance(balance, null)
    }
}
