/*
 * Shares a featured product in chat: the item id, shop id, title and image URL. buildData writes
 * them and fillFromJson reads them back under the same camelCase keys.
 */
package app.chat.attachment

import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import org.json.JSONObject

/**
 * 精选商品消息
 * {
 *   id:1,
 *   shopId:1,
 *   title:"商品名",
 *   imageUrl:"xxx//cccc.png",
 * }
 */
class FineGoodsMessage:BaseAttachment(AttachmentType.FineGoods){
    var id = 0
    var shopId = 0
    var title = ""
    var imageUrl = ""
    override fun buildData(): JSONObject {
        return JSONObject().also {
            it.put("id",id)
            it.put("shopId",shopId)
            it.put("title",title)
            it.put("imageUrl",imageUrl)
        }
    }

    /**
     * Keys that are absent or not numeric give 0 for the ids, and absent strings give an empty
     * string.
     */
    override fun fillFromJson(json: JSONObject) {
        id = json.optInt("id")
        shopId = json.optInt("shopId")
        title = json.optString("title")
        imageUrl = json.optString("imageUrl")
    }
}
