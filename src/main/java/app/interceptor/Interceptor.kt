/*
 * Defines a coroutine context element that wraps and releases continuations and does its own key
 * matching. Both get and minusKey accept the companion Key by identity, or a ContextKey whose
 * isSubKey accepts this element's key.
 */
package app.interceptor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 描述：拦截器
 */
interface Interceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<Interceptor>
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return if (key is ContextKey<*>) {
            @Suppress("UNCHECKED_CAST")
            if (key.isSubKey(this.key))
                // A matching ContextKey still yields null when tryCast rejects this element or the
                // cast to E fails.
                key.tryCast(this) as? E
            else
                null
        } else
            if (Key === key) this as E else null
    }
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key is ContextKey<*>)
            // Removal mirrors get, so the element drops out only when get would have returned it.
            if (key.isSubKey(this.key) && key.tryCast(this) != null)
                EmptyCoroutineContext
            else
                this
        else {
            if (Key === key) EmptyCoroutineContext else this
        }
    }
    fun releaseContinuation(continuation: Continuation<*>)
}
