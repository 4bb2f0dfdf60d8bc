/*
 * Supplies a fresh DiaryDetailAdapter each time this function object is invoked.
 */
package com.zhy.qianyan.diary.activity

import com.zhy.qianyan.diary.adapter.DiaryDetailAdapter

internal object DiaryDetailAdapterProvider : () -> DiaryDetailAdapter {
    override fun invoke() = DiaryDetailAdapter()
}
