/*
 * Wraps an invitation id, content text and an image URL in a custom attachment. The values are
 * read from and written to JSON under the keys invitationId, content and imageUrl.
 */
package com.zhy.qianyan.im.extension

import org.json.JSONObject

class InvitationMessage : CustomAttachment(CustomAttachmentType.InvitationMessage) {

    var invitationId = 0

    var content: String = ""

    var imageUrl: String = ""

    override fun parseData(data: JSONObject) {
        // A key missing from the incoming JSON leaves its field at 0 or an empty string.
        if (data.has("invitationId")) {
            invitationId = data.getInt("invitationId")
        }
        if (data.has("content")) {
            content = data.getString("content")
        }
        if (data.has("imageUrl")) {
            imageUrl = data.getString("imageUrl")
        }
    }

    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("invitationId", invitationId)
        json.put("content", content)
        json.put("imageUrl", imageUrl)
        return json
    }
}
