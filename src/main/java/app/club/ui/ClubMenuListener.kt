/*
 * Callbacks passed a MyClubItem for click, more, long-click and select actions.
 */
package app.club.ui

import com.zhy.qianyan.core.data.model.MyClubItem

interface ClubMenuListener {
    fun onClick(myClubItem: MyClubItem)
    fun onMore(myClubItem: MyClubItem)
    fun onLongClick(myClubItem: MyClubItem)
    fun onSelect(myClubItem: MyClubItem)
}
