/*
 * Wraps a list of TopicBean items beside BaseApiBean's fields.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class AllTopicData : BaseApiBean(), Serializable {
    /**
     * Starts empty rather than null.
     */
    var result: MutableList<TopicBean> = mutableListOf()
}
