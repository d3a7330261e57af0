/*
 * Runs the in-house API's calls through Fuel. Both public methods go through execute, which builds
 * the URL once and loops over call, retrying at most once. call runs the middleware hooks around
 * one Fuel request, checks the status and decodes the UTF-8 body with the read lambda each public
 * method passes in. The middleware list is copy-on-write, so a middleware added while a request
 * runs doesn't disturb loops already iterating it.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.HttpException
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitByteArrayResponseResult
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.d
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import pro.horovodovodo4ka.kodable.core.utils.dekode
import pro.horovodovodo4ka.kodable.core.utils.enkode

/**
 * Fuel client on one base URL. Middlewares run in the order they were added: barriers and headers
 * before the call, response validators and success hooks after it. A failed call is retried once
 * when every recover hook returns without throwing and one of them returns a value; an error that a
 * hook throws is the call's result as it is.
 */
class ApiClientImpl(
    private val baseUrl: String,
    private val logRequests: Boolean = true
) : ApiClient {

    private val fuel = FuelManager()
    private val middlewares = CopyOnWriteArrayList<Hooks>()

    override fun addMiddleware(block: Middleware.() -> Unit) {
        // The block fills the Hooks before it is added to the list, so no loop sees a half-built
        // middleware.
        middlewares.add(Hooks().apply(block))
    }

    override suspend fun <T> requestCollection(
        path: String,
        parameters: Map<String, Any?>?,
        customHeaders: Map<String, String>?,
        decoder: Decoder<T>,
        stackTraceElement: StackTraceElement?
    ): Result<Pair<List<T>, Map<String, String>>> =
        execute<List<T>, Any>(Method.GET, path, null, parameters, customHeaders, null, decoder, stackTraceElement) {
            // A blank body decodes as an empty list. A null here (decoding "[]" failed) becomes an
            // "Empty result" failure in mapCatching.
            decode(decoder.decodable.list, decoder.jsonPath, it, "[]")
        }.mapCatching { (value, headers) -> (value ?: throw Error("Empty result")) to headers }

    override suspend fun <T, R> requestResource(
        path: String,
        resources: R?,
        parameters: Map<String, Any?>?,
        method: Method,
        customHeaders: Map<String, String>?,
        encoder: Encoder<R>,
        decoder: Decoder<T>,
        stackTraceElement: StackTraceElement?
    ): Result<Pair<T?, Map<String, String>>> =
        execute(method, path, resources, parameters, customHeaders, encoder, decoder, stackTraceElement) {
            // Unlike collections, a null value is kept: a blank body the decoder can't read as
            // "{}" returns null together with the headers.
            decode(decoder.decodable, decoder.jsonPath, it, "{}")
        }

    private suspend fun <T, R> execute(
        method: Method,
        path: String,
        resources: R?,
        parameters: Map<String, Any?>?,
        customHeaders: Map<String, String>?,
        encoder: Encoder<R>?,
        decoder: Decoder<*>,
        place: StackTraceElement?,
        read: (String) -> T?
    ): Result<Pair<T?, Map<String, String>>> {
        // Built once, so the retry goes to the same URL.
        val url = url(path, parameters)
        var retried = false
        while (true) {
            try {
                return Result(call(method, url, resources, customHeaders, encoder, decoder, read))
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled coroutine is neither retried nor turned
                // into a failed Result.
                throw e
            } catch (e: Throwable) {
                // The Fuel wrapper is peeled off, so recover hooks and the final exception get the
                // underlying cause.
                val error = unwrap(e)
                var recovered = false
                // Recover hooks run only after the first failure; a failure on the retry goes
                // straight to the error result.
                if (!retried) {
                    try {
                        for (hooks in middlewares) for (hook in hooks.recovers) {
                            // Every hook runs even after one has returned non-null, and a later
                            // null doesn't undo an earlier recovery. Example: A returns null and B
                            // returns Unit, so the call is retried.
                            if (hook(decoder, error) != null) recovered = true
                        }
                    } catch (c: CancellationException) {
                        throw c
                    } catch (t: Throwable) {
                        // A throwing hook ends the call with its own throwable, without the
                        // MoreTvNetworkException wrapper.
                        return Result(t)
                    }
                }
                if (!recovered) return Result(MoreTvNetworkException(error, url, place))
                retried = true
            }
        }
    }

    private suspend fun <T, R> call(
        method: Method,
        url: String,
        resources: R?,
        customHeaders: Map<String, String>?,
        encoder: Encoder<R>?,
        decoder: Decoder<*>,
        read: (String) -> T?
    ): Pair<T?, Map<String, String>> {
        // Barriers run on every attempt, the retry included, before any header is gathered. One
        // that throws fails the attempt like a network error and can trigger recovery.
        for (hooks in middlewares) for (barrier in hooks.barriers) barrier(decoder)

        val headers = mutableMapOf<String, String>()
        for (hooks in middlewares) for (header in hooks.headers) header(decoder)?.let { headers.putAll(it) }
        // On the same header name a later middleware overrides an earlier one, and customHeaders
        // override them all.
        customHeaders?.let { headers.putAll(it) }

        // validate { true } keeps Fuel from failing on non-2xx, so the validators below see every
        // response before the status check.
        val request = fuel.request(method, url).validate { true }
        // A body is sent only when both resources and encoder are present; requestCollection
        // passes neither.
        if (resources != null && encoder != null) request.jsonBody(encoder.encodable.enkode(resources))
        request.header(headers)
        if (logRequests) Log.d(Network, "$method $url")

        val (_, response, result) = request.awaitByteArrayResponseResult()
        // component2() is Fuel's error, such as a connection failure; throwing it hands it to
        // execute's recovery.
        result.component2()?.let { throw it }

        for (hooks in middlewares) for (validate in hooks.validators) validate(response)
        if (response.statusCode !in 200..299) {
            // Wrapped as a FuelError so that unwrap hands the HttpException to recover hooks.
            throw FuelError.wrap(HttpException(response.statusCode, response.responseMessage), response)
        }
        if (logRequests) Log.d(Network, "${response.statusCode} $url")

        val value = read(String(response.data, Charsets.UTF_8))
        // A header with several values becomes one comma-joined string.
        val answer = value to response.headers.mapValues { it.value.joinToString(",") }
        // A throw from a success hook still fails the attempt and can lead to a retry.
        for (hooks in middlewares) for (success in hooks.successes) success(answer)
        return answer
    }

    /**
     * An empty body reads as the given empty JSON: an empty list, or an empty object, which only a
     * decoder without required fields accepts.
     */
    private fun <T> decode(kodable: IKodable<T>, path: KodablePath?, body: String, empty: String): T? {
        // Only the blank case swallows decode errors; a malformed non-blank body throws and goes
        // through recovery.
        if (body.isBlank()) return runCatching { kodable.dekode(empty) }.getOrNull()
        return if (path == null) kodable.dekode(body) else kodable.dekode(body, path)
    }

    /**
     * Joins the base URL and the path with single slashes and appends the parameters as a query;
     * null values are left out and a list repeats its key.
     */
    private fun url(path: String, parameters: Map<String, Any?>?): String {
        // Example: {a=1, b=null, c=[x, y]} gives a=1&c=x&c=y.
        val query = parameters.orEmpty().flatMap { (key, value) ->
            when (value) {
                null -> emptyList()
                is Iterable<*> -> value.filterNotNull().map { key to it }
                is Array<*> -> value.filterNotNull().map { key to it }
                else -> listOf(key to value)
            }
        }.joinToString("&") { (key, value) -> encode(key) + "=" + encode(value.toString()) }

        val joined = (baseUrl.trimEnd('/') + "/" + path.trimStart('/'))
        val schemeEnd = joined.indexOf("://").let { if (it < 0) 0 else it + 3 }
        val queryStart = joined.indexOf('?').let { if (it < 0) joined.length else it }
        val url = joined.substring(0, schemeEnd) +
            joined.substring(schemeEnd, queryStart).replace(Regex("/{2,}"), "/") +
            joined.substring(queryStart)
        return when {
            // A path that already has a query gets the parameters after &.
            query.isEmpty() -> url
            '?' in url -> "$url&$query"
            else -> "$url?$query"
        }
    }

    /**
     * URLEncoder form-encodes, so a space becomes + rather than %20.
     */
    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    private fun unwrap(error: Throwable): Throwable = when (error) {
        is MoreTvNetworkException -> error.error
        is FuelError -> error.exception
        else -> error
    }

    /**
     * The Middleware methods only append, so hooks of one kind run in the order they were
     * registered.
     */
    private class Hooks : Middleware {
        val headers = mutableListOf<(Decoder<*>) -> Map<String, String>?>()
        val recovers = mutableListOf<suspend (Decoder<*>, Throwable) -> Unit?>()
        val barriers = mutableListOf<suspend (Decoder<*>) -> Unit?>()
        val successes = mutableListOf<(Pair<*, Map<String, String>>) -> Unit>()
        val validators = mutableListOf<(response: Response) -> Unit>()

        override fun headers(block: (Decoder<*>) -> Map<String, String>?) { headers.add(block) }
        override fun recover(block: suspend (Decoder<*>, Throwable) -> Unit?) { recovers.add(block) }
        override fun requestBarrier(block: suspend (Decoder<*>) -> Unit?) { barriers.add(block) }
        override fun success(block: (Pair<*, Map<String, String>>) -> Unit) { successes.add(block) }
        override fun validateResponse(block: (response: Response) -> Unit) { validators.add(block) }
    }
}
