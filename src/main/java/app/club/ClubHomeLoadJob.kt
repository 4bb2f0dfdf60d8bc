package app.club

import com.zhy.qianyan.ui.club.ClubHomeActivity

suspend fun loadClubHome(
    activity: ClubHomeActivity,
    index: Int
) {
    activity.viewModel.searchUsers(activity.clubId, excepts = index)
        .collect(ClubHomeResultCollector(activity))
}
