/*
 * One selectable crop option: label, drawable icon and selection flag.
 */
package app.crop

import androidx.annotation.DrawableRes

data class CropType(val name: String, @DrawableRes val imageRes: Int, var selected: Boolean)
