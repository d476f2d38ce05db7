/*
 * Samples outcomes in proportion to their weights by finding which of the bins laid end to end
 * holds a random point below the weight total.
 */
package org.telnovia.kotlinstatistics

import java.util.concurrent.ThreadLocalRandom

class WeightedDice<T>(val probabilities: Map<T,Double>) {

    constructor(vararg values: Pair<T,Double>): this(values.toMap())

    private val sum = probabilities.values.sum()

    // Each outcome gets a consecutive bin whose width is its weight
    val rangedDistribution = probabilities.let {
        var binStart = 0.0
        it.asSequence().sortedBy { it.value }
                .map { it.key to OpenDoubleRange(binStart, it.value + binStart) }
                .onEach { binStart = it.second.endExclusive }
                .toMap()
    }

    /**
     * Weights a=1 and b=3 give bins 0 to 1 and 1 to 4, so a draw of 2.5 returns b. A total weight
     * of zero makes nextDouble throw.
     */
    fun roll(): T = ThreadLocalRandom.current().nextDouble(0.0, sum).let { randomValue ->
        rangedDistribution.entries
                .first { it.value.contains(randomValue) }
                .key
    }

}
