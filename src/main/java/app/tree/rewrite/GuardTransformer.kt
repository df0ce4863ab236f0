/*
 * Stateless Transformer over Any? values.
 */
package app.tree.rewrite

class GuardTransformer : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>): Unit = TODO()
}
