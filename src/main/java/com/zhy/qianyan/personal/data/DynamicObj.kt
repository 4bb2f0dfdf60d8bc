/*
 * Serializable record pairing talk, owner and diary ids with a name and icon.
 */
package com.zhy.qianyan.personal.data

import java.io.Serializable

data class DynamicObj(
        var talk_id:Int,
        var owner_id:Int,
        var diary_id:Int,
        var name:String,
        var icon:String
):Serializable
