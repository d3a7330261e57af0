package ru.lorveren.moretv.common.player.data_source

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.common.base.Predicate

/**
 * The HTTP(S) data source MoreDataSourceFactory hands out: ExoPlayer's default HTTP data source
 * built with the factory's user agent, timeouts, redirect rule and request properties. A null
 * content type predicate accepts every content type.
 */
class HttpsDataSource(
    userAgent: String,
    contentTypePredicate: Predicate<String>?,
    connectTimeoutMillis: Int,
    readTimeoutMillis: Int,
    allowCrossProtocolRedirects: Boolean,
    defaultRequestProperties: HttpDataSource.RequestProperties?
) : HttpDataSource by DefaultHttpDataSource.Factory()
    .setUserAgent(userAgent)
    .setContentTypePredicate(contentTypePredicate)
    .setConnectTimeoutMs(connectTimeoutMillis)
    .setReadTimeoutMs(readTimeoutMillis)
    .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
    .setDefaultRequestProperties(defaultRequestProperties?.snapshot ?: emptyMap())
    .createDataSource()
