package app.tree.rewrite

class FlagTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }}
