/*
 * Implements the Transformer contract over nullable values, with its emitter supplied per call.
 */
package app.tree.rewrite

class PairTransformer : Transformer<Any?> {
    override suspend fun transform(emitter: Emitter<in Any?>): Any? {
        return TODO()
    }
}
