package app.random

import app.threading.ThreadLocalHolder
import java.util.Random

class RandomProvider : RandomSource() {
    val randoms = ThreadLocalHolder(1)

    /**
     * The holder's value must be a Random, or this cast throws.
     */
    override fun random(): Random {
        return randoms.get() as Random
    }
}
