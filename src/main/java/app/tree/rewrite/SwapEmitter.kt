package app.tree.rewrite

class SwapEmitter  : Emitter {
    override suspend fun emit(it: Any?): Any? {
        return TODO()
    }}
