package app.tree.rewrite

class FilterEmitter : Emitter {

    override suspend fun emit(it: Any?): Any? {

        return TODO()
    }}
