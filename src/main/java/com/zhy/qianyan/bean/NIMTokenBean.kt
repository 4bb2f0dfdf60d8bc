/*
 * API result with one mutable, non-null result string.
 */
package com.zhy.qianyan.bean

class NIMTokenBean : BaseApiBean() {
    var result = ""
}
