package app.interceptor

import kotlin.coroutines.CoroutineContext

/**
 * A key that also finds elements stored under its base key, when safeCast accepts them.
 */
abstract class ContextKey<E : CoroutineContext.Element>(
    private val baseKey: CoroutineContext.Key<*>,
    private val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    fun isSubKey(key: CoroutineContext.Key<*>): Boolean = key === this || key === baseKey

    fun tryCast(element: CoroutineContext.Element): E? = safeCast(element)
}
