/*
 * Implements the Transformer contract, taking an emitter of any nullable value on transform.
 */
package app.tree.rewrite

class FlagTransformer : Transformer<Any?> {
    override suspend fun transform(emitter: Emitter<in Any?>): Any? {
        return TODO()
    }}
