/*
 * One grid entry: the share type plus string and drawable resource IDs for its label and icon.
 */
package com.oblevel.sdk.news.ui.share

data class ShareUIBean(val type: ShareType, val title: Int, val img: Int)
