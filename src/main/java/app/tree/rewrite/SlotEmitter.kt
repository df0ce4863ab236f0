package app.tree.rewrite

class SlotEmitter : Emitter {

    override suspend fun emit(it: Any?): Any? {


        return TODO()
    }}
