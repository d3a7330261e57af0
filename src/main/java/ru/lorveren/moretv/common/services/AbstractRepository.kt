/*
 * A keyed in-memory cache whose values are produced asynchronously: get finds or creates a
 * CacheEntry wrapping a FetchSpec, which starts its fetch on Dispatchers.IO as soon as it is built
 * and hands the result to callers through a CompletableDeferred. A cached entry is replaced when
 * its time since last access reaches ttl or its fetch failed. Adding a new key evicts entries past
 * ttl or beyond capacity, keeping the most recently touched ones. All map access goes through one
 * read-write lock. remove, cleanup and refetch cancel running fetches with InteractiveCancellation
 * subclasses, which the fetch body logs without completing pending.
 */
package ru.lorveren.moretv.common.services

import com.github.debop.kodatimes.seconds
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.joda.time.Period
import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.wtf
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.asApiResult

abstract class AbstractRepository<IndexType, ValueType : Any>(ttl: Period = seconds(Int.MAX_VALUE), private val capacity: Int = Int.MAX_VALUE, private val onFailPolicy: Repository.OnFailPolicy = Repository.OnFailPolicy.DoNothing) : Repository<IndexType, ValueType> {
    /**
     * Marks cancellations the repository raises itself; the private constructor leaves the nested
     * classes below as the only subclasses.
     */
    abstract class InteractiveCancellation private constructor() : CancellationException() {
        override fun toString() = this::class.simpleName.orEmpty()

        class Invalidation : InteractiveCancellation()
        class Resetting : InteractiveCancellation()
        class Refetching : InteractiveCancellation()
        class Removing : InteractiveCancellation()
    }

    /**
     * rawFetch may be cancelled and replaced many times, but pending settles once, so every caller
     * awaiting this spec sees the same outcome.
     */
    private inner class FetchSpec(fetchingBlock: suspend () -> Result<ValueType>) {
        private lateinit var rawFetch: Deferred<Result<ValueType>>
        val pending: CompletableDeferred<Result<ValueType>> = CompletableDeferred()
        @Volatile private var failed = false

        init {
            runFetch(fetchingBlock)
        }

        /**
         * Assigning a new block restarts the fetch with it, unless pending has already settled.
         */
        var fetcher = fetchingBlock
            set(value) {
                field = value
                refetch()
            }

        private fun runFetch(fetcher: suspend () -> Result<ValueType>) {
            // Running in GlobalScope leaves the fetch without a parent job, so a cancelled caller
            // of await does not cancel it.
            rawFetch = GlobalScope.async(Dispatchers.IO) {
                val result = fetcher()
                when {
                    // Interactive cancellations never complete pending, so awaiting callers keep
                    // waiting for the restarted fetch; other failures are delivered to them.
                    result.isFailure() && result.exceptionOrNull() is InteractiveCancellation -> Log.wtf(RepositoryLog, "cancelled InteractiveCancellation by ${result.exceptionOrNull()} in ${this@AbstractRepository::class.simpleName}")
                    result.isFailure() -> {
                        Log.wtf(RepositoryLog, "cancelled by ${result.exceptionOrNull()} in ${this@AbstractRepository::class.simpleName}")
                        // Setting failed lets isError report the entry, so the next get replaces
                        // it even though pending completed normally.
                        failed = true
                        pending.complete(result)
                    }
                    else -> pending.complete(result)

                }
                result
            }
        }

        /**
         * Pending is kept across the restart, so callers already awaiting it receive the new
         * fetch's result.
         */
        fun refetch() = when {
            isReady() -> Unit // nop
            else -> {
                rawFetch.cancel(InteractiveCancellation.Refetching())
                runFetch(fetcher)
            }
        }


        suspend fun await(): Result<ValueType> {
            // A cancelled rawFetch with pending still open would leave await hanging, so the fetch
            // is restarted before waiting.
            if (rawFetch.isCancelled && pending.isActive) refetch()
            return pending.await()
        }

        /**
         * True after a delivered success, a delivered failure or an invalidation.
         */
        fun isReady() = pending.isCompleted || pending.isCancelled

        fun isError() = pending.isCancelled || failed

        /**
         * Cancelling pending as well makes current awaiters fail with this cause instead of
         * waiting.
         */
        fun invalidate(cause: CancellationException = InteractiveCancellation.Invalidation()) {
            rawFetch.cancel(cause)
            pending.cancel(cause)
        }
    }

