/*
 * Holds diary-list paging state: page index and total count, both starting at 0.
 */
package com.zhy.qianyan.ui.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PersonalDiaryViewModel : ViewModel() {
    val pageIndex = MutableLiveData(0)

    val totalCount = MutableLiveData(0)

}
