package org.telnovia.kotlinstatistics

/**
 * A range of doubles that holds its start but not its end, as WeightedDice's bins need.
 */
class OpenDoubleRange(override val start: Double, override val endExclusive: Double) : OpenEndRange<Double>
