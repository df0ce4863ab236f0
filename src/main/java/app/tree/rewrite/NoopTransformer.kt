/*
 * Emits Unit once and returns whatever the emitter returns.
 */
package app.tree.rewrite

class NoopTransformer : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>): Any? {
        return emit.emit(Unit)
    }
}
