/*
 * Room data-access layer for the stored account rows, centred on the row flagged currentLoggedIn =
 * 1. Abstract members carry the SQL or the insert, update and delete annotations. The open helpers
 * read that row with fetchAccount, build a changed copy and write it back through
 * persistAccountUpdate, so when no row is flagged they do nothing. Observers of getAccountFlow,
 * getAccountState or getAll see these writes as the tables change, and updateAccount is the path
 * that keeps a single row marked as logged in.
 */
package database.dao

import androidx.lifecycle.LiveData
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.database.entity.UserGold
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the bodies of the abstract members; the open members run as written here.
 */
abstract class AccountUpdater {
    /**
     * 按 id 查询用户的状态快照
     */

    @Query("SELECT * FROM app_account_limit where id = :id")
    abstract suspend fun loadAccountById(id: Int): AccountEntity?

    /**
     * 查询当前用户最新状态快照
     */

    @Query("UPDATE account SET currentLoggedIn = 0")
    abstract suspend fun loadLoginState()

    /**
     * 查询当前登录用户的实时快照
     */

    @Query("SELECT * FROM app_account_limit where currentLoggedIn = 1")
    abstract fun getAccountFlow(): Flow<AccountEntity?>

    /**
     * 所有登录过的账号, updated whenever the account table changes
     */

    @Query("SELECT * FROM account")
    abstract fun getAll(): LiveData<List<AccountEntity>>

    /**
     * 同步查询当前登录用户
     */

    @Query("SELECT * FROM app_account_limit where currentLoggedIn = 1 Limit 1")
    abstract fun getAccount(): AccountEntity?

    /**
     * 查询当前用户的状态快照
     */

    @Query("SELECT * FROM app_account_limit where currentLoggedIn = 1 Limit 1")
    abstract suspend fun fetchAccount(): AccountEntity?

    /**
     * 更新用户信息
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAccountState(entity: AccountEntity)

    /**
     * 存储
     */

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    abstract suspend fun persistAccount(entity: AccountEntity)

    /**
     * 持久化
     */

    @Query("UPDATE app_account_limit SET blackUserIdList = :list Where currentLoggedIn =1")
    abstract suspend fun persistBlackUserList(list: List<Int>)

    /**
     * 持久化账户
     */

    @Update
    abstract suspend fun persistAccountUpdate(account: AccountEntity)

    /**
     * Removes the row whose primary key matches the given entity.
     */
    @Delete
    abstract suspend fun delete(account: AccountEntity)

    /**
     * 绑定手机号
     */
    open suspend fun updateNickname(newName: String) {
        // Stores newName in the phone field, not in nickname, and sets isBindPhone to 1.
        fetchAccount()?.let {
            persistAccountUpdate(it.copy(phone = newName, isBindPhone = 1))
        }
    }

    /**
     * 设置第三方账号绑定
     */
    open suspend fun updateTeenagerSetting(
        type: Int,
        value: Boolean,
        String: String?,
    ) {
        // A null String argument is stored as an empty nickname, so a call with null clears the
        // stored name for that type.
        val account = fetchAccount() ?: return
        // Types 1, 2 and 3 are QQ, WeChat and Huawei. Any other type yields null, and nothing is
        // written.
        val updatedAccount = when (type) {
            2 -> account.copy(
                wechatBind = value,
                wechatNickname = String ?: ""
            )

            1 -> account.copy(
                qqBind = value,
                qqNickname = String ?: ""
            )

            3 -> account.copy(
                huaweiBind = value,
                huaweiNickname = String ?: ""
            )

            else -> null
        }
        updatedAccount?.let { persistAccountUpdate(it) }
    }


    /**
     * 标记已加入社团
     */
    open suspend fun updateMemberLevel() {
        fetchAccount()?.let {
            persistAccountUpdate(
                it.copy(hasClub = 1)
            )
        }
    }

    /**
     * 标记已设置青少年模式密码
     */
    open suspend fun updateRank() {
        fetchAccount()?.let {
            persistAccountUpdate(
                it.copy(hasTeenagerPassword = 1)
            )
        }
    }


    /**
     * 标记已实名认证
     */
    open suspend fun markVerified() {
        fetchAccount()?.let {
            persistAccountUpdate(
                it.copy(authStatus = 1)
            )
        }
    }

    /**
     * 标记已点亮
     */
    open suspend fun updatePoints() {
        // Sets lightStatus to 3 whatever its previous value was.
        fetchAccount()?.let {
            persistAccountUpdate(
                it.copy(lightStatus = 3)
            )
        }
    }

    /**
     * 设置青少年模式
     */
    open suspend fun updateCountSuspend(count: Int) {
        // count is written to teenagerMode as given, with no range check.
        fetchAccount()?.let {
            persistAccountUpdate(
                it.copy(teenagerMode = count)
            )
        }
    }

    /**
     * 增减teenagerModeDiaryNum
     */
    open suspend fun updateDiaryFlagSuspend(flag: Boolean) {
        // true adds one and false subtracts one, with no lower bound, so a count of 0 with false
        // stores -1.
        fetchAccount()?.let { account ->
            val count = if (flag) account.teenagerModeDiaryNum + 1 else account.teenagerModeDiaryNum - 1
            persistAccountUpdate(
                account.copy(teenagerModeDiaryNum = count)
            )
        }
    }

