/*
 * Carries a Kind and child transformers; both are lateinit, so reading either before assignment
 * throws.
 */
package app.tree.rewrite

import shared.model.Kind

class BranchTransformer : Transformer<Any?> {
    lateinit var kind: Kind
    lateinit var children: Array<Transformer<Any?>>

    override suspend fun transform(emit: Emitter<in Any?>): Unit = TODO()
}
