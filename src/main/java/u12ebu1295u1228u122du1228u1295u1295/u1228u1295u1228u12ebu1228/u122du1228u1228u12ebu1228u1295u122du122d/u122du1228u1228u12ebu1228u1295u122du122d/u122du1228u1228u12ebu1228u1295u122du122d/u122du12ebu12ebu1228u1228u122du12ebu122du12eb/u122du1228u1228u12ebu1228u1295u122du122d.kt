package u12ebu1295u1228u122du1228u1295u1295.u1228u1295u1228u12ebu1228.u122du1228u1228u12ebu1228u1295u122du122d.u122du1228u1228u12ebu1228u1295u122du122d.u122du1228u1228u12ebu1228u1295u122du122d.u122du12ebu12ebu1228u1228u122du12ebu122du12eb

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span lookup of the picker grid.
 */
interface u122du1228u1228u12ebu1228u1295u122du122d {
    fun ርረረያረንርር(gridLayoutManager: GridLayoutManager, position: Int, spanCount: Int): Int
}
