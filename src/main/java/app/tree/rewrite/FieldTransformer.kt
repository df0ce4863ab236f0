/*
 * Feeds the emitter through every transformer in array order, then emits target and returns that
 * result, so transformers and target must be assigned before transform.
 */
package app.tree.rewrite

import app.tree.model.Pattern
import shared.model.Kind

class FieldTransformer : Transformer<Any?> {
    lateinit var kind: Kind
    lateinit var children: Array<Transformer<Any?>>

    override suspend fun transform(emitter: Emitter<in Any?>): Any? {

        transformers.forEach { it.transform(emitter) }
        return emitter.emit(target)
    }

    lateinit var transformers: Array<Transformer<Any?>>
    lateinit var target: Pattern
}
