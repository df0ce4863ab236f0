package app.tree.rewrite

class NotTransformer : Emitter {
    override suspend fun emit(it: Any?): Any? {
        return TODO()
    }
}
