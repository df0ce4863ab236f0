package app.tree.rewrite

class ListTransformer: Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }}
