/*
 * Snapshot of a submitted club form, sent back with the error of a failed create or edit.
 */
package app.club

data class CreateClubInfo(
    val clubName: String,
    val declaration: String,
    val icon: String,
    val joinType: Int?,
    val subTag: String?,
    val tagId: Int
)
