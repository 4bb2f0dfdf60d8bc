/*
 * Loads club tags for the list screen, puts two fixed tags in front of them, and publishes a
 * read-only copy. Nothing is emitted when the call fails or when clubTags is null.
 */
package app.club

import converters.date.Result2 as Result
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Tag

internal suspend fun ClubListViewModel.loadClubTags() {
    val response = WithContextHelper.safeApiCall { repository.store.qianyanService.getClubTagList(hashMapOf()) }
    if (response is Result.Success) {
        response.data.clubTags?.let {
            val list = mutableListOf<Tag>()
            // Two fixed entries placed ahead of the fetched club tags
            list.add(Tag(0, "", status = 1))
            list.add(Tag(-1000, "", type = 1))
            list.addAll(it)
            // Replaces the whole ClubListUiModel with one holding only this tag list.
            _uiState.setValue(
                ClubListUiModel(
                    tagListResponse = Event(list.toList())
                )
            )
        }
    }
}
