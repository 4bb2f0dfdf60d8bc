package com.zhy.qianyan.bean

/** An IM query's failure as JS is told of it: its code and message. */
class ErrorModel {
    var errorCode: Int = 0
    var errorMsg: String? = ""
}
