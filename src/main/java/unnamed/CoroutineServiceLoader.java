/*
 * Supplies coroutine service providers as fixed lists rather than by classpath lookup. Each method
 * builds one new provider per call and returns an iterator over that single element.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Fixed service-provider lists for the coroutine exception handlers and main dispatcher factories.
public final class CoroutineServiceLoader
{
    public static Iterator exceptionHandlers()
    {
        try {
            // Any Throwable from constructing the handler is rethrown as
            // ServiceConfigurationError, the error type ServiceLoader iteration raises.
            return Arrays.asList(new CoroutineExceptionHandler[] {new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator mainDispatcherFactories()
    {
        try {
            // Failures here are wrapped the same way as the exception handler's.
            return Arrays.asList(new MainDispatcherFactory[] {new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
