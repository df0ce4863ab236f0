/*
 * Passes one emitter through every configured transformer in array order, then emits the
 * Replacement target through it and returns what it gives back.
 */
package app.tree.rewrite

import app.tree.model.Replacement

class ReplaceTransformer : Transformer<Any?> {

    override suspend fun transform(emitter: Emitter<in Any?>): Any? {

        transformers.forEach { it.transform(emitter) }
        return emitter.emit(target)
    }

    /**
     * Assign both before calling transform, as reading an unset lateinit property throws.
     */
    lateinit var transformers: Array<Transformer<Any?>>
    lateinit var target: Replacement
}
