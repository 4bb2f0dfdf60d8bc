package app.di

import app.AppViewModel

import java.util.ArrayList

 /**
  * Passes the id list to toastChannel.send and suspends until it returns.
  */
 suspend fun AppViewModel.addUpdateRecentContact(addTheToTheFront:ArrayList<Int>) {
    toastChannel.send(addTheToTheFront)
}
