/*
 * Caches club titles per group id as lists of ClubTitleBean and fills them from ClubTitleDBManager
 * on a miss. One addOrUpdate merges a single title into a group's list by titleId, editing a
 * matching entry in place. The other replaces a group's whole list with beans converted from a
 * server title list.
 */
package com.zhy.qianyan.im.helper

import com.zhy.qianyan.im.repository.bean.ClubTitleBean
import com.zhy.qianyan.im.repository.local.ClubTitleDBManager
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object ClubTitleCache {

    private val clubTitleMap = ConcurrentHashMap<String, List<ClubTitleBean>>()

    fun getClubTitle(groupId: String, titleId: Int): ClubTitleBean? {
        // Title id 0 returns null without touching memory or the database.
        if (titleId == 0) {
            return null
        }
        if (clubTitleMap.containsKey(groupId) && clubTitleMap[groupId]!!
                .filter { it.titleId == titleId }.isNotEmpty()
        ) {
            return clubTitleMap[groupId]!!.filter { it.titleId == titleId }.first()
        }
        // Reached when the group is not cached or holds no matching title; a row that is found is
        // merged into that group's list.
        val titleBean = ClubTitleDBManager.query(groupId, titleId)
        if (titleBean != null) {
            addOrUpdate(groupId, titleBean)
        }
        return titleBean
    }

    fun addOrUpdate(groupId: String, titleBean: ClubTitleBean) {
        // The stored list is reused and mutated when it is an ArrayList; otherwise a new empty
        // list takes its place.
        val clubTitleList = (clubTitleMap[groupId] ?: arrayListOf()) as? ArrayList<ClubTitleBean>
            ?: arrayListOf()
        val clubTitleIds =
            clubTitleList.map { clubTitleBean -> clubTitleBean.titleId }
        if (clubTitleIds.contains(titleBean.titleId)) {
            clubTitleList.forEach { clubTitleBean ->
                if (clubTitleBean.titleId == titleBean.titleId) {
                    clubTitleBean.title = titleBean.title
                    clubTitleBean.min = titleBean.min
                    clubTitleBean.max = titleBean.max
                    clubTitleBean.color = titleBean.color
                }
            }
        } else {
            clubTitleList.add(titleBean)
        }
        clubTitleMap[groupId] = clubTitleList
    }

    fun addOrUpdate(groupId: String, list: List<com.zhy.qianyan.chatroom.bean.ClubTitleBean.Title>) {
        // An empty list keeps whatever the group already held.
        if (list.isNotEmpty()) {
            clubTitleMap[groupId] = list.map { title ->
                ClubTitleBean().apply {
                    this.title = title.title
                    this.titleId = title.id
                    this.color = title.color
                    this.min = title.min
                    this.max = title.max
                }
            }
        }
    }
}
