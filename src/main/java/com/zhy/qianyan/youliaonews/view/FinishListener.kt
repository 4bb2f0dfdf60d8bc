package com.zhy.qianyan.youliaonews.view

/** Told when the reading of a news article has earned its reward. */
interface FinishListener {
    fun onFinishListener()
}
