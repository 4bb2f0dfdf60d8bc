/*
 * Stores club titles per group id and title id in LitePal and mirrors each saved row into
 * ClubTitleCache. Writes run one at a time on a private single-thread executor, so insertOrUpdate
 * returns before the row is saved, and successive calls are applied in the order they were made.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.im.helper.ClubTitleCache
import com.zhy.qianyan.im.repository.bean.ClubTitleBean
import org.litepal.LitePal
import java.util.concurrent.Executors

object ClubTitleDBManager {

    private val service = Executors.newSingleThreadExecutor()

    /**
     * 插入或更新公会头衔
     */
    fun insertOrUpdate(
        groupId: String,
        titleId: Int,
        min: Int? = null,
        max: Int? = null,
        title: String? = null,
        color: String? = null
    ) {
        service.execute {
            val query = query(groupId, titleId) ?: ClubTitleBean().apply {
                this.groupId = groupId
                this.titleId = titleId
            }
            // Each null argument leaves that stored field unchanged, so a call can update only
            // some fields of an existing title.
            min?.let {
                query.min = it
            }
            max?.let {
                query.max = it
            }
            title?.let {
                query.title = it
            }
            color?.let {
                query.color = it
            }
            query.save()
            // The cache is updated only after the save, on the executor thread.
            ClubTitleCache.addOrUpdate(groupId, query)
        }
    }

    /**
     * 查询公会头衔
     */
    fun query(groupId: String, titleId: Int): ClubTitleBean? {
        return LitePal.where(
            "groupId = ? AND titleId = ?",
            groupId,
            titleId.toString()
        ).findFirst(ClubTitleBean::class.java)
    }
}
