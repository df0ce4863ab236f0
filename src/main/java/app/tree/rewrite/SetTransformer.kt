package app.tree.rewrite

class SetTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }}
