package app.club

import app.event.Event
import app.login.ShowErrorObject
import com.zhy.qianyan.core.data.model.ClubTagListResponse
import com.zhy.qianyan.core.data.model.CreateClubResponse

data class EditClubUiModel(
    val tagListResponse: Event<ClubTagListResponse>? = null,
    val updateSuccess: Event<Boolean?>? = null,
    val createClubResponse: Event<CreateClubResponse>? = null,
    val createError: Event<Pair<ShowErrorObject, CreateClubInfo?>>? = null
)
