/*
 * API result holding one read-only result string set at construction.
 */
package com.zhy.qianyan.bean

class ShandwData(val result: String) : BaseApiBean()
