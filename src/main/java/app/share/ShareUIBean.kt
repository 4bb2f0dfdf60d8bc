/*
 * Pairs a ShareChannel with Int values for its title and image.
 */
package app.share

data class ShareUIBean(val type: ShareChannel, val title: Int, val img: Int)
