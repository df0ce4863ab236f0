package u122du1295u122du122du12ebu1295u1295u12ebu12eb.u12ebu12ebu1228u1228u122d

import java.io.File

/**
 * The picker's image order: the newest file first.
 */
object u1295u122du1228u1228u1295u12ebu122du1228u1295 {
    fun ርርረያያ(paths: List<String>): List<String> = paths.sortedByDescending { File(it).lastModified() }
}
