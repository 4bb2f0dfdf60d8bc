/*
 * Defines the tools of the bottom strip as a closed set of types. Each tool carries an icon and a
 * title resource, plus a mutable selected flag that the strip's adapter and view toggle.
 */
package com.zhy.qianyan.view.scrap.belnelia

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zhy.qianyan.R

/**
 * iconRes is a var so that setPageSize can swap a page arrow between its normal and disabled
 * drawable.
 */
sealed class ScrapTool(
    @DrawableRes var iconRes: Int, @StringRes val titleRes: Int
) {
    var selected = false

    /**
     * Two tools are equal whenever their titleRes matches, whatever their subtype or icon.
     * ScrapBelneLiaView relies on this to find the page arrows with indexOf.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ScrapTool) {
            titleRes == other.titleRes
        } else {
            false
        }
    }

    class NextPageTool() : ScrapTool(R.drawable.ic_arrow_forward_24_selector, R.string.next)

    class AnimPaperTool(@DrawableRes iconRes: Int, @StringRes titleRes: Int) :
        ScrapTool(iconRes, titleRes)

    class StaticPaperTool(@DrawableRes iconRes: Int, @StringRes titleRes: Int) :
        ScrapTool(iconRes, titleRes)

    class ShapeTool(@DrawableRes iconRes: Int, @StringRes titleRes: Int) :
        ScrapTool(iconRes, titleRes)

    class TextTool(@DrawableRes iconRes: Int, @StringRes titleRes: Int) :
        ScrapTool(iconRes, titleRes)

    class PreviousPageTool() : ScrapTool(R.drawable.ic_arrow_backward_24_selector, R.string.pre)

    class DeleteTool(@DrawableRes iconRes: Int, @StringRes titleRes: Int) :
        ScrapTool(iconRes, titleRes)

    class UndoTool(@DrawableRes iconRes: Int, @StringRes titleRes: Int) :
        ScrapTool(iconRes, titleRes)

    class RedoTool(@DrawableRes iconRes: Int, @StringRes titleRes: Int) :
        ScrapTool(iconRes, titleRes)

}
