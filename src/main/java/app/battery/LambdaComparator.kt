/*
 * Adapts a two-argument lambda to Comparator so it can drive Collections.sort.
 */
package app.battery

import java.util.Comparator

internal class LambdaComparator(private val compareFunction: (Any?, Any?) -> Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = compareFunction(first, second)
}
