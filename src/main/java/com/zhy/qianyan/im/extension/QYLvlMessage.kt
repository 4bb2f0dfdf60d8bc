/*
 * Holds a level-change notice. parseData maps the snake_case keys newlvl, growup, newlvl_name and
 * share_icon onto camel-case properties, and packData writes them back under those same names.
 * Renaming a property therefore does not change the JSON format.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class QYLvlMessage : CustomAttachment(CustomAttachmentType.QYLvlMessage) {

    var newLvl = 0
    var growup = 0
    var newLvlName = ""
    var shareIcon = ""

    override fun parseData(data: JSONObject) {
        if (data.has("newlvl")) {
            newLvl = data.getInt("newlvl")
        }
        if (data.has("growup")) {
            growup = data.getInt("growup")
        }
        if (data.has("newlvl_name")) {
            newLvlName = data.getString("newlvl_name")
        }
        if (data.has("share_icon")) {
            shareIcon = data.getString("share_icon")
        }
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("newlvl", newLvl)
        data.put("growup", growup)
        data.put("newlvl_name", newLvlName)
        data.put("share_icon", shareIcon)
        return data
    }
}
