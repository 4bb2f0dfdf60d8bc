/*
 * Stores tag display data in LitePal, keyed by tagId. Writes run on a private single-thread
 * executor and return before the save happens, while query reads synchronously.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.im.repository.bean.TagBean
import java.util.concurrent.Executors
import org.litepal.LitePal

object TagDBManager {

    private val service = Executors.newSingleThreadExecutor()

    fun insertOrUpdate(tagId: Int, tagName: String, tagBg: String, tagFont: String) {
        service.execute {
            var query = query(tagId)
            if (query == null) {
                query = TagBean()
                query.tagId = tagId
            }
            // All three values are overwritten on every call, whether the row is new or already
            // existed.
            query.tagName = tagName
            query.tagBg = tagBg
            query.tagFount = tagFont
            query.save()
        }
    }

    fun query(tagId: Int): TagBean? {
        return LitePal.where("tagId = ?", tagId.toString()).findFirst(TagBean::class.java)
    }
}
