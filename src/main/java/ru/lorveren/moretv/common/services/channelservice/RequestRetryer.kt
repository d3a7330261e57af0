/*
 * Runs a suspending request again and again, pausing between failures according to a schedule,
 * until it succeeds or suppressBlock rejects an error, which is then rethrown. The first delay and
 * the extra delays are merged into one millisecond list, and each call walks that list with its
 * own iterator.
 */
package ru.lorveren.moretv.common.services.channelservice

import com.github.debop.kodatimes.minutes
import com.github.debop.kodatimes.seconds
import kotlinx.coroutines.delay
import org.joda.time.Period

class RequestRetryer(
    delay: Period,
    delays: Array<Period>,
    val suppressBlock: (Throwable) -> Boolean = { true }
) {
    // For example, delayed() yields [10000, 30000, 120000, 240000] milliseconds.
    val delays = arrayOf(delay, *delays).map { period: Period -> period.toStandardDuration().millis }

    suspend fun <T> tryRequest(block: suspend () -> T): T {
        val iterator =
            RetryCounterIterator()
        while (true) {
            if (!iterator.hasNext()) {
                throw IllegalAccessException("This is not reachable code")
            }
            // The pause is picked before the attempt, so with default() the first failure waits 0
            // ms, then 10 s, 30 s, and 2 min for every later failure.
            val delay = iterator.next()
            try {
                return block.invoke()
            } catch (error: Throwable) {
                // With the default filter every Throwable is retried, so tryRequest only returns
                // on success.
                if (suppressBlock.invoke(error)) {
                    delay(delay)
                    continue
                } else {
                    throw error
                }
            }
        }
    }

    // Walks the delays and keeps repeating the last one once the end is reached.
    private inner class RetryCounterIterator : Iterator<Long> {
        private var currentPos = 0
        override fun hasNext() = true

        override fun next(): Long {
            val result = delays[currentPos]
            if (currentPos < delays.lastIndex) {
                currentPos++
            }
            return result
        }
    }

    companion object {

        fun default(): RequestRetryer = RequestRetryer(
            Period.ZERO,
            arrayOf(10.seconds(), 30.seconds(), 2.minutes())
        )

        fun delayed(): RequestRetryer = RequestRetryer(
            10.seconds(),
            arrayOf(30.seconds(), 2.minutes(), 4.minutes())
        )
    }
}
