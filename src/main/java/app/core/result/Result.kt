/*
 * Carries either a successful value or the exception that replaced it.
 */
package app.core.result

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Failure(val exception: Exception) : Result<Nothing>()
}
