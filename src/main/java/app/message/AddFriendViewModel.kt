/*
 * Holds the add-friend screen state in LiveData; each updateUiModel call replaces the whole
 * snapshot, so callers must pass every field they want kept.
 */
package app.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.UserTag

class AddFriendViewModel(
    @JvmField val qianyanRepository: QianyanRepository
) : ViewModel() {
    @JvmField val uiModel = MutableLiveData<AddFriendUiModel>()

    fun updateUiModel(
        showProgress: Boolean = false,
        searchUserTagSuccess: Event<List<UserTag>>? = null,
        searchUserTagFail: Event<String>? = null
    ) {
        // queryFocusUser is always set to null here, so any earlier focus-user value is dropped on
        // the next update.
        uiModel.value = AddFriendUiModel(
            showProgress = showProgress,
            getSearchUserTagSuccess = searchUserTagSuccess,
            getSearchUserTagFail = searchUserTagFail,
            queryFocusUser = null
        )
    }
}
