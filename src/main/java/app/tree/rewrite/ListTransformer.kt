/*
 * Builds a fresh list from factory, appends every value each child pushes in child order, then
 * emits it once; with no children an empty list is emitted.
 */
package app.tree.rewrite

class ListTransformer(
    private val factory: () -> MutableList<Any?>,
    private val children: List<Transformer<Any?>>
) : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>) {
        val list = factory()

        for (child in children) {
            child.transform { value -> list.add(value) }
        }

        emit.emit(list)
    }
}
