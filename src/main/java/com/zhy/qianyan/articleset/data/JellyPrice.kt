/*
 * Pairs an Int value with a select flag, defaulting to 0 and false.
 */
package com.zhy.qianyan.articleset.data

import java.io.Serializable

data class JellyPrice(var value:Int = 0, var select:Boolean= false): Serializable
