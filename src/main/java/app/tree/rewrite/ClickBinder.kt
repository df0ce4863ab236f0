package app.tree.rewrite

class ClickBinder : Emitter {
    override suspend fun emit(it: Any?): Any? {
        return TODO()
    }
}
