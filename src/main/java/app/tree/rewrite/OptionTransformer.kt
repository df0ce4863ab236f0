package app.tree.rewrite

class OptionTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }}
