package app.tree.rewrite

import app.tree.model.Cell

class PathTransformer : Transformer {

    override suspend fun transform(emitter: Emitter): Any? {

        // Children run in array order before the emit, and their results are discarded.
        transformers.forEach { it.transform(emitter) }
        return emitter.emit(this)
    }

    lateinit var transformers: Array<Transformer>
    lateinit var target: Cell
}
