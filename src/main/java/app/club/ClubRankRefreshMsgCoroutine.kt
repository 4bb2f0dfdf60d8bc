/*
 * Reads the stored last club message time and runs the curtain message loader with that time and
 * the view model.
 */
package app.club

import app.flags.ClubMsgLastTimeReader

suspend fun ClubRankFragment.ClubRankRefreshMsgCoroutine() {
    val clubMsgLastTime = ClubMsgLastTimeReader(flagUtils).read()
    ClubRankCurtainMsgLoader(viewModel, clubMsgLastTime).run()
}
