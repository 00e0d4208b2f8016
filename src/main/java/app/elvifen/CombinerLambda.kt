/*
 * Picks one of fifteen two-argument operations by kind: each of 0 to 13 has a branch, and any
 * other value takes the last. The operations pass an index or flag through, turn an ImageInfo into
 * its path as a list key, add, count, pick or print coroutine context elements, order UsageStats
 * by foreground time, or merge an element into a context. Every branch casts its untyped arguments
 * to the types it expects, so a caller must pair a kind with matching arguments or a
 * ClassCastException is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elvifen

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

import android.app.usage.UsageStats

import app.model.ImageInfo

/**
 * Two-argument lambdas (list keys, context folds, usage comparison);
 * [kind] selects which one runs.
 */
class CombinerLambda(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 returns the first argument as an Int and ignores the second.
                val index = first as Int
                index
            }
            1 -> {
                // Kinds 1 to 3 only check that the first argument is an Int and return the
                // second's path, so two items with the same path get the same key.
                first as Int
                (second as ImageInfo).path
            }
            2 -> {
                first as Int
                (second as ImageInfo).path
            }
            3 -> {
                first as Int
                (second as ImageInfo).path
            }
            4 -> {
                val flag = first as Boolean
                flag
            }
            // Kinds 5 and 6 both use CoroutineContext.plus, where an element replaces any earlier
            // one with the same key.
            5 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            6 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            // Kind 7 compares with equals, so null equals only null.
            7 -> first == second
            8 -> {
                val count = first as Int
                // Ignores the element and adds one to the running Int, e.g. 4 becomes 5.
                count + 1
            }
            9 -> {
                val element = second as CoroutineContext.Element?
                // Counts ThreadContextElement elements, keeping a single element while the count is zero
                if (element is ThreadContextElement<*>) {
                    // Example: starting from 0, the first ThreadContextElement gives that element. A second ThreadContextElement
                    // finds no Int, treats the count as 1 and gives 2. A third gives 3.
                    val count = (first as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    // Elements that are not ThreadContextElements leave the accumulator as it is.
                    first
                }
            }
            10 -> {
                // Keeps the first ThreadContextElement found; later ones are ignored.
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element?
                found ?: (element as? ThreadContextElement<*>)
            }
            11 -> {
                // The cast fails for anything that is not a ThreadState.
                val threadState = first as kotlinx.coroutines.internal.ThreadState
                threadState
            }
            12 -> {
                val firstTime = (first as UsageStats).totalTimeInForeground
                val secondTime = (second as UsageStats).totalTimeInForeground
                // Orders by ascending foreground time, e.g. 500 against 1200 gives -1 and 1200
                // against 500 gives 1.
                if (firstTime < secondTime) -1 else if (firstTime == secondTime) 0 else 1
            }
            13 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Joins elements with commas, e.g. "" and A give "A", then "A" and B give "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            else -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Alone, the element is the result when acc held nothing besides an element with
                // the same key.
                var result: CoroutineContext = element
                // Dropping the old element with the same key lets the new one replace it.
                val remaining = acc.minusKey(element.key)
                val empty = EmptyCoroutineContext
                // Adds the element to acc and keeps the interceptor outermost
                if (remaining !== empty) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val interceptor = remaining.get(interceptorKey)
                    result = if (interceptor == null) {
                        // Example: acc holds Job and Interceptor and element is Name; left is Job,
                        // so the result is ((Job, Name), Interceptor).
                        CombinedContext(remaining, element)
                    } else {
                        val left = remaining.minusKey(interceptorKey)
                        if (left === empty) {
                            // Here only the interceptor was left, so the element goes first and
                            // the interceptor last.
                            CombinedContext(result, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                result
            }
        }
    }
}
