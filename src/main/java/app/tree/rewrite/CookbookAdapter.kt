/*
 * Implements the Transformer contract over nullable values, receiving its output emitter per call.
 */
package app.tree.rewrite

class CookbookAdapter : Transformer<Any?> {
    override suspend fun transform(emitter: Emitter<in Any?>): Any? {
        return TODO()
    }
}
