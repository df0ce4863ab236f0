package app.tree.rewrite

class PairEmitter: Emitter {
    override suspend fun emit(it: Any?): Any? {
        return TODO()
    }}
