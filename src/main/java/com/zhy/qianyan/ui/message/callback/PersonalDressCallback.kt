package com.zhy.qianyan.ui.message.callback

/** The dress-up screen's preview: key 0 shows a background, any other key an avatar frame. */
interface PersonalDressCallback {
    fun onDressUrlChanged(key: Int, url: String)
}
