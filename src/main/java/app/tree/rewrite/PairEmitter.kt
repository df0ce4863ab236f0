/*
 * Implements the Emitter contract for any nullable value through a suspending emit call.
 */
package app.tree.rewrite

class PairEmitter: Emitter<Any?> {
    override suspend fun emit(it: Any?): Any? {
        return TODO()
    }}
