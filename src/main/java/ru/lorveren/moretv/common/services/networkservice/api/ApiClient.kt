package ru.lorveren.moretv.common.services.networkservice.api

import com.github.kittinunf.fuel.core.Method

/**
 * HTTP client of the in-house API. Each pair holds the decoded value and the response headers; a
 * collection is a JSON array of the decoder's type.
 */
interface ApiClient {

    fun addMiddleware(block: Middleware.() -> Unit)

    suspend fun <T> requestCollection(
        path: String,
        parameters: Map<String, Any?>?,
        customHeaders: Map<String, String>?,
        decoder: Decoder<T>,
        stackTraceElement: StackTraceElement?
    ): Result<Pair<List<T>, Map<String, String>>>

    suspend fun <T, R> requestResource(
        path: String,
        resources: R? = null,
        parameters: Map<String, Any?>? = null,
        method: Method,
        customHeaders: Map<String, String>?,
        encoder: Encoder<R>,
        decoder: Decoder<T>,
        stackTraceElement: StackTraceElement?
    ): Result<Pair<T?, Map<String, String>>>
}
