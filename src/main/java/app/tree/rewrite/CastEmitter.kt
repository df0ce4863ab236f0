/*
 * Every call to emit throws a RuntimeException, whatever the value or the correct flag.
 */
package app.tree.rewrite

class CastEmitter(
    private val operand: Emitter<Any?>,
    private val correct: Boolean
) : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
        throw RuntimeException("Incorrect cast.")
    }
}