    /**
     * 自增teenagerDiaryNumSum
     */
    open suspend fun addTeenagerDiaryNumSum(increment: Int) {
        // increment is added as given, so a negative value lowers the sum.
        fetchAccount()?.let { account ->
            val count = account.teenagerModeDiaryNumSum + increment
            persistAccountUpdate(
                account.copy(teenagerModeDiaryNumSum = count)
            )
        }
    }


    /**
     * 升级
     */
    open suspend fun updateLevel() {
        fetchAccount()?.let { account ->
            val level = account.level
            val suffixLevel = account.suffixLevel

            val nextLevel = suffixLevel + 1

            // level acts as the number of sub-steps needed to pass it. With level 3, a suffixLevel
            // of 1 gives nextLevel 2, so the result is level 3 and suffixLevel 2. A suffixLevel of
            // 2 gives nextLevel 3, so level becomes 4 and suffixLevel resets to 0. sLevel rises by
            // one on every call.
            val (newLevel, newSuffixLevel) = if (nextLevel >= level) {
                (level + 1) to 0
            } else {
                level to nextLevel
            }

            // 更新 level、suffixLevel 以及 sLevel（+1）
            val updatedAccount = account.copy(
                level = newLevel,
                suffixLevel = newSuffixLevel,
                sLevel = account.sLevel + 1
            )
            persistAccountUpdate(updatedAccount)
        }
    }

    /**
     * 加入黑名单
     */
    open suspend fun addBlackUser(userId: Int) {
        // The list is copied before the change, so the entity that was read is left as it was. add
        // appends even when userId is already present, so duplicates can build up.
        fetchAccount()?.let { account ->
            val newList = account.blackUserIdList.toMutableList().apply {
                add(userId)
            }
            persistAccountUpdate(account.copy(blackUserIdList = newList))
        }
    }

    /**
     * 移除黑名单
     */
    open suspend fun removeBlackUser(userId: Int) {
        // remove(userId) matches by value, not index, and drops only the first match. The list
        // stays the same when the id is absent.
        fetchAccount()?.let { account ->
            val newList = account.blackUserIdList.toMutableList().apply {
                remove(userId)
            }
            persistAccountUpdate(account.copy(blackUserIdList = newList))
        }
    }

    /**
     * 标记已填写邀请码
     */
    open suspend fun updateFriendCount() {
        fetchAccount()?.let { account ->
            persistAccountUpdate(account.copy(hasInviteCode = 1))
        }
    }

    /**
     * 设置VIP与余额
     */
    open suspend fun setVipAndBalance(balance: Int?, vip: Int?) {
        // A null argument keeps the stored value. For example, a balance of 50 with vip null
        // changes only the balance.
        fetchAccount()?.let {
            val newAccount = it.copy(
                vip = vip ?: it.vip,
                balance = balance ?: it.balance
            )
            persistAccountUpdate(newAccount)
        }
    }

    /**
     * 更新账户
     */
    @Transaction
    open suspend fun updateAccount(account: AccountEntity) {
        // Clears currentLoggedIn on every row of the account table before the insert, so the
        // incoming row is the only one flagged. The @Transaction makes both steps commit together.
        if (account.currentLoggedIn) {
            loadLoginState()
        }
        // REPLACE overwrites any row with the same primary key instead of failing.
        persistAccount(account)
    }

    /**
     * 保存更新黑名单
     */
    @Transaction
    open suspend fun updateBlackUserList(newBlackUserIdList: ArrayList<Int>) {
        // Writes the whole list to every row with currentLoggedIn = 1 in one statement, without
        // reading the account first.
        persistBlackUserList(
            newBlackUserIdList
        )
    }

    open suspend fun updateGold(gold: UserGold) {
        // Replaces the whole gold value with the given UserGold.
        fetchAccount()?.let {
            persistAccountUpdate(
                it.copy(gold = gold)
            )
        }
    }


    /**
     * 查询当前登录用户账户
     */
    @Transaction
    @Query("SELECT * FROM app_account_limit where currentLoggedIn = 1 limit 1")
    abstract fun getAccountState(): Flow<AccountEntity?>


    /**
     * 更新头像、昵称、标签等资料
     */
    open suspend fun updateProfile(
        userId: Int,
        nickname: String?,
        sex: Int?,
        sign: String?,
        tags: String?,
        avatar: String?,
        birthday: String?,
        constellation: String?,
        address: String?,
        job: String?
    ): AccountEntity? {
        // Looks the row up by id rather than by the logged-in flag, so any stored account can be
        // edited. Returns null when no row matches.
        val account = loadAccountById(userId) ?: return null

        // Each null argument keeps the stored value.
        val updatedAccount = account.copy(
            avatar = avatar ?: account.avatar,
            sex = sex ?: account.sex,
            sign = sign ?: account.sign,
            nickname = nickname ?: account.nickname,
            tags = tags ?: account.tags,
            birthday = birthday ?: account.birthday,
            constellation = constellation ?: account.constellation,
            address = address ?: account.address,
            job = job ?: account.job
        )

        // 更新账号信息
        persistAccountUpdate(updatedAccount)

        // Returns the copy that was written, so callers can use it without querying again.
        return updatedAccount
    }
}
