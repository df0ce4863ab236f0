/*
 * Tests the tree rewrite transformers and emitters. A recording Emitter logs each item and returns
 * "r", and each child transformer emits one fixed value. Every transformer runs its children
 * before it emits its own result, and it passes the emitter's return value back to the caller.
 */
package app.tree.rewrite

import app.tree.model.Cell
import app.tree.model.Pattern
import app.tree.model.Replacement
import app.tree.model.Shape
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class TransformerTest {
    private val log = mutableListOf<Any?>()
    private val record = Emitter<Any?> { log.add(it); "r" }
    private fun child(v: Any?) = Transformer<Any?> { it.emit(v) }

    @Test
    fun listTransformerCollectsIntoFreshList() = runBlocking {
        val t = ListTransformer({ mutableListOf() }, listOf(child(1), child("b")))
        t.transform(record)
        t.transform(record)
        assertEquals(listOf(listOf(1, "b"), listOf(1, "b")), log)
        // The factory is called on every transform, so two runs never share a collecting list.
        assertNotSame(log[0], log[1])
    }

    @Test
    fun emittersRouteItems() = runBlocking {
        val a = mutableListOf<Any?>()
        val b = mutableListOf<Any?>()
        SequenceEmitter(listOf(Emitter { a.add(it) }, Emitter { b.add(it) })).emit(listOf(1, 2))
        // SequenceEmitter hands the list's items to its emitters by position.
        assertEquals(listOf(1) to listOf(2), a to b)
        assertEquals("r", GroupEmitter(listOf(record, Emitter { b.add(it) })).emit(listOf("x", "y")))
        // GroupEmitter returned record's "r" for the first item and never passed "y" to the second
        // emitter, whose list still holds only 2.
        assertEquals(listOf("x") to listOf(2), log to b)
    }

    @Test
    fun transformersRunChildrenThenEmitTarget() = runBlocking {
        val kids = arrayOf(child(1), child(2))
        val shape = Shape()
        val pattern = Pattern()
        val cell = Cell()
        val rep = Replacement()
        val chain = ChainTransformer(emptyList()).apply { transformers = kids; target = shape }
        for ((t, target) in listOf(chain to shape,
            FieldTransformer().apply { transformers = kids; target = pattern } to pattern,
            PathTransformer().apply { transformers = kids; target = cell } to cell,
            ReplaceTransformer().apply { transformers = kids; target = rep } to rep)) {
            log.clear()
            assertEquals("r", t.transform(record))
            assertEquals(listOf(1, 2, target), log)
        }
        assertNull(chain.transform(ShapeEmitter()))
    }
}
