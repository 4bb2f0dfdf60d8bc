/*
 * Wraps a single StickerPickerDialog in a read-only entry property.
 */
package app.chat.sticker

class EntryWrapper(val entry: StickerPickerDialog)
