/*
 * Accepts any value, ignores it and returns Unit.
 */
package app.tree.rewrite

class ValueEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
        return Unit
    }
}
