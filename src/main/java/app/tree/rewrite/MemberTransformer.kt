/*
 * Holds a receiver transformer, optional name and argument transformers, and a member object.
 */
package app.tree.rewrite

class MemberTransformer(
    private val receiver: Transformer<Any?>,
    private val name: Transformer<Any?>?,
    private val arguments: Transformer<Any?>?,
    private val member: Any
) : Transformer<Any?> {
    override suspend fun transform(emit: Emitter<in Any?>): Unit = TODO()
}
