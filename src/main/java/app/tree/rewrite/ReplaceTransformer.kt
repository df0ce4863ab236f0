package app.tree.rewrite

import app.tree.model.Replacement

class ReplaceTransformer : Transformer {

    override suspend fun transform(emitter: Emitter): Any? {

        // Children run in array order first, and their results are discarded.
        transformers.forEach { it.transform(emitter) }
        return emitter.emit(target)
    }

    lateinit var transformers: Array<Transformer>
    lateinit var target: Replacement
}
