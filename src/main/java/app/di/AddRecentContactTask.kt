package app.di

import app.AppViewModel

import java.util.ArrayList

 /**
  * Passes the id list to userApi.send and suspends until it returns.
  */
 suspend fun AppViewModel.addUpdateRecentContact(addTheToTheFront:ArrayList<Int>) {
    userApi.send(addTheToTheFront)
}
