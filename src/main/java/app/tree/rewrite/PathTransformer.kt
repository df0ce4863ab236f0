/*
 * Runs each configured transformer against one shared emitter in array order, then emits the Cell
 * target and returns that result.
 */
package app.tree.rewrite

import app.tree.model.Cell

class PathTransformer : Transformer<Any?> {

    override suspend fun transform(emitter: Emitter<in Any?>): Any? {

        transformers.forEach { it.transform(emitter) }
        return emitter.emit(target)
    }

    /**
     * Must be assigned before transform, as reading an unset lateinit property throws.
     */
    lateinit var transformers: Array<Transformer<Any?>>
    lateinit var target: Cell
}
