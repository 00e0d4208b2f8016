/*
 * Supplies Kotlin's platform Random with a per-thread java.util.Random, created on a thread's
 * first use and then reused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import kotlin.random.AbstractPlatformRandom
import java.util.Random

internal class RandomProvider : AbstractPlatformRandom() {
    val randoms: ThreadLocal<Random> = ThreadLocal.withInitial { Random() }

    override val impl: Random get() {
        return randoms.get() as Random
    }
}
