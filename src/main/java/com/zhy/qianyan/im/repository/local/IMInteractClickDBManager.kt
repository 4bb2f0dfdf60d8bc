/*
 * Keeps a click counter in LitePal for each exact match of fromAccount, groupId, type and owner.
 * insert resets the counter to zero, update adds one, and both create the row when it is missing.
 * delete removes every row with the same four values.
 */
package com.zhy.qianyan.im.repository.local

import com.zhy.qianyan.im.repository.bean.IMInteractClickBean
import org.litepal.LitePal

object IMInteractClickDBManager {

    fun insert(fromAccount: String, groupId: String, type: String, owner: String) {
        val query = query(fromAccount, groupId, type, owner)
        (query ?: IMInteractClickBean().apply {
            this.fromAccount = fromAccount
            this.groupId = groupId
            this.type = type
            this.owner = owner
        }).apply {
            // The reset also applies to an existing row, so calling insert again clears its count.
            this.count = 0
            this.save()
        }
    }

    fun update(fromAccount: String, groupId: String, type: String, owner: String) {
        val query = query(fromAccount, groupId, type, owner)
        (query ?: IMInteractClickBean().apply {
            this.fromAccount = fromAccount
            this.groupId = groupId
            this.type = type
            this.owner = owner
        }).apply {
            // A missing row is created here too, so the first update on an unknown key saves the
            // new bean's starting count plus one.
            this.count = this.count + 1
            this.save()
        }
    }

    fun delete(fromAccount: String, groupId: String, type: String, owner: String) {
        LitePal.deleteAll(
            IMInteractClickBean::class.java,
            "fromAccount = ? AND groupId = ? AND type = ? AND owner = ?",
            fromAccount,
            groupId,
            type,
            owner
        )
    }

    fun query(fromAccount: String, groupId: String, type: String, owner: String): IMInteractClickBean? =
        LitePal.where(
            "fromAccount = ? AND groupId = ? AND type = ? AND owner = ?",
            fromAccount,
            groupId,
            type,
            owner
        ).findFirst(IMInteractClickBean::class.java)

}
