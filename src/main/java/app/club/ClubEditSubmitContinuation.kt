/*
 * Submits a club form. The icon is first turned into a URL, uploading a local file if needed. The
 * edit call is used when clubId is set and the create call otherwise. The outcome is then mapped
 * into the view model's state. An upload failure ends the submit with an error that carries no
 * form data, while an API error carries the submitted fields back.
 */
package app.club

import converters.date.Result2 as Result
import app.event.Event
import app.login.ShowErrorObject
import com.zhy.qianyan.core.data.model.ClubRequest
import com.zhy.qianyan.core.data.model.CreateClubResponse
import java.io.File
import app.data.continuation.EditClubContinuation
import app.data.continuation.createClubCall
import app.signing.WithContextHelper

internal suspend fun ClubEditViewModel.submitClub(request: ClubRequest) {
    // A value starting with "http" is used as it is, while any other value is read as a local file
    // path. Any exception during the upload gives null.
    val iconUrl = if (request.icon.startsWith("http")) {
        request.icon
    } else try {
        mUploadAttachmentManager.uploadAttachment(File(request.icon))
    } catch (e: Exception) {
        null
    }

    if (iconUrl == null) {
        updateState(
            createError = Event(
                ShowErrorObject(null, "") to (null)
            )
        )
        return
    }
    // The request is changed in place, so the caller's instance also holds the uploaded URL from
    // here on.
    request.icon = iconUrl

    val response = if (request.clubId != null) {
        WithContextHelper.safeApiCall { EditClubContinuation(repository.store, request).invokeSuspend() }
    } else {
        WithContextHelper.safeApiCall { repository.store.createClubCall(request) }
    }

    when (response) {
        is Result.Success -> {
            val data = response.data
            // A success payload that is not a CreateClubResponse is reported only as an update
            // flag. A create result first refreshes the member level in the account database.
            if (data !is CreateClubResponse) {
                updateState(updateSuccess = Event(true))
            } else {
                userRepository.database.accountDao.updateMemberLevel()
                updateState(createClubResponse = Event(data))
            }
        }
        is Result.Error -> {
            val clubName = if (request.clubName.endsWith("") && request.clubName.length > 1) {
                request.clubName.substring(0, request.clubName.length - 1)
            } else {
                request.clubName
            }
            // Collects the submitted fields so they travel with the error code and message in the
            // error event.
            val createClubInfo = CreateClubInfo(
                clubName,
                request.declaration,
                request.icon,
                request.joinType,
                request.subTag,
                request.tagId
            )
            updateState(
                createError = Event(
                    ShowErrorObject(response.code, response.errorMessage) to (createClubInfo)
                )
            )
        }
    }
}
