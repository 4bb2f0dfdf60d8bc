/*
 * Wraps a list of DiaryBean items, starting empty, beside BaseApiBean's fields.
 */
package com.zhy.qianyan.bean

import com.zhy.qianyan.diary.bean.DiaryBean
import java.io.Serializable

class DiaryData : BaseApiBean(), Serializable {
    var diarys: MutableList<DiaryBean> = mutableListOf()
}
