/*
 * Stateless Transformer over Any? values.
 */
package app.tree.rewrite

class SwitchTransformer : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>): Unit = TODO()
}
