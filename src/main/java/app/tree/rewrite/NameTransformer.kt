package app.tree.rewrite

class NameTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }}
