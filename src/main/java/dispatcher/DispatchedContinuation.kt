@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package dispatcher

typealias DispatchedContinuation<T> = kotlinx.coroutines.internal.DispatchedContinuation<T>
