/*
 * Forwards each value unchanged to the wrapped emitter and returns that emitter's result.
 */
package app.tree.rewrite

class BlockEmitter(
    private val emitter: Emitter<Any?>
) : Emitter<Any?> {
    override suspend fun emit(value: Any?): Any? {
        return emitter.emit(value)
    }
}
