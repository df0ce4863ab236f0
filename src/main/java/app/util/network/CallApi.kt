/*
 * Wraps a call so that any Exception it throws comes back as Result.Failure. Throwables that are
 * not Exceptions still propagate.
 */
package app.util.network

import app.core.result.Result

/**
 * Runs the call; an exception it throws becomes Result.Failure.
 */
suspend fun <T> callApi(call: suspend () -> Result<T>): Result<T> = try {
    call()
} catch (e: Exception) {
    Result.Failure(e)
}
