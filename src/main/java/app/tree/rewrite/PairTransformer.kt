package app.tree.rewrite

class PairTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }
}
