/*
 * Holds a view model for a same-city user diary list; it receives a QianyanRepository and a
 * UserRepository when built and exposes no fields or methods.
 */
package com.zhy.qianyan.ui.found.sameCity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
class SameCityUserDiaryListViewModel(
  qianyanRepository: QianyanRepository,
  userRepository: UserRepository
) : ViewModel() {

  init {
    MutableLiveData<Any>()
  }

}
