/*
 * Implements the Transformer contract, passing results to an emitter that accepts any value.
 */
package app.tree.rewrite

class CountTransformer : Transformer<Any?> {
    override suspend fun transform(emitter: Emitter<in Any?>): Any? {
        return TODO()
    }}
