/*
 * Casts the value to a List and passes only its first element to the first child; an empty list or
 * no children throws.
 */
package app.tree.rewrite

class GroupEmitter(
    private val children: List<Emitter<Any?>>
) : Emitter<Any?> {
    override suspend fun emit(value: Any?): Any? {
        val list = value as List<Any?>
        return children[0].emit(list[0])
    }
}
