/*
 * Stores a Kind and child transformers; both are lateinit and must be set before being read.
 */
package app.tree.rewrite

import shared.model.Kind

class ParamTransformer : Transformer<Any?> {
    lateinit var kind: Kind
    lateinit var children: Array<Transformer<Any?>>

    override suspend fun transform(emit: Emitter<in Any?>): Unit = TODO()
}
