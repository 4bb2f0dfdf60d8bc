/*
 * Holds club-editing state as LiveData. postEditState replaces it with a new EditClubState
 * carrying up to four one-shot events.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import club.EditClubState
import app.event.Event
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import app.flags.AttachmentUploader as ScrapPager

class EditClubViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    /**
     * Both collaborators start as null and must be assigned from outside after construction, so
     * any use has to handle null.
     */
    var userRepository: UserRepository? = null
    var clubEditor: ScrapPager? = null

    val editClubState = MutableLiveData<EditClubState>()


    fun postEditState(
        event1: Event<Any>? = null,
        event2: Event<Unit>? = null,
        event3: Event<Pair<String, List<String>?>>? = null,
        event4: Event<Int>? = null,
    ) {
        // Each post replaces the whole state. Here event3 carries a string paired with an optional
        // list of strings, and event4 carries an Int.
        editClubState.value = EditClubState(
            event1,
            event2,
            event3,
            event4
        )
    }
}
