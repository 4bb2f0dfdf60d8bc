package app.di

import app.AppViewModel
import com.netease.nimlib.sdk.msg.model.RecentContact

 /**
  * Passes the changed recent contacts to toastChannel.send and suspends until it returns.
  */
 suspend fun AppViewModel.addUpdateRecentContact(recentContacts: List<RecentContact>) {
    toastChannel.send(recentContacts)
}
