/*
 * Emits Unit once and returns the emitter's result; kind and children are lateinit.
 */
package app.tree.rewrite

import shared.model.LiteralKind

class LiteralTransformer : Transformer<Any?> {
    lateinit var kind: LiteralKind
    lateinit var children: Array<Transformer<Any?>>

    override suspend fun transform(emit: Emitter<in Any?>): Any? {
        return emit.emit(Unit)
    }
}
