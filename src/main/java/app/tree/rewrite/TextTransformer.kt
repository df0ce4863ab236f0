package app.tree.rewrite

class TextTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }
}
