/*
 * Serializable API result holding a non-null list of talk posts.
 */
package com.zhy.qianyan.bean

import java.io.Serializable
import java.util.ArrayList

class TopicData : BaseApiBean(), Serializable {
    var talks: List<TopicBean> = ArrayList()
}
