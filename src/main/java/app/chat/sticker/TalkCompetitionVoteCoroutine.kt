/*
 * Runs a talk-competition vote request through the view model. It first emits a progress state,
 * then calls the API inside safeApiCall. It reports the result twice: once to the given callback
 * and once as a one-shot UI event. On success the pair is the vote flag and a fixed count of 1; on
 * error it is the code and the message.
 */
package app.chat.sticker

import app.chat.holder.CashRechargeErrorCallback
import app.chat.holder.VoteSuccessCallback
import app.data.continuation.talkCompetitionVoteSuspend
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun talkCompetitionVote(
    viewModel: TalkPKViewModel,
    competitionId: Int,
    successCallback: VoteSuccessCallback,
    vote: Boolean,
    errorCallback: CashRechargeErrorCallback,
) {
    viewModel.emitState(showProgress = true)
    val response =
        WithContextHelper.safeApiCall { talkCompetitionVoteSuspend(
                competitionId, viewModel.talkRepository.store) }
    when (response) {
        is Result2.Success -> {
            successCallback.invoke(
                vote, 1
            )
            // emitState defaults showProgress to false, so this emit also clears the progress
            // indicator.
            viewModel.emitState(talkCompetitionVoteSuccess = Event(
                Pair(vote, 1)
            ))
        }

        is Result2.Error -> {
            errorCallback.invoke(response.code, response.errorMessage)
            viewModel.emitState(talkCompetitionVoteError = Event(
                Pair(response.code, response.errorMessage)
            ))
        }
    }
}
