/*
 * Wraps one REST path in typed CRUD calls that send their requests through an ApiClient, taken
 * from the global Kodein container by default. Each call passes the same request object as both
 * encoder and decoder, along with the optional custom headers and a captured stack frame. Every
 * single-resource call turns a missing first value in the client's result pair into a failure with
 * an "Empty result" Error. Collection calls keep the whole pair in listWithMeta, and list keeps
 * only its first element.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import com.github.kittinunf.fuel.core.Method

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

/**
 * Subclasses supply the Decoder and Encoder implementations, so one subclass both serialises
 * RequestType bodies and parses ResponseType replies for its path.
 */
abstract class ApiRequest<ResponseType, RequestType>(

    private val path: String,
    private var customHeaders: Map<String, String>? = null,
    private val apiClient: ApiClient = Kodein.global.direct.instance()

) : Decoder<ResponseType>, Encoder<RequestType> {

    /**
     * Creates a Throwable and takes the fifth frame of its stack trace. getOrNull yields null when
     * the trace has fewer than five frames. The frame is handed to ApiClient with every request.
     */
    private fun getStackTraceElement() = Throwable().stackTrace.getOrNull(4)

    suspend fun listWithMeta(parameters: Map<String, Any?>? = null) =
            apiClient.requestCollection(
                path,
                parameters,
                customHeaders,
                this,
                getStackTraceElement()
            )

    /**
     * mapCatching keeps an existing failure unchanged and discards the second element of the pair
     * on success.
     */
    suspend fun list(parameters: Map<String, Any?>? = null) =
            listWithMeta(parameters).mapCatching { it.first }

    suspend fun create(resources: RequestType) =
            apiClient.requestResource(
                path = path,
                resources = resources,
                method = Method.POST,
                customHeaders = customHeaders,
                encoder = this,
                decoder = this,
                stackTraceElement = getStackTraceElement()
            ).mapCatching {
                // Because mapCatching catches what the lambda throws, a null first value becomes a
                // failed result rather than an exception escaping to the caller.
                it.first ?: throw Error("Empty result")
            }

    /**
     * Same POST as create, but the body may be null, so a command can be sent without a payload.
     */
    suspend fun process(command: RequestType? = null) =
            apiClient.requestResource(
                path = path,
                resources = command,
                method = Method.POST,
                customHeaders = customHeaders,
                encoder = this,
                decoder = this,
                stackTraceElement = getStackTraceElement()
            ).mapCatching {
                it.first ?: throw Error("Empty result")
            }

    suspend fun patch(command: RequestType? = null) =
            apiClient.requestResource(
                path = path,
                resources = command,
                method = Method.PATCH,
                customHeaders = customHeaders,
                encoder = this,
                decoder = this,
                stackTraceElement = getStackTraceElement()
            ).mapCatching {
                it.first ?: throw Error("Empty result")
            }

    /**
     * A null resourceId targets the base path. With path "users" and resourceId "42", the request
     * goes to "users/42".
     */
    suspend fun read(
            resourceId: String? = null,
            parameters: Map<String, Any?>? = null
    ) =
            apiClient.requestResource(
                path = if (resourceId == null) path else "$path/$resourceId",
                parameters = parameters,
                method = Method.GET,
                customHeaders = customHeaders,
                encoder = this,
                decoder = this,
                stackTraceElement = getStackTraceElement()
            ).mapCatching {
                it.first ?: throw Error("Empty result")
            }

    suspend fun update(
            resourceId: String? = null,
            resources: RequestType
    ) =
            apiClient.requestResource(
                path = if (resourceId == null) path else "$path/$resourceId",
                resources = resources,
                method = Method.PUT,
                customHeaders = customHeaders,
                encoder = this,
                decoder = this,
                stackTraceElement = getStackTraceElement()
            ).mapCatching {
                it.first ?: throw Error("Empty result")
            }

    /**
     * Unlike read and update, the id is always appended after a slash, and no body or query
     * parameters are sent.
     */
    suspend fun delete(
            resourceId: String?
    ) =
            apiClient.requestResource(
                path = "$path/$resourceId",
                method = Method.DELETE,
                customHeaders = customHeaders,
                encoder = this,
                decoder = this,
                stackTraceElement = getStackTraceElement()
            ).mapCatching {
                it.first ?: throw Error("Empty result")
            }

    /**
     * A non-null id is placed after "favourites?" as a raw query string. With path "items" and id
     * "a=1", the URL becomes "items/favourites?a=1".
     */
    suspend fun deleteWithParams(resourceId: String? = null,
            parameters: Map<String, Any?>? = null
    ) =
            apiClient.requestResource(
                path = if (resourceId == null) path else "$path/favourites?$resourceId",
                parameters = parameters,
                method = Method.DELETE,
                customHeaders = customHeaders,
                encoder = this,
                decoder = this,
                stackTraceElement = getStackTraceElement()
            ).mapCatching {
                it.first ?: throw Error("Empty result")
            }

    /**
     * Sends DELETE to the base path itself, with no id, body or parameters.
     */
    suspend fun removeAccount() = apiClient.requestResource(
            path = path,
            method = Method.DELETE,
            customHeaders = customHeaders,
            encoder = this,
            decoder = this,
            stackTraceElement = getStackTraceElement()
    ).mapCatching {
        it.first ?: throw Error("Empty result")
    }
}
