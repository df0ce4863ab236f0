package app.tree.rewrite

class CookbookAdapter : Transformer {
    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }
}
