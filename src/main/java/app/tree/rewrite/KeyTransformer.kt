/*
 * Implements the Transformer contract, receiving an emitter that accepts any nullable value.
 */
package app.tree.rewrite

class KeyTransformer : Transformer<Any?> {
    override suspend fun transform(emitter: Emitter<in Any?>): Any? {
        return TODO()
    }
}
