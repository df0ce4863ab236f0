package app.tree.rewrite

class LongTransformer : Transformer<Long> {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }
}
