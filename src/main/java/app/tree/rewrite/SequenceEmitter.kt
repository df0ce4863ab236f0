/*
 * Casts the value to a List and emits element i to emitter i in order; more elements than emitters
 * throws.
 */
package app.tree.rewrite

class SequenceEmitter(
    private val emitters: List<Emitter<Any?>>
) : Emitter<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<Any?>
        for ((index, item) in list.withIndex()) {
            emitters[index].emit(item)
        }
        return Unit
    }
}
