/*
 * Holds the club edit screen's state as LiveData of EditClubUiModel, which the load and submit
 * extension functions write through updateState. Both lateinit dependencies are read by
 * submitClub, so they must be assigned before it runs.
 */
package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.event.Event
import app.login.ShowErrorObject
import app.flags.AttachmentUploader
import com.zhy.qianyan.core.data.model.ClubTagListResponse
import com.zhy.qianyan.core.data.model.CreateClubResponse

class ClubEditViewModel(
    internal val repository: QianyanRepository
) : ViewModel() {
    lateinit var userRepository: AccountRepository
    lateinit var mUploadAttachmentManager: AttachmentUploader
    private val _uiState = MutableLiveData<EditClubUiModel>()
    val uiState = _uiState

    /**
     * Each call replaces the whole model, so any argument left out becomes null rather than
     * keeping its earlier value. setValue must be called on the main thread.
     */
    internal fun updateState(
        tagListResponse: Event<ClubTagListResponse>? = null,
        updateSuccess: Event<Boolean?>? = null,
        createClubResponse: Event<CreateClubResponse>? = null,
        createError: Event<Pair<ShowErrorObject, CreateClubInfo?>>? = null
    ) {
        _uiState.setValue(
            EditClubUiModel(
                tagListResponse = tagListResponse,
                updateSuccess = updateSuccess,
                createClubResponse = createClubResponse,
                createError = createError
            )
        )
    }
}
