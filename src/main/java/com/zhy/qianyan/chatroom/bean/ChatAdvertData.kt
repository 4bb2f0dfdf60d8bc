/*
 * Holds an advert response: an optional result with optional right and top advert cards, each
 * carrying id, texts, image, link and link type.
 */
package com.zhy.qianyan.chatroom.bean

import com.zhy.qianyan.bean.BaseApiBean

class ChatAdvertData : BaseApiBean() {
    var result: ResultBean? = null

    class ResultBean {
        var rightAdvertCard: AdvertData? = null
        var topAdvertCard: AdvertData? = null

        class AdvertData {
            var id: Int = 0
            var advertDesc: String = ""
            var advertImg: String = ""
            var advertUrl: String = ""
            var advertTitle: String = ""
            /**
             * Starts at -1 rather than 0 until assigned.
             */
            var advertUrlType: Int = -1
        }
    }
}
