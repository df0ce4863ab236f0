/*
 * Runs each transformer into one shared emitter in order, then emits target; both lateinit fields
 * must be set before transform.
 */
package app.tree.rewrite

import app.tree.model.Shape

class ChainTransformer(
    private val parts: List<Any>
) : Transformer<Any?> {
    override suspend fun transform(emitter: Emitter<in Any?>): Any? {
        transformers.forEach { it.transform(emitter) }
        val ret = emitter.emit(target)
        // When the emitter hands back this same target instance, the result becomes null.
        if (ret === target) return null
        return ret
    }

    lateinit var transformers: Array<Transformer<Any?>>
    lateinit var target: Shape
}
