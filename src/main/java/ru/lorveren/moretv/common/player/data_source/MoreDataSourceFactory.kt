/*
 * Builds HttpsDataSource instances for ExoPlayer, carrying the user agent, connect and read
 * timeouts, redirect policy and the base factory's default request properties into each one. If a
 * transfer listener was given, it is attached to every source created.
 */
package ru.lorveren.moretv.common.player.data_source

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Assertions

class MoreDataSourceFactory @JvmOverloads constructor(
    userAgent: String,
    private val listener: TransferListener? = null,
    private val connectTimeoutMillis: Int = 8000,
    private val readTimeoutMillis: Int = 8000,
    private val allowCrossProtocolRedirects: Boolean = false
    ) : HttpDataSource.BaseFactory() {

    /**
     * Construction fails here if the user agent is null or empty, so every created source receives
     * a non-empty one.
     */
    private val userAgent = Assertions.checkNotEmpty(userAgent)

    /**
     * Lets callers set timeouts and redirects without a listener; the listener becomes null.
     */
    constructor(
        userAgent: String,
        connectTimeoutMillis: Int,
        readTimeoutMillis: Int,
        allowCrossProtocolRedirects: Boolean
    ) : this(userAgent, null, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects)


    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpsDataSource {
        val dataSource = HttpsDataSource(
            userAgent, null,
            connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties
        )
        // Registered separately on each new source, so all sources report transfers to the one
        // listener.
        listener?.let {
            dataSource.addTransferListener(it)
        }

        return dataSource
    }
}
