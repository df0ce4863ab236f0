package app.tree.rewrite

class ChainTransformer(
    private val parts: List<Any>
) : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>) {
        // Each call emits exactly one Unit to the given emitter.
        return emit.emit(Unit)
    }
}
