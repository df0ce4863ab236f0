/*
 * Implements Transformer for Long, so its emitter may accept Long or any supertype.
 */
package app.tree.rewrite

class LongTransformer : Transformer<Long> {
    override suspend fun transform(emitter: Emitter<in Long>): Any? {
        return TODO()
    }
}
