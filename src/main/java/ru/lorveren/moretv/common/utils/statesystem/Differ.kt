/*
 * Remembers the last projected value of the incoming states. A callback runs only when a new state
 * projects to a value the equality function says differs from the stored one.
 */
package ru.lorveren.moretv.common.utils.statesystem

class Differ<in S, A>(
    private val preMap: (S) -> A,
    latestValue: A,
    private val equals: (A, A) -> Boolean = { a1, a2 -> a1 == a2 }
) {
    private var latestValue: A = latestValue

    fun <R> compareAndContinue(newValue: S, ifDifferent: (A) -> R): R? {
        val newAValue = preMap(newValue)
        // The stored value is replaced before the callback runs. Equal values leave it unchanged
        // and return null.
        if (!equals(newAValue, latestValue)) {
            latestValue = newAValue
            return ifDifferent(latestValue)
        } else return null
    }

    fun compareAndReact(newValue: S, ifDifferent: (A) -> Unit) {
        compareAndContinue(newValue, ifDifferent)
    }
}
