package app.tree.rewrite

class KeyTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }
}
