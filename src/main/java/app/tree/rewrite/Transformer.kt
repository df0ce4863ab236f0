package app.tree.rewrite

// Produces values by pushing them into the given emitter.
fun interface Transformer<out T> {
    /**
     * Out-variance lets a Transformer<String> stand where Transformer<Any?> is expected.
     */
    suspend fun transform(emit: Emitter<in T>): Any?
}
