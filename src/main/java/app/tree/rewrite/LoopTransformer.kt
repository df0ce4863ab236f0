/*
 * Stateless Transformer over Any? values.
 */
package app.tree.rewrite

class LoopTransformer : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>): Unit = TODO()
}
