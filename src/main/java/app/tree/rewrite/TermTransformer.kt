/*
 * Implements the Transformer contract, taking an emitter that accepts any nullable value.
 */
package app.tree.rewrite

class TermTransformer : Transformer<Any?> {
    override suspend fun transform(emitter: Emitter<in Any?>): Any? {
        return TODO()
    }}
