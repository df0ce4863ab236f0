/*
 * Accepts any value and returns Unit, ignoring the value passed in.
 */
package app.tree.rewrite

class AssignEmitter(
    private val target: Emitter<Any?>,
    private val value: Emitter<Any?>
) : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
        return Unit
    }
}
