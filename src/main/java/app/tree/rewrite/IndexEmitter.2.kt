package app.tree.rewrite

class IndexEmitter : Emitter {

    override suspend fun emit(it: Any?): Any? {


        return TODO()
    }}
