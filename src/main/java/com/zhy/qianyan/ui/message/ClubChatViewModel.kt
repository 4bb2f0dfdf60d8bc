/*
 * Sends the club-chat animation switch setting and reports progress and outcome to observers
 * through one LiveData of ClubChatState. setClubChatAnimSwitch first posts a loading state, then
 * posts either the applied switch value or a failure carrying that value with the error. Each post
 * rebuilds the whole state, so fields not passed reset to false or null.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import com.zhy.qianyan.core.Result2.Error
import com.zhy.qianyan.core.Result2.Success
import app.account2.MessageRepository
import app.account2.QianyanRepository
import kotlinx.coroutines.launch

class ClubChatViewModel(
    private val messageRepository: MessageRepository,
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val clubChatState = MutableLiveData<ClubChatState>()

    fun showLoading() {
        postClubChatState(loading = true)
    }

    /**
     * Uses setValue, so it must run on the main thread, which viewModelScope's main dispatcher
     * provides for the coroutine in setClubChatAnimSwitch.
     */
    private fun postClubChatState(
        loading: Boolean = false,
        members: Event<List<VClubMember>>? = null,
        removedMember: Event<Int>? = null,
        animSwitch: Event<Int>? = null,
        failure: Event<Pair<Int, ApiError>>? = null,
        joined: Event<EJoinedVClubRoom>? = null,
        left: Event<ELeftVClubRoom>? = null,
        muted: Event<EMuted>? = null,
        unmuted: Event<EUnmuted>? = null
    ) {
        clubChatState.value = ClubChatState(
            loading,
            members,
            removedMember,
            animSwitch,
            failure,
            joined,
            left,
            muted,
            unmuted
        )
    }

    fun setClubChatAnimSwitch(clubId: Int, animSwitch: Int, mode: Int) {
        viewModelScope.launch {
            showLoading()
            when (val result = messageRepository.setClubChatAnimSwitch(clubId, animSwitch, mode)) {
                is ApiSuccess -> {
                    // Posting without loading also clears the loading flag set just before.
                    postClubChatState(
                        animSwitch = Event(animSwitch)
                    )
                }

                is ApiFailure -> {
                    // The requested switch value is paired with the error so the observer knows
                    // which change failed.
                    postClubChatState(
                        failure = Event(animSwitch to result.error)
                    )
                }
            }
        }
    }
}
