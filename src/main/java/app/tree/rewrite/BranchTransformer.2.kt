package app.tree.rewrite

class BranchTransformer : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }}
