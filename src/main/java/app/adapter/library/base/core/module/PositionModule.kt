/*
 * Offers one position hook whose body always throws NullPointerException.
 */
package app.adapter.library.base.core.module

open class PositionModule {

    fun handlePosition(position: Int) {
        throw NullPointerException()
    }
}
