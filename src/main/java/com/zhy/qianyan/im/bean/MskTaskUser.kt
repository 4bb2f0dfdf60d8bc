/*
 * Immutable pair of a user id and a type, both kept as strings.
 */
package com.zhy.qianyan.im.bean

class MskTaskUser(val userId:String,val type:String)
