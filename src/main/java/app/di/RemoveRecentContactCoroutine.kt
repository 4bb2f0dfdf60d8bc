/*
 * Hands a recent contact to the view model's action channel; send suspends until the channel
 * accepts it.
 */
package app.di

import app.AppViewModel

import com.netease.nimlib.sdk.msg.model.RecentContact

internal class RemoveRecentContactCoroutine(
    private val viewModel: AppViewModel,
    private val contact: RecentContact
) {
    suspend fun invoke() {
        viewModel.actionChannel.send(contact)
    }
}
