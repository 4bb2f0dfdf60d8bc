/*
 * Pairs a StickerPickerDialog with an UploadStickersFragment in two read-only properties.
 */
package app.chat.sticker

import app.emoticon.panel.UploadStickersFragment

class ProfileSnapshot(
    val holder: StickerPickerDialog,
    val config: UploadStickersFragment
)
