package com.zhy.qianyan.im.module.input.ait

/** The input that an @ mention is written into. */
interface AitTextChangeListener {

    fun onTextAdd(content: String, start: Int, length: Int)

    fun onTextDelete(start: Int, length: Int)
}
