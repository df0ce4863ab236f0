package app.tree.rewrite

class ValueEmitter : Emitter {

    override suspend fun emit(it: Any?): Any? {


        return TODO()
    }}
