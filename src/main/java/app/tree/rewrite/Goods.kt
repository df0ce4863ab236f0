package app.tree.rewrite

class Goods : Transformer {

    override suspend fun transform(emitter: Emitter): Any? {
        return TODO()
    }
}
