/*
 * Holds a count and a list of Good items.
 */
package com.zhy.qianyan.bean

class GoodData : BaseApiBean() {
    var count: Int = 0

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var goods: MutableList<Good>

    class Good {
        var id: Int = 0
        var name: String? = ""
        var img: String? = ""
        var my: Int = 0
        var now: Boolean = false
        var select: Boolean = false
        // Backticks let the keyword val serve as a property name.
        var `val`: Int = 0
        var icon: String? = ""
        var mode: Int = 0
        var col_id: Int = 0
    }

}
