package com.oblevel.sdk.news.utils

/**
 * A feed row's view type: the bean's provider (news 0, ad 1 << 30, custom 3 << 30) in the top two
 * bits, its display type in the rest.
 */
object DisplaySpec {

    private const val TYPE_MASK = -0x40000000

    fun makeDisplaySpec(display: Int, type: Int): Int = (display and TYPE_MASK.inv()) or (type and TYPE_MASK)

    fun getType(spec: Int): Int = spec and TYPE_MASK

    fun getDisplay(spec: Int): Int = spec and TYPE_MASK.inv()
}
