package app.tree.rewrite

class NegateEmitter(
    private val operand: Emitter<Any?>,
    private val recurse: Boolean,
    private val operator: String
) : Emitter<Any?> {
    override suspend fun emit(value: Any?): Any? {
        // The operand sees the value first; "+" and "-" both return its result.
        val result = operand.emit(value)
        return when (operator) {
            "+" -> result
            "-" -> result
            else -> TODO()
        }
    }
}
