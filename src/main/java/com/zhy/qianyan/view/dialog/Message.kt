/*
 * Holds one styled text segment with a bold flag, colour string, font size and text.
 */
package com.zhy.qianyan.view.dialog

class Message( // 此部分文字是否高亮
        var bold: Boolean, var color: String, var font: Int, var text: String)