    /**
     * lifeSpan is milliseconds since creation or the last touch; only a cache hit in getOrAdd
     * calls touch.
     */
    private inner class CacheEntry(val spec: FetchSpec) {
        private var lastAccess: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow()

        val lifeSpan: Long
            get() = lastAccess.elapsedNow().inWholeMilliseconds

        fun touch() {
            lastAccess = TimeSource.Monotonic.markNow()
        }
    }

    private val mutex = ReentrantReadWriteLock()
    /**
     * The default ttl is Int.MAX_VALUE seconds.
     */
    private val ttl: Long = ttl.toStandardDuration().millis
    private val cache: MutableMap<IndexType, CacheEntry> = mutableMapOf()

    /**
     * Entries are sorted by lifeSpan, freshest first, and any at index+1 >= capacity or older than
     * ttl are removed. With capacity 3 and four fresh entries, indices 0 and 1 stay, 2 and 3 go,
     * and the new key brings the count back to 3.
     */
    private fun MutableMap<IndexType, CacheEntry>.add(key: IndexType, value: CacheEntry) = mutex.write {
        if (key !in this) {
            this.toList()
                .map { it.first to (it.second to it.second.lifeSpan) }
                .sortedBy { it.second.second }
                .filterIndexed { index, it -> !(it.second.second <= ttl && index + 1 < capacity) }
                .forEach {
                    this.remove(it.first)
                }
        }

        // An existing key is overwritten without running eviction.
        this[key] = value
        value
    }

    private fun MutableMap<IndexType, CacheEntry>.getOrAdd(key: IndexType, forceFetch: Boolean, addBlock: () -> CacheEntry) =
        mutex.read {
            when {
                !forceFetch && key in this -> {
                    val value = this[key]!!
                    // A hit needs lifeSpan below ttl and a spec that is not in error; otherwise a
                    // new entry from addBlock replaces it.
                    when {
                        (value.lifeSpan < ttl && !value.spec.isError()) -> {
                            value.touch()
                            value
                        }
                        else -> this.add(key, addBlock())
                    }
                }

                else -> this.add(key, addBlock())
            }
        }

    override operator fun set(key: IndexType, value: ValueType) {
        // The value is wrapped in a fetch that succeeds at once.
        cache.add(key, CacheEntry(FetchSpec { Result(value) }))
    }

    override suspend fun get(key: IndexType, forceFetch: Boolean): Result<ValueType> {
        // The await runs after getOrAdd has returned, so the lock is not held while waiting.
        val cacheEntry = cache.getOrAdd(key, forceFetch) { CacheEntry(FetchSpec { fetchForWithPolicy(key) }) }

        return cacheEntry.spec.await()
    }

    override fun remove(key: IndexType) {
        mutex.write {
            val cacheEntry = cache[key]
            if (cacheEntry != null)
                when {
                    // Settled entries are dropped and invalidated; an entry still fetching stays
                    // and restarts, so its waiting callers get a fresh result.
                    cacheEntry.spec.isReady() -> {
                        cache.remove(key)
                        cacheEntry.spec.invalidate(InteractiveCancellation.Removing())
                    }
                    else -> cacheEntry.spec.refetch()
                }
        }
    }

    override fun cleanup(shouldRefresh: Boolean) {
        mutex.write {
            // Only entries whose fetch has not settled are kept; settled values are discarded in
            // both branches.
            val valid = cache.toList().filter { !it.second.spec.isReady() }
            cache.clear()

            when {
                shouldRefresh -> {
                    valid.forEach { it.second.spec.refetch() }
                    cache.putAll(valid)
                }
                else -> {
                    // Without refresh the unsettled entries are cancelled, so their awaiters fail
                    // with Resetting.
                    valid.forEach { it.second.spec.invalidate(InteractiveCancellation.Resetting()) }
                }
            }
        }
    }

    override fun isValueReady(key: IndexType) = mutex.read {
        when {
            (key in cache) -> {
                val cacheEntry = cache[key]!!
                cacheEntry.spec.isReady()
            }
            else -> false
        }
    }

    override fun contains(key: IndexType): Boolean = mutex.read {
        key in cache
    }

    protected abstract suspend fun fetchFor(key: IndexType): Result<ValueType>

    /**
     * With Retry, a failed fetchFor is thrown through getOrThrow so the retryer sees it as an
     * exception, and the final outcome is turned back into a Result by asApiResult.
     */
    internal suspend fun fetchForWithPolicy(key: IndexType): Result<ValueType> = when (val policy = onFailPolicy) {
        Repository.OnFailPolicy.DoNothing -> fetchFor(key)
        is Repository.OnFailPolicy.Retry -> asApiResult(runCatching {
            policy.retryer.tryRequest {
                fetchFor(key).getOrThrow()
            }
        })
    }
}
