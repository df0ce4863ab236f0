/*
 * Emitter built from a structure emitter and an index emitter.
 */
package app.tree.rewrite

class IndexEmitter(
    private val structure: Emitter<Any?>,
    private val index: Emitter<Any?>
) : Emitter<Any?> {
    override suspend fun emit(value: Any?): Unit = TODO()
}
