/*
 * Forwards only the first element of an incoming array to the receiver emitter and returns that
 * result.
 */
package app.tree.rewrite

class CallEmitter(
    private val receiver: Emitter<Any?>,
    private val name: Emitter<Any?>?,
    private val arguments: Emitter<Any?>?,
    private val call: Any
) : Emitter<Any?> {
    override suspend fun emit(value: Any?): Any? {
        // A value that is not an array fails the cast, and an array shorter than three elements
        // throws on destructuring.
        val (receiverValue, _, argumentsValue) = value as Array<Any?>
        return receiver.emit(receiverValue)
    }
}
