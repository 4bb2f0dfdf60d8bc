/*
 * Holds the two diary tabs' latest counts, starting at 0, for the fragment.
 */
package app.personal.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 个人主页ViewModel
 */
class PersonalHomeViewModel2 : ViewModel() {

    val candyCount = MutableLiveData(0)

    val barrageCount = MutableLiveData(0)
}
