/*
 * Asks FollowApi whether a user is followed, turning any non-success Result from
 * BaseRepository.call into null, through a lazily created singleton.
 */
package com.zhy.qianyan.net.repository

import com.zhy.qianyan.bean.CheckFollowBean
import com.zhy.qianyan.net.BaseRepository
import com.zhy.qianyan.net.Result
import com.zhy.qianyan.net.api.FollowApi
import com.zhy.qianyan.net.http.RetrofitClient

class FollowRepository private constructor() : BaseRepository() {

    /**
     * 检查是否关注
     */

    suspend fun checkFollow(userId: Int): CheckFollowBean? {
        // Callers cannot tell a failed request from a missing body: every branch other than
        // Result.Success yields null.
        return when (val result = call(action = { api.checkFollow(userId) })) {
            is Result.Success -> result.data
            else -> null
        }
    }

    private val api by lazy {
        RetrofitClient.instance.createApi(FollowApi::class.java)
    }

    companion object {
        @Volatile
        private var sInstance: FollowRepository? = null
        /**
         * Same double-checked locking as the other repositories; api is only created on the first
         * checkFollow.
         */
        val instance: FollowRepository
            get() = sInstance ?: synchronized(this) {
                sInstance ?: FollowRepository().also { sInstance = it }
            }
    }
}
