/*
 * Throttles refreshes with time-window counters stored in the database and a failure count stored
 * in shared preferences. Both apply only when the captcha module loads. setup stores the rules and
 * seeds one counter row per rule. isExceedLimit counts each request against every window. The
 * clearExceedLimit methods restart windows after a captcha. needBlockRefresh compares the stored
 * failures against failCount.
 */
package com.oblevel.sdk.news.utils

import android.app.Activity

import com.oblevel.sdk.captcha.CaptchaUtil
import com.oblevel.sdk.news.data.db.LimitEntity
import com.oblevel.sdk.news.data.db.OblevelNewsDatabase
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LimitUtils {
    fun setup(limitRules: OblevelNewsConfigResponse.LimitRules?) {
        ruleList = limitRules?.rules
        // A null rules object keeps the old failCount, while ruleList becomes null and
        // timeIntervals empty, so no windows are queried.
        failCount = limitRules?.failCount ?: failCount
        timeIntervals = ruleList?.map { it.seconds } ?: emptyList()
        captchaType = limitRules?.captchaType

        // Runs last because it builds its rows from the ruleList just assigned.
        setupDatabase()
    }

    /**
     * One configured type is returned as is. A null or empty list falls back to the two built-in
     * names, and a longer list gives a random pick on each call.
     */
    @JvmName("captchaTypeName")
    fun getCaptchaType(): String =
        if (captchaType?.size == 1) {
            captchaType!![0]
        } else {
            val loadCaptchaType = when {
                captchaType.isNullOrEmpty() -> listOf("blockPuzzle", "clickWord")
                else -> captchaType!!
            }
            loadCaptchaType[loadCaptchaType.indices.random()]
        }

    /**
     * With the default of 3, the third increaseBlockRefresh call makes this true.
     */
    fun needBlockRefresh() = captchaAdded && sharedPreference.getInt(FAIL_COUNT_KEY, 0) >= failCount

    fun increaseBlockRefresh() {
        sharedPreferenceEditor.putInt(FAIL_COUNT_KEY, (sharedPreference.getInt(FAIL_COUNT_KEY, 0) + 1)).commit()
    }

    fun clearBlockRefresh() {
        // The window reset runs in the background on IO while the failure count is zeroed at once,
        // so the two writes are not ordered.
        GlobalScope.launch(Dispatchers.IO) {
            clearExceedLimit()
        }
        sharedPreferenceEditor.putInt(FAIL_COUNT_KEY, 0).commit()
    }

    fun isExceedLimit(): Pair<Boolean, List<Int>> {
        // Without the captcha module nothing is counted and no limit ever applies.
        if (!captchaAdded) {
            return Pair(false, emptyList())
        }

        val exceedTimeInterval = arrayListOf<Int>()
        val currentTime = System.currentTimeMillis() / 1000
        val limitList = limitDao.getLimits(timeIntervals)
        val updateList = limitList.filter { limit ->
            val rule = ruleList?.findLast { it.seconds == limit.timeInterval }
            // Exceeded means still open and at the limit, or closed yet above it. For a 60s rule
            // with limit 5, start 100 and count 5, it is exceeded at 130 but not at 170. At
            // exactly start plus interval, neither side holds.
            rule != null && ((limit.startTime + limit.timeInterval > currentTime && limit.count >= rule.limit) || (limit.startTime + limit.timeInterval < currentTime && limit.count > rule.limit))
        }.map { limit ->
            val rule = ruleList?.findLast { it.seconds == limit.timeInterval }
            exceedTimeInterval.add(limit.timeInterval)
            // Exceeded rows are pinned at limit+1 so the closed-window test keeps reporting them
            // until cleared.
            LimitEntity(limit.timeInterval, limit.startTime, (rule?.limit ?: 0) + 1)
        }
        if (updateList.isNotEmpty()) {
            limitDao.updateLimits(updateList)
            return Pair(true, exceedTimeInterval)
        }

        // Nothing is exceeded, so this request is counted: closed windows restart now at 1, and
        // open ones add one.
        val newList = limitList.map { limit ->
            if (limit.startTime + limit.timeInterval < currentTime) {
                LimitEntity(limit.timeInterval, currentTime, 1)
            } else {
                LimitEntity(limit.timeInterval, limit.startTime, limit.count + 1)
            }
        }
        limitDao.updateLimits(newList)

        return Pair(false, emptyList())
    }

    fun clearExceedLimit(intervals: List<Int>) {
        val currentTime = System.currentTimeMillis() / 1000
        val updateList = (limitDao.getLimits(timeIntervals)).map { limit ->
            if (!intervals.contains(limit.timeInterval) && limit.startTime + limit.timeInterval >= currentTime) {
                LimitEntity(limit.timeInterval, limit.startTime, limit.count + 1)
            } else {
                LimitEntity(limit.timeInterval, currentTime, 1)
            }
        }
        limitDao.updateLimits(updateList)
    }

    private fun clearExceedLimit() {
        val currentTime = System.currentTimeMillis() / 1000
        val updateList = (limitDao.getLimits(timeIntervals)).map { limit ->
            val rule = ruleList?.findLast { it.seconds == limit.timeInterval }
            // A missing rule gives limit 0, so that row always restarts. Rows still open and under
            // their limit are left out of the update.
            if (limit.count >= (rule?.limit ?: 0) || limit.startTime + limit.timeInterval < currentTime) {
                LimitEntity(limit.timeInterval, currentTime, 0)
            } else {
                null
            }
        }.filterNotNull()
        limitDao.updateLimits(updateList)
    }

    fun setupDatabase() {
        if (captchaAdded) {
            val timestamp = System.currentTimeMillis() / 1000
            // Writes nothing when ruleList is null.
            ruleList?.map {
                LimitEntity(it.seconds, timestamp, 0)
            }?.let {
                limitDao.insertLimits(it)
            }
        }
    }

    // Set once: true only when the captcha module is on the classpath
    val captchaAdded: Boolean = try {
        CaptchaUtil.confirm()
        true
    } catch (e: Error) {
        false
    }

    private const val FAIL_COUNT_KEY = "failCount"

    /**
     * sContext is read on first use, so it must be set before any preference method runs.
     */
    private val sharedPreference by lazy {
        OblevelNewsInitProvider.sContext.getSharedPreferences(
            "limitShared",
            Activity.MODE_PRIVATE
        )
    }

    private val sharedPreferenceEditor by lazy {
        OblevelNewsInitProvider.sContext.getSharedPreferences(
            "limitShared",
            Activity.MODE_PRIVATE
        ).edit()
    }

    private val limitDao by lazy {
        OblevelNewsDatabase.getDatabase().limitDao()
    }

    var ruleList: List<OblevelNewsConfigResponse.Rule>? = emptyList()
    var failCount = 3
    var timeIntervals: List<Int> = emptyList()
    var captchaType: List<String>? = emptyList()
}
