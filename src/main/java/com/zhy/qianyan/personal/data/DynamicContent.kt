/*
 * Holds the three strings that DynamicInfo keeps in its content field.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class DynamicContent(
    var main: String,
    var sub: String,
    var color: String
) : Serializable
