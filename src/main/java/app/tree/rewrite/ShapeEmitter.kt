/*
 * Emitter that returns every value it receives unchanged, including null, as an identity step.
 */
package app.tree.rewrite

class ShapeEmitter : Emitter<Any?> {

    override suspend fun emit(value: Any?): Any? =
        value

}
