/*
 * Declares the contract for a keyed store with get, set, remove and cleanup, and the failure
 * policies that implementations are built with. OnFailPolicy is either DoNothing or Retry, which
 * wraps a RequestRetryer. defaultNetwork supplies the retryer used for network fetches. It starts
 * with a zero delay, follows with delays of 5 and 10 seconds, and uses a predicate that accepts
 * only network-unavailable errors and 4xx or 5xx API codes other than 404.
 */
package ru.lorveren.moretv.common.services

import com.github.debop.kodatimes.seconds
import org.joda.time.Period
import ru.lorveren.moretv.common.services.channelservice.RequestRetryer
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError

interface Repository<IndexType, ValueType> {
    sealed class OnFailPolicy {
        object DoNothing : OnFailPolicy()
        class Retry(val retryer: RequestRetryer) : OnFailPolicy() {
            /**
             * Builds the RequestRetryer from the delays. When no predicate is given, the default
             * accepts every throwable.
             */
            constructor(
                delay: Period,
                delays: Array<Period>,
                suppressBlock: (Throwable) -> Boolean = { true }
            ) : this(RequestRetryer(delay, delays, suppressBlock = suppressBlock))

            companion object {
                fun defaultNetwork(): Retry {
                    return Retry(
                        Period.ZERO,
                        arrayOf(5.seconds(), 10.seconds()),
                        suppressBlock = {
                            when (it) {
                                is ApiFixedError.NetworkNotAvailable -> true
                                // The wrapped API error code decides the retry, as for ApiErrors
                                is MoreTvNetworkException -> {
                                    (it.error as? ApiErrors)?.code?.toInt()?.let { code ->
                                        code != 404 && code in 400..599
                                    } ?: false
                                }

                                is ApiErrors -> it.code?.toInt()?.let {
                                    // Example: 503 gives true, while 404 and 302 give false. A
                                    // missing code reaches the elvis and gives false.
                                    when (it) {
                                        404 -> false
                                        in 400..599 -> true
                                        else -> false
                                    }
                                } ?: false

                                else -> false
                            }
                        }
                    )
                }
            }
        }
    }

    fun contains(key: IndexType): Boolean

    fun isValueReady(key: IndexType): Boolean

    fun set(key: IndexType, value: ValueType)

    suspend fun get(key: IndexType, forceFetch: Boolean = false): Result<ValueType>

    fun remove(key: IndexType)

    fun cleanup(shouldRefresh: Boolean = true)
}
