package app.elvifen

import S4.s0_2

import android.app.usage.UsageStats

import model.FileItem

/**
 * Two-argument lambdas (list keys, context folds, usage comparison);
 * [kind] selects which one runs.
 */
class CombinerLambda(val kind: Int) : H4.e_2 {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Keys by list position.
            0 -> {
                val index = first as Int
                index
            }
            1 -> {
                // The index is cast but ignored, and the key is the item id. A first argument that
                // is not an Int throws.
                first as Int
                (second as FileItem).id
            }
            2 -> {
                first as Int
                (second as FileItem).id
            }
            3 -> {
                first as Int
                (second as FileItem).id
            }
            4 -> {
                val flag = first as Boolean
                flag
            }
            5 -> (first as z4.h_2).A(second as z4.f_2)
            6 -> (first as z4.h_2).A(second as z4.f_2)
            7 -> first == second
            8 -> {
                val count = first as Int
                count + 1
            }
            9 -> {
                val element = second as z4.f_2?
                // Counts s0_2 elements, keeping a single element while the count is zero
                if (element is s0_2) {
                    // Example: starting from 0, the first s0_2 gives that element. A second s0_2
                    // finds no Int, treats the count as 1 and gives 2. A third gives 3.
                    val count = (first as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            10 -> {
                // Keeps the first s0_2 found; later ones are ignored.
                val found = first as s0_2?
                val element = second as z4.f_2?
                found ?: (element as? s0_2)
            }
            11 -> {
                val threadState = first as X4.w_2
                threadState
            }
            12 -> {
                val firstTime = (first as UsageStats).totalTimeInForeground
                val secondTime = (second as UsageStats).totalTimeInForeground
                // Sorts ascending by foreground time, and equal times give 0.
                if (firstTime < secondTime) -1 else if (firstTime == secondTime) 0 else 1
            }
            13 -> {
                val acc = first as String
                val element = second as z4.f_2
                // Example: "" and a give "a", then "a" and b give "a, b".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            else -> {
                val acc = first as z4.h_2
                val element = second as z4.f_2
                var result: z4.h_2 = element
                val remaining = acc.B(element.key)
                val empty = z4.i_2.a
                // Adds the element to acc and keeps the z4.d_2.a element outermost
                if (remaining !== empty) {
                    val interceptorKey = z4.d_2.a
                    val interceptor = remaining.s(interceptorKey) as z4.e_2?
                    result = if (interceptor == null) {
                        z4.b_2(element, remaining)
                    } else {
                        val left = remaining.B(interceptorKey)
                        if (left === empty) {
                            // When the interceptor was all that remained, it wraps element
                            // directly.
                            z4.b_2(interceptor, result)
                        } else {
                            z4.b_2(interceptor, z4.b_2(element, left))
                        }
                    }
                }
                result
            }
        }
    }
}
