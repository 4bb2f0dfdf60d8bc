/*
 * State snapshot for club editing in which each field is an optional Event. @JvmField exposes the
 * fields to Java callers directly, without getters.
 */
package app.club

import app.event.Event
import app.login.ShowErrorObject
import com.zhy.qianyan.core.data.model.ClubTagListResponse
import com.zhy.qianyan.core.data.model.CreateClubResponse

data class EditClubUiModel(
    @JvmField val tagListResponse: Event<ClubTagListResponse>? = null,
    @JvmField val updateSuccess: Event<Boolean?>? = null,
    @JvmField val createClubResponse: Event<CreateClubResponse>? = null,
    @JvmField val createError: Event<Pair<ShowErrorObject, CreateClubInfo?>>? = null
)
