/*
 * Placeholder attachment of type Unknown that packs an empty object and ignores any incoming data.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class UnknownMessage : CustomAttachment(CustomAttachmentType.Unknown) {
    override fun packData(): JSONObject = JSONObject()
    override fun parseData(data: JSONObject) = Unit
}
