/*
 * Compares files by last-modified time and passes rhs's time to ImageUtils.compareNullable first,
 * so the result is that helper's order reversed.
 */
package app.setting

import app.image.ImageUtils
import java.io.File
import java.util.Comparator

/**
 * 时间排序
 */
class FileLastModifiedComparator : Comparator<File> {

    override fun compare(lhs: File, rhs: File): Int = ImageUtils.compareNullable(rhs.lastModified(), lhs.lastModified())
}
