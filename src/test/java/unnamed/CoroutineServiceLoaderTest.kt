package unnamed

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CoroutineServiceLoaderTest {
    @After
    fun tearDown() = stopKoin()

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun mainFactoryRunsOnMainLooperAndPreHandlerListed() {
        val factory = CoroutineServiceLoader.mainDispatcherFactories().next() as MainDispatcherFactory
        val dispatcher = factory.createDispatcher(listOf(factory))
        var ran: Boolean? = null
        thread { CoroutineScope(dispatcher).launch { ran = Looper.myLooper() == Looper.getMainLooper() } }.join()
        assertEquals(null, ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, ran)
        assertEquals("kotlinx.coroutines.android.AndroidExceptionPreHandler",
            CoroutineServiceLoader.exceptionHandlers().next()!!.javaClass.name)
    }
}
