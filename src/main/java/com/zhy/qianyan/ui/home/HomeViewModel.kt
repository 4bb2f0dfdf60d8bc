/*
 * Publishes home screen events through homeState; postHomeState wraps face-check results and email
 * binding outcomes into one HomeState.
 */
package com.zhy.qianyan.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import home.HomeState
import app.account2.QianyanRepository
import app.event.Event

class HomeViewModel(
  private val qianyanRepository: QianyanRepository
) : ViewModel() {

  val homeState = MutableLiveData<HomeState>()

  /**
   * 发布主页的UI状态
   */
  fun postHomeState(
    checkFaceSuccess: Event<String>? = null,
    checkFaceError: Event<String>? = null,
    setEmail: Event<String>? = null,
  ) {
    // The setEmail argument is stored as bindEmailSuccess; unspecified events are null, and each
    // call replaces the previous state entirely.
    val uiModel = HomeState(
      checkFaceSuccess = checkFaceSuccess,
      checkFaceError = checkFaceError,
      bindEmailSuccess = setEmail
    )
    homeState.value = uiModel
  }
}
