package app.tree.rewrite

// Receives the values pushed by a transformer.
fun interface Emitter<in T> {
    /**
     * In-variance lets an Emitter<Any?> accept values of any narrower type.
     */
    suspend fun emit(value: T): Any?
}
