/*
 * Overrides scheme, host and port of every outgoing request with a runtime-chosen server, keeping
 * path and query.
 */
package ru.lorveren.moretv.data.datasource.remote

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Подменяет схему, хост и порт запросов на заданный сервер.
 */
class UrlSelectionInterceptor : Interceptor {

    @Volatile
    private var host: HttpUrl? = null

    fun setHost(host: String) {
        // An unparseable string yields null, which leaves requests untouched just like clear.
        this.host = host.toHttpUrlOrNull()
    }

    fun clear() {
        host = null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Read the volatile field once so a concurrent clear cannot change it mid-rewrite.
        val host = this.host
        if (host != null) {
            val newUrl = request.url.newBuilder()
                .scheme(host.scheme)
                .host(host.toUrl().toURI().host)
                .port(host.port)
                .build()

            request = request.newBuilder()
                .url(newUrl)
                .build()
        }

        return chain.proceed(request)
    }
}
