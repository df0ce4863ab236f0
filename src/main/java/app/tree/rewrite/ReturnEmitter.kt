/*
 * Forwards the value to the expression emitter and returns Unit, dropping its result.
 */
package app.tree.rewrite

class ReturnEmitter(
    private val expression: Emitter<Any?>
) : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
        expression.emit(value)
    }
}
