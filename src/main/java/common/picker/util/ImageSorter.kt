/*
 * Sorts paths by last-modified time, newest first. A missing file reads 0 and sorts last.
 */
package common.picker.util

import java.io.File

/**
 * The picker's image order: the newest file first.
 */
object ImageSorter {
    fun newestFirst(paths: List<String>): List<String> = paths.sortedByDescending { File(it).lastModified() }
}
