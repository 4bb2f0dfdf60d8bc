package app.club

suspend fun ClubRankFragment.ClubRankRefreshMsgCoroutine() {
    // The stored last message time is passed to the message list load.
    val clubMsgLastTime = flagUtils.loadClubMsgLastTime()
    viewModel.loadClubMsgList(clubMsgLastTime)
}
