/*
 * Toggles a recommended club's membership and reflects the result in the list. On success the
 * item's isMember flips, its row re-binds and refreshEvent fires; on failure ChargeDialogHelper
 * receives the error code and message.
 */
package app.club

import app.account2.QianyanRepository
import app.data.continuation.leaveClubCall
import app.flags.ChargeDialogHelper
import app.signing.WithContextHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.model.RecommendClubItem
import converters.date.Result2

// Leaves the club when already a member, otherwise applies to join it.
suspend fun joinClub(data: RecommendClubItem, fragment: ClubRecommendFragment, position: Int) {
    // Any nonzero isMember counts as membership, so it leads to the leave call.
    val club = if (data.isMember != 0) {
        WithContextHelper.safeApiCall { leaveClubCall(data.clubId, fragment.viewModel.repository.store) }
    } else {
        MobclickAgent.onEvent(appContext, "club", "加入")
        QianyanRepository.postApplyJoinClub(fragment.viewModel.repository, data.clubId)
    }
    when (club) {
        is Result2.Success -> {
            // Checked before the flip below, so the success event is logged only for joins.
            if (data.isMember == 0) {
                MobclickAgent.onEvent(appContext, "club", "加入成功")
            }
            // 0 becomes 1 and any other value becomes 0; e.g. a member with 1 who leaves
            // successfully ends at 0.
            data.isMember = if (data.isMember == 0) 1 else 0
            fragment.adapter.notifyItemChanged(position)
            fragment.refreshEvent?.invoke()
        }
        is Result2.Error -> {
            ChargeDialogHelper.showChargeOptionsDialog(
                fragment.requireActivity(),
                club.code,
                club.errorMessage
            )
        }
    }
}
