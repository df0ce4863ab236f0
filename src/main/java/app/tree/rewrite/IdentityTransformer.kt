/*
 * Emits Unit once and returns Unit, dropping the emitter's result.
 */
package app.tree.rewrite

class IdentityTransformer : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>) {
        emit.emit(Unit)
    }
}
