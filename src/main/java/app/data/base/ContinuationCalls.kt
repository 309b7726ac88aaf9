package app.data.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Body of a Java-declared suspend method (one that takes its Continuation as the last parameter):
 * runs the block in the caller's coroutine and returns its result, or COROUTINE_SUSPENDED when the
 * block suspends and resumes the continuation later.
 */
@Suppress("UNCHECKED_CAST")
fun <T> suspended(continuation: Continuation<in T>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)
