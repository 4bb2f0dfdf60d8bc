package app.club

import com.zhy.qianyan.core.data.model.RecommendClubItem

/** A click on a recommended club, with the row's position at click time. */
interface RecommendClickListener {
    fun onItemClick(position: Int, data: RecommendClubItem)
}
