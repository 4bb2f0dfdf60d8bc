/*
 * Queries the message repository by group id and posts either the returned data or the whole
 * error, wrapped in an Event, to the view model.
 */
package app.message

class GroupInfoLoader(private val viewModel: MessageViewModel, private val groupId: String) {
    suspend fun run() {
        val groups = viewModel.messageRepository.queryMessagesByKey(groupId, 500, 0)
        when (groups) {
            is ApiResult.Success -> viewModel.postState(getMessagesByCategorySuccess = Event(groups.data))
            is ApiResult.Error -> viewModel.postState(getMessagesByCategorySError = Event(groups))
        }
    }
}
