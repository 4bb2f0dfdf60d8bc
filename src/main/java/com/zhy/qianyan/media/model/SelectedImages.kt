package com.zhy.qianyan.media.model

/**
 * The local paths of the pictures picked in the album.
 */
data class SelectedImages(val paths: List<String>)
