/*
 * Supplies the fragment_edit_diary layout to BaseFragmentKt and adds no behaviour of its own.
 */
package com.zhy.qianyan.diary.fragment

import com.zhy.qianyan.R
import com.zhy.qianyan.fragment.BaseFragmentKt

class EditDiaryFragment: BaseFragmentKt() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_diary
    }
}
