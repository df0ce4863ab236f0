/*
 * Implements the Emitter contract, receiving each nullable value through the suspending emit
 * method.
 */
package app.tree.rewrite

class SeqEmitter : Emitter<Any?> {
    override suspend fun emit(it: Any?): Any? {
        return TODO()
    }}
