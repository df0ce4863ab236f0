/*
 * Emitter wrapping a single expression emitter.
 */
package app.tree.rewrite

class ThrowEmitter(
    private val expression: Emitter<Any?>
) : Emitter<Any?> {
    override suspend fun emit(value: Any?): Unit = TODO()
}
