/*
 * Holds two lists, function entries and adverts, each starting empty, beside BaseApiBean's fields.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class FunctionUpdData : BaseApiBean(), Serializable {
    var result: MutableList<Result> = mutableListOf()
    var adverts: MutableList<Advert> = mutableListOf()

    /**
     * Nested rather than inner, so an instance needs no enclosing FunctionUpdData.
     */
    class Result {
        var function_code = 0
        var id = 0
        var version = 0
        var prompt_content: String = ""
        var remark: String = ""
    }

    class Advert {
        var is_show = 0
        var region_code: String = ""
    }
}
